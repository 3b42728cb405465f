/*
 * Holds a job as shown to its recruiter. LoganSquare fills it from JSON, and Android's Parcel
 * carries it between components. Most of its logic derives yes/no answers from a few inputs: the
 * status text, the close reason, the onModeration flag, the "fl_ru" external source, and the
 * expiry time compared against the NTP clock. The UI-facing methods build text from these: salary,
 * profession, and a status label that depends on the order of its checks. Equality and hashing use
 * jobId alone, and the Parcel constructor must read fields in exactly the order writeToParcel
 * writes them.
 */
package com.bellalor.core.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.LocalRecord;
import com.bellalor.core.data.local.Salary;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextFormatter;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.TimeUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.resources3.ColorRes;
import app.resources3.StringRes;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class JobForRecruiter implements Parcelable, LocalRecord, Cloneable {

    @JsonIgnore
    public boolean ignored;

    /**
     * Read from the JSON key "id"; equals and hashCode depend on this field alone.
     */
    public String jobId;
    public String hashId;
    public String title;
    public String description;

    public double latitude;
    /**
     * The JSON key "long" is set by name here; the other fields follow the
     * lower-case-with-underscores policy or the mapper's explicit keys.
     */
    @JsonField(name = "long")
    public double longitude;

    public List<GroupPacket.Price> prices;

    /**
     * Nullable: null means the bound was absent or JSON null, and hasSalary and getSalaryText both
     * treat null as 0.
     */
    public Integer salaryFrom, salaryTo;
    public String salaryPeriod;
    public boolean noExperience;
    public boolean watch;
    public boolean partTime;
    public boolean remote;
    public boolean sideJob;
    public boolean availableForMinors;
    public boolean disabilities;
    public boolean isFree;
    public String address;
    public List<Metro> metroStations;

    public ApplicationsInfo applicationsInfo;
    public int viewsCount;
    public int todayViewsCount;
    public int collapsedJobsCount;

    public YolaStats youlaStats;

    public String collapseField;
    public String status;
    /**
     * Filled from the JSON key "current_publication_type"; canPurchaseVas passes it to
     * RecruiterVasPrices.isPublishVas.
     */
    public String publicationType;
    /**
     * Not decisive alone: isOnModeration also returns true when status is "on_moderation".
     */
    public boolean onModeration;
    public String closeReason;
    public RejectionReason rejectionReason;
    public String createdAt;
    public String publishedAt;
    public String updatedAt;
    public String expiresAt;
    public boolean revivable;
    public String refreshedAt;
    public boolean refreshable;
    public String refreshableAt;
    public boolean autoRenew;
    public Phone userPhone;
    public boolean readyForYoula;
    public boolean postableToYoula;
    public boolean hasApplicationForm;
    public boolean hasApplicationFilter;
    public boolean hasAutoreply;
    public String autoreplyText;
    public List<Profession> professions;
    public String customProfession;
    public MyRecruiter recruiter;
    public boolean withProStatus;
    public String companyStartDate;
    public int activeVacanciesQty;
    public String contactPhone;
    public boolean callOnly;
    public List<String> requirements;
    /**
     * Only the job's own background; use getBackground for the value that falls back to the
     * recruiter's.
     */
    public Background background;
    public List<String> actionsToApply;
    public boolean highlighted;
    public String highlightedTill;
    public boolean elevationPlus;
    public String elevatedTill;
    public String youlaLink;
    public String externalSource;
    public String fiasId;
    public ContactStats contactStats;
    public PeriodStats periodStats;
    public boolean deleted;
    public boolean payWithBonus;

    public JobForRecruiter() {

    }

    public boolean isActiveOrOnModeration() {
        return isActive() || isOnModeration();
    }

    public boolean isClosedJob() {
        return isClosed();
    }

    public boolean isClosed() {
        // Every status check compares against a constant, so a null status makes each of them
        // false instead of throwing.
        return "closed".equals(status);
    }

    public boolean isClosedSpam() {
        return "closed_spam".equals(closeReason);
    }

    /**
     * A job from the "fl_ru" external source counts as not visible whatever its status; any other
     * job is visible when active, on moderation (flag or status), or soft-blocked.
     */
    public boolean isVisibleToUsers() {
        if (isFlRu()) {
            return false;
        }
        return isActive() || isOnModeration() || isSoftBlocked();
    }

    public boolean isExpired() {
        // A parsed expiry of 0 or less is taken as "no date", so only the status decides;
        // otherwise the job expires once the expiry is at or before the NTP time, for example
        // expiry 5000 and now 5000 gives true.
        boolean isExp = "expired".equals(status);
        if (!isExp && getExpiresAtTime() > 0) {
            isExp = getExpiresAtTime() <= TimeUtils.getNtpTimeSeconds();
        }
        return isExp;
    }

    public boolean isExpiredStatus() {
        return "expired".equals(status);
    }

    public boolean isExpiringSoon() {
        // The threshold defaults to 72 hours and is replaced by jobSettings.hoursBeforeExpiration
        // when the cached recruiter status and its jobSettings are both present.
        int hoursToRenew = 72;
        if (LocalCache.getRecruiterStatus() != null && LocalCache.getRecruiterStatus().jobSettings != null) {
            hoursToRenew = LocalCache.getRecruiterStatus().jobSettings.hoursBeforeExpiration;
        }
        long expTime = getExpiresAtTime();
        if (expTime > 0) {
            // toMinutes truncates toward zero. With the 72-hour default (4320 minutes), 259170
            // seconds left gives 4319 and true, while 259260 gives 4321 and false. A past expiry
            // gives negative minutes and also counts as expiring soon.
            long minutesToExp = TimeUnit.SECONDS.toMinutes(expTime - TimeUtils.getNtpTimeSeconds());
            return minutesToExp <= TimeUnit.HOURS.toMinutes(hoursToRenew);
        }
        return false;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isPayWithBonus() {
        return payWithBonus;
    }

    public boolean isDraft() {
        return "draft".equals(status);
    }

    /**
     * A job answered by the server always carries its status; one handed over without it (built
     * locally, for example) still has to be loaded in full.
     */
    public boolean isIncomplete() {
        return status == null;
    }

    /**
     * A call-only job is reached by phone alone, so it needs a phone attached.
     */
    public boolean needsPhone() {
        return callOnly && userPhone == null;
    }

    public boolean isPaymentProcessing() {
        return "payment_processing".equals(status);
    }

    public boolean isClosedBySpam() {
        // Spam-blocked needs both the "closed" status and the "closed_spam" close reason; the
        // close reason alone is only checked in isClosedSpam.
        return isClosed() && isClosedSpam();
    }

    public boolean isNotPaid() {
        return "not_paid".equals(status);
    }

    public boolean isAwaitingPayment() {
        return isNotPaid() || isPaymentProcessing();
    }

    public boolean isOnModeration() {
        return onModeration || "on_moderation".equals(status);
    }

    public boolean isRenewable() {
        // A job can be renewed only if it is not on moderation, not closed and not restricted, and
        // it has expired or is within the expiry window; for example, an active job with 10 hours
        // left under the 72-hour default is renewable.
        return !isOnModeration() && !isClosed() && !isRestricted() && (isExpired() || isExpiringSoon());
    }

    public boolean isBlocked() {
        return isRestricted();
    }

    public boolean isSoftBlocked() {
        return "soft_block".equals(status);
    }

    public boolean isRestricted() {
        // Soft-blocked status, or closed with a spam close reason; isBlocked and isRenewable both
        // rely on this.
        return isSoftBlocked() || isClosedBySpam();
    }

    public int getSalaryTextRes() {
        // Returns a ColorRes resource, the set or not-set salary color, chosen by hasSalary.
        return hasSalary() ? ColorRes.salarySet : ColorRes.salaryNotSet;
    }

    public boolean isApplyAllowed() {
        if (isFlRu()) {
            return false;
        }
        // && binds tighter than ||, so moderation bypasses the closed, expired and restricted
        // checks but not the payment checks. An expired job on moderation is allowed; the same job
        // with status "not_paid" is not.
        return (isOnModeration() || !isClosed() && !isExpired() && !isRestricted()) && !isPaymentProcessing() && !isNotPaid();
    }

    public boolean canRaise(boolean fromPopup) {
        if (isFlRu()) {
            return false;
        }
        // From the popup, an active job can always be raised; otherwise it needs applying to be
        // blocked or the expiry window to be open, it must not be closed (soft-blocked passes),
        // and no payment may be pending.
        if (fromPopup && isActive()) {
            return true;
        }
        return (!isApplyAllowed() || isExpiringSoon()) && (!isClosed() || isSoftBlocked()) && !isPaymentProcessing() && !isNotPaid();
    }

    public boolean hasRefreshedAfterPublish() {
        long refrTime = getRefreshedTime();
        long pubTime = getPublishedTime();
        // Both timestamps must parse to positive values and the job must be active; equal times do
        // not count as refreshed after publishing.
        return refrTime > 0 && pubTime > 0 && isActive() && refrTime > pubTime;
    }

    @Override
    public JobForRecruiter clone() {
        try {
            // Object.clone makes a shallow copy, so the copy shares lists such as professions and
            // prices and nested objects such as recruiter with the original.
            return (JobForRecruiter) super.clone();
        } catch (CloneNotSupportedException e) {
            // If cloning fails, the exception is logged and null is returned, so callers receive
            // null instead of an exception.
            Logger2.logException(e);
            return null;
        }
    }

    public boolean canPurchaseVas() {
        // Requires an active job or one on moderation, a publication type that
        // RecruiterVasPrices.isPublishVas accepts, and postableToYoula false.
        return (isActive() || isOnModeration()) && RecruiterVasPrices.isPublishVas(publicationType) && !postableToYoula;
    }

    public boolean isFlRu() {
        return "fl_ru".equals(externalSource);
    }

    public Background getBackground() {
        // The job's own background wins; otherwise the recruiter's is used, and the result is null
        // when neither is present. The JSON mapper serializes this resolved value.
        if (background != null) {
            return background;
        }
        return recruiter != null ? recruiter.background : null;
    }

    public boolean canBeRefreshed() {
        if (isFlRu()) {
            return false;
        }
        // revivable lets a job be refreshed even when isRenewable says no; a pending payment or
        // the "fl_ru" source still rules it out.
        return (isRenewable() || revivable) && !isPaymentProcessing() && !isNotPaid();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        JobForRecruiter recr = (JobForRecruiter) o;
        // Two jobs are equal when their ids match, or when both ids are null and the class is the
        // same, whatever the other fields hold.
        return (jobId != null ? jobId.equals(recr.jobId) : recr.jobId == null);
    }

    public String getPublicationType() {
        return publicationType;
    }

    /**
     * The job's profession and remote flag in the form the balance lookups take.
     */
    public RecruiterBalance.JobInfo getPayJobInfo() {
        return new RecruiterBalance.JobInfo(getFirstProfessionName(), remote);
    }

    public long getElevatedTillTime() {
        // parseToSeconds reads the timestamp string with DateTimeUtils.parseUtcFormat; callers
        // such as isExpired and hasRefreshedAfterPublish only trust results above 0.
        return DateTimeUtils.parseToSeconds(DateTimeUtils.parseUtcFormat.get(), elevatedTill);
    }

    public long getExpiresAtTime() {
        return DateTimeUtils.parseToSeconds(DateTimeUtils.parseUtcFormat.get(), expiresAt);
    }

    @Override
    public int hashCode() {
        // Uses jobId alone, like equals, so jobs with the same id land in the same hash bucket; a
        // null id hashes to 0.
        return jobId != null ? jobId.hashCode() : 0;
    }

    public long getHighlightedTillTime() {
        return DateTimeUtils.parseToSeconds(DateTimeUtils.parseUtcFormat.get(), highlightedTill);
    }

    public boolean isInactive() {
        // True for every closed job; the spam-closed case is already covered by the status check.
        return isClosed() || isClosedBySpam();
    }

    public String getFirstProfessionName() {
        if (professions != null && !professions.isEmpty() && professions.get(0) != null) {
            // Returns the first profession's jobCategoryUuid, which getPayJobInfo passes on; the
            // result is null when the list is null or empty or its first entry is null.
            return professions.get(0).jobCategoryUuid;
        }
        return null;
    }

    public String getFirstProfessionId() {
        if (professions != null && !professions.isEmpty() && professions.get(0) != null && professions.get(0).id != null) {
            // The id is turned into text by concatenating it with ""; a null id gives null, not
            // "null".
            return professions.get(0).id + "";
        }
        return null;
    }

    public String getProfessionTitle() {
        // The first profession's display title comes first, then the custom profession
        // capitalized, then the localized no-profession string.
        if (professions != null && !professions.isEmpty()) {
            return professions.get(0).getDisplayTitle();
        }
        if (!TextUtils.isEmpty(customProfession)) {
            return TextHelper.capitalize(customProfession);
        }
        return App.getInstance().getString(StringRes.noProfession);
    }

    public long getPublishedTime() {
        return DateTimeUtils.parseToSeconds(DateTimeUtils.parseUtcFormat.get(), publishedAt);
    }

    public long getRefreshedTime() {
        return DateTimeUtils.parseToSeconds(DateTimeUtils.parseUtcFormat.get(), refreshedAt);
    }

    public String getSalaryText() {
        if (hasSalary()) {
            // A null bound is passed as 0, so salaryFrom 30000 with salaryTo null builds
            // Salary(30000, 0, salaryPeriod) for formatting.
            return new Salary(salaryFrom == null ? 0 : salaryFrom, salaryTo == null ? 0 : salaryTo, salaryPeriod).getFormattedSalary();
        } else {
            return App.getInstance().getString(StringRes.salaryNotSpecified);
        }
    }

    /**
     * isSetStatus chooses the long description over the short label. The checks run in priority
     * order, so a job with "payment_processing" status that also has the onModeration flag gets
     * the payment text. Active or other plain states return null.
     */
    public CharSequence getStatusText(boolean isSetStatus, boolean isSetStatusWithMoreDetails) {
        //если на оплате
        if (isPaymentProcessing()) {
            return App.getInstance().getString(isSetStatus ? StringRes.paymentProcessingDescription : StringRes.paymentProcessing);
        }
        //если вакансия не оплачена
        else if (isNotPaid()) {
            return App.getInstance().getString(isSetStatus ? StringRes.notPaidDescription : StringRes.notPaid);
        }
        //если на проверке
        else if (isOnModeration()) {
            return App.getInstance().getString(isSetStatus ? StringRes.onModerationDescription : StringRes.onModeration);
        }
        // если soft_block
        else if (isSoftBlocked()) {
            return App.getInstance().getString(isSetStatus ? StringRes.softBlockDescription : StringRes.softBlock);
        }
        //если заблокированная спам
        else if (isClosedBySpam()) {
            return App.getInstance().getString(isSetStatus ? StringRes.blockedSpamDescription : StringRes.blockedSpam);
        }
        //если закрыта отклонена, с причиной отклонения
        else if (isClosedSpam()) {
            // This branch is reached only when the close reason is "closed_spam" but the status is
            // not "closed", since the spam-blocked case was handled above.
            CharSequence text;
            if (isSetStatusWithMoreDetails && rejectionReason != null) {
                // With details requested and a rejection reason present, the reason's title is
                // formatted into the rejectedWithReason HTML text; otherwise the generic rejected
                // description is used.
                text = TextFormatter.fromHtml(String.format(App.getInstance().getString(StringRes.rejectedWithReason), rejectionReason.title));
            } else {
                text = App.getInstance().getString(StringRes.rejectedDescription);
            }

            return !isSetStatus ? App.getInstance().getString(StringRes.rejected) : text;
        }
        return null;
    }

    public long getPriceForType(String type) {
        // Returns the price of the first entry whose code equals type, or -1 when there is no
        // list, the list is empty, or no entry matches.
        if (prices != null && !prices.isEmpty()) {
            for (GroupPacket.Price p : prices) {
                if (p.code.equals(type)) {
                    return p.price;
                }
            }
        }
        return -1;
    }

    @Override
    public String toString() {
        return "Job{" +
                "hashid='" + hashId + '\'' +
                '}';
    }

    public boolean hasSalary() {
        // && binds tighter than ||, so one positive bound is enough: salaryFrom 0 with salaryTo
        // 50000 has a salary, while two nulls or two zeros do not.
        return salaryFrom != null && salaryFrom > 0 || salaryTo != null && salaryTo > 0;
    }

    public boolean hasAction(String... actions) {
        // True as soon as any one of the given actions appears in actionsToApply; no arguments, or
        // a null or empty list, gives false.
        if (actionsToApply != null && !actionsToApply.isEmpty()) {
            for (String s : actions) {
                if (actionsToApply.contains(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isActive() {
        return "active".equals(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.jobId);
        dest.writeString(this.hashId);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeTypedList(this.prices);
        // writeValue keeps a null Integer apart from 0, which hasSalary depends on after
        // unparceling.
        dest.writeValue(this.salaryFrom);
        dest.writeValue(this.salaryTo);
        dest.writeString(this.salaryPeriod);
        dest.writeByte(this.noExperience ? (byte) 1 : (byte) 0);
        dest.writeByte(this.watch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.partTime ? (byte) 1 : (byte) 0);
        dest.writeByte(this.remote ? (byte) 1 : (byte) 0);
        dest.writeByte(this.sideJob ? (byte) 1 : (byte) 0);
        dest.writeByte(this.availableForMinors ? (byte) 1 : (byte) 0);
        dest.writeByte(this.disabilities ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFree ? (byte) 1 : (byte) 0);
        dest.writeString(this.address);
        dest.writeTypedList(this.metroStations);
        // writeParcelable accepts null, so absent nested objects come back as null.
        dest.writeParcelable(this.applicationsInfo, flags);
        dest.writeInt(this.viewsCount);
        dest.writeInt(this.todayViewsCount);
        dest.writeInt(this.collapsedJobsCount);
        dest.writeParcelable(this.youlaStats, flags);
        dest.writeString(this.collapseField);
        dest.writeString(this.status);
        dest.writeString(this.publicationType);
        dest.writeByte(this.onModeration ? (byte) 1 : (byte) 0);
        dest.writeString(this.closeReason);
        dest.writeParcelable(this.rejectionReason, flags);
        dest.writeString(this.createdAt);
        dest.writeString(this.publishedAt);
        dest.writeString(this.updatedAt);
        dest.writeString(this.expiresAt);
        dest.writeByte(this.revivable ? (byte) 1 : (byte) 0);
        dest.writeString(this.refreshedAt);
        dest.writeByte(this.refreshable ? (byte) 1 : (byte) 0);
        dest.writeString(this.refreshableAt);
        dest.writeByte(this.autoRenew ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.userPhone, flags);
        dest.writeByte(this.readyForYoula ? (byte) 1 : (byte) 0);
        dest.writeByte(this.postableToYoula ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasApplicationForm ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasApplicationFilter ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasAutoreply ? (byte) 1 : (byte) 0);
        dest.writeString(this.autoreplyText);
        dest.writeTypedList(this.professions);
        dest.writeString(this.customProfession);
        dest.writeParcelable(this.recruiter, flags);
        dest.writeByte(this.withProStatus ? (byte) 1 : (byte) 0);
        dest.writeString(this.companyStartDate);
        dest.writeInt(this.activeVacanciesQty);
        dest.writeString(this.contactPhone);
        dest.writeByte(this.callOnly ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.requirements);
        dest.writeParcelable(this.background, flags);
        dest.writeStringList(this.actionsToApply);
        dest.writeByte(this.highlighted ? (byte) 1 : (byte) 0);
        dest.writeString(this.highlightedTill);
        dest.writeByte(this.elevationPlus ? (byte) 1 : (byte) 0);
        dest.writeString(this.elevatedTill);
        dest.writeString(this.youlaLink);
        dest.writeString(this.externalSource);
        // ignored is parceled here, between externalSource and fiasId, even though JSON skips it.
        dest.writeByte(this.ignored ? (byte) 1 : (byte) 0);
        dest.writeString(this.fiasId);
        dest.writeParcelable(this.contactStats, flags);
        dest.writeParcelable(this.periodStats, flags);
        dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.payWithBonus ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the Parcel in writeToParcel's order; each nested type is read with its own class
     * loader, and lists are rebuilt through their element CREATORs.
     */
    protected JobForRecruiter(Parcel in) {
        this.jobId = in.readString();
        this.hashId = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.prices = in.createTypedArrayList(GroupPacket.Price.CREATOR);
        // readValue returns the null or the Integer that writeValue stored, so the cast keeps the
        // null-means-absent rule.
        this.salaryFrom = (Integer) in.readValue(Integer.class.getClassLoader());
        this.salaryTo = (Integer) in.readValue(Integer.class.getClassLoader());
        this.salaryPeriod = in.readString();
        this.noExperience = in.readByte() != 0;
        this.watch = in.readByte() != 0;
        this.partTime = in.readByte() != 0;
        this.remote = in.readByte() != 0;
        this.sideJob = in.readByte() != 0;
        this.availableForMinors = in.readByte() != 0;
        this.disabilities = in.readByte() != 0;
        this.isFree = in.readByte() != 0;
        this.address = in.readString();
        this.metroStations = in.createTypedArrayList(Metro.CREATOR);
        this.applicationsInfo = in.readParcelable(ApplicationsInfo.class.getClassLoader());
        this.viewsCount = in.readInt();
        this.todayViewsCount = in.readInt();
        this.collapsedJobsCount = in.readInt();
        this.youlaStats = in.readParcelable(YolaStats.class.getClassLoader());
        this.collapseField = in.readString();
        this.status = in.readString();
        this.publicationType = in.readString();
        this.onModeration = in.readByte() != 0;
        this.closeReason = in.readString();
        this.rejectionReason = in.readParcelable(RejectionReason.class.getClassLoader());
        this.createdAt = in.readString();
        this.publishedAt = in.readString();
        this.updatedAt = in.readString();
        this.expiresAt = in.readString();
        this.revivable = in.readByte() != 0;
        this.refreshedAt = in.readString();
        this.refreshable = in.readByte() != 0;
        this.refreshableAt = in.readString();
        this.autoRenew = in.readByte() != 0;
        this.userPhone = in.readParcelable(Phone.class.getClassLoader());
        this.readyForYoula = in.readByte() != 0;
        this.postableToYoula = in.readByte() != 0;
        this.hasApplicationForm = in.readByte() != 0;
        this.hasApplicationFilter = in.readByte() != 0;
        this.hasAutoreply = in.readByte() != 0;
        this.autoreplyText = in.readString();
        this.professions = in.createTypedArrayList(Profession.CREATOR);
        this.customProfession = in.readString();
        this.recruiter = in.readParcelable(MyRecruiter.class.getClassLoader());
        this.withProStatus = in.readByte() != 0;
        this.companyStartDate = in.readString();
        this.activeVacanciesQty = in.readInt();
        this.contactPhone = in.readString();
        this.callOnly = in.readByte() != 0;
        this.requirements = in.createStringArrayList();
        this.background = in.readParcelable(Background.class.getClassLoader());
        this.actionsToApply = in.createStringArrayList();
        this.highlighted = in.readByte() != 0;
        this.highlightedTill = in.readString();
        this.elevationPlus = in.readByte() != 0;
        this.elevatedTill = in.readString();
        this.youlaLink = in.readString();
        this.externalSource = in.readString();
        this.ignored = in.readByte() != 0;
        this.fiasId = in.readString();
        this.contactStats = in.readParcelable(ContactStats.class.getClassLoader());
        this.periodStats = in.readParcelable(PeriodStats.class.getClassLoader());
        this.deleted = in.readByte() != 0;
        this.payWithBonus = in.readByte() != 0;
    }

    /**
     * Android uses this CREATOR to rebuild jobs from a Parcel and to size arrays of them.
     */
    public static final Creator<JobForRecruiter> CREATOR = new Creator<JobForRecruiter>() {
        @Override
        public JobForRecruiter createFromParcel(Parcel source) {
            return new JobForRecruiter(source);
        }

        @Override
        public JobForRecruiter[] newArray(int size) {
            return new JobForRecruiter[size];
        }
    };


    /**
     * How many candidates have received the job's contacts.
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class ContactStats implements Parcelable {
        public int count;

        public ContactStats() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The single count is the whole Parcel layout, so the constructor reads just that int.
            dest.writeInt(this.count);
        }

        protected ContactStats(Parcel in) {
            this.count = in.readInt();
        }

        public static final Creator<ContactStats> CREATOR = new Creator<ContactStats>() {
            @Override
            public ContactStats createFromParcel(Parcel source) {
                return new ContactStats(source);
            }

            @Override
            public ContactStats[] newArray(int size) {
                return new ContactStats[size];
            }
        };
    }

    /**
     * The job's views, responses and contacts over the current period.
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class PeriodStats implements Parcelable {
        public int views;
        public int responses;
        public int contacts;

        public PeriodStats() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as views, responses, contacts; the constructor below must read them in the
            // same order.
            dest.writeInt(this.views);
            dest.writeInt(this.responses);
            dest.writeInt(this.contacts);
        }

        protected PeriodStats(Parcel in) {
            this.views = in.readInt();
            this.responses = in.readInt();
            this.contacts = in.readInt();
        }

        public static final Creator<PeriodStats> CREATOR = new Creator<PeriodStats>() {
            @Override
            public PeriodStats createFromParcel(Parcel source) {
                return new PeriodStats(source);
            }

            @Override
            public PeriodStats[] newArray(int size) {
                return new PeriodStats[size];
            }
        };
    }

    /**
     * The reason a job was rejected: getStatusText puts its title into the rejected text, its
     * mapper reads advice, description and title from JSON, and the Parcel carries them as title,
     * description, advice.
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class RejectionReason implements Parcelable {
        public String title;
        public String description;
        public String advice;

        public RejectionReason() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.description);
            dest.writeString(this.advice);
        }

        protected RejectionReason(Parcel in) {
            this.title = in.readString();
            this.description = in.readString();
            this.advice = in.readString();
        }

        public static final Creator<RejectionReason> CREATOR = new Creator<RejectionReason>() {
            @Override
            public RejectionReason createFromParcel(Parcel source) {
                return new RejectionReason(source);
            }

            @Override
            public RejectionReason[] newArray(int size) {
                return new RejectionReason[size];
            }
        };
    }
}
