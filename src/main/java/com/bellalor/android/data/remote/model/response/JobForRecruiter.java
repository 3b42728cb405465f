/*
 * Holds one vacancy as a recruiter sees it: the fields filled from the server's JSON, derived
 * status checks, display helpers and Android Parcel support. Most checks derive from the status
 * string, compared against fixed values such as "active", "closed", "expired", "soft_block" and
 * "not_paid". Date checks parse stored strings through DateUtils and compare them with
 * ServerClock.nowSeconds(). The composite checks build on one another: isAlive, canRenew and
 * needsRepublishing all rest on isClosed, isExpired, isOnModeration and isBlockedAny. Identity
 * rests on jobId alone, and writeToParcel and the Parcel constructor must keep exactly the same
 * field order.
 */
package com.bellalor.android.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.Salary;
import com.bellalor.android.data.local.PublicationSettings;
import com.bellalor.android.data.local.Identifiable;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.ServerClock;
import com.bellalor.android.util.DateUtils;
import com.bellalor.android.util.HtmlUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Lets LoganSquare find non-private fields and accessors, and names keys in lower case with
 * underscores. The companion mapper spells a few keys differently from that policy, such as "id"
 * for jobId, "hashid" for hashId and "watch" for watchEnabled.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class JobForRecruiter implements Parcelable, Identifiable, Cloneable {
    public String jobId; // id вакансии
    public String hashId; // hashid вакансии
    public String title;
    public String description;
    public double latitude;
    /**
     * Named "long" in JSON, a key the lower-case-with-underscores policy would not derive from the
     * field name.
     */
    @JsonField(name = "long")
    public double longitude;
    public List<GroupPacket.Price> prices;
    /**
     * Nullable so that a missing bound stays distinct from 0. hasSalary treats both null and
     * non-positive values as no bound.
     */
    public Integer salaryFrom;
    public Integer salaryTo;
    public String salaryPeriod;
    public boolean noExperience;
    public boolean watchEnabled;
    public boolean partTime;
    public boolean remote;
    public boolean sideJob;
    public boolean availableForMinors;
    public boolean disabilities;
    public boolean isFree;
    public String address;
    public List<Metro> metro;
    public ApplicationsInfo applicationsInfo;
    public int viewsCount;
    public int todayViewsCount;
    public int collapsedJobsCount;
    public YolaStats youlaStats;

    public String collapseField;

    public String status;
    /**
     * Read by getPublicationType and canUpgradePublication, and written to JSON as
     * "current_publication_type".
     */
    public String publicationType;
    /**
     * Either this flag or a status of "on_moderation" makes isOnModeration true.
     */
    public boolean onModeration;
    /**
     * A value of "closed_spam" marks a spam closure. Together with a "closed" status, it makes
     * isBlockedAny true.
     */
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
    public MyRecruiter myRecruiter;
    public boolean withProStatus;
    public String companyStartDate;
    public int activeVacanciesQty;
    public String contactPhone;
    public boolean callOnly;
    public List<String> requirements;
    public Background background;
    public List<String> actionsToApply; // types of apply
    public boolean highlighted;
    public String highlightedTill;
    public boolean elevationPlus;
    public String elevatedTill;
    public String youlaLink;
    public String externalSource;
    /**
     * JsonIgnore keeps this out of JSON, but it is still written to and read from a Parcel. It
     * therefore survives parceling but not a JSON round trip.
     */
    @JsonIgnore
    public boolean localFlag;
    public String fiasId;

    public JobForRecruiter() {
    }

    public boolean isActiveModeratedOrSoftBlocked() {
        return isActive() || isOnModeration() || isSoftBlocked();
    }

    /**
     * && binds tighter than ||, so a job on moderation is alive whatever else holds. Otherwise it
     * must be neither closed, expired nor blocked. For example, status "closed" with onModeration
     * true is alive.
     */
    public boolean isAlive() {
        return isOnModeration() || !isClosed() && !isExpired() && !isBlockedAny();
    }

    public boolean isPaid() {
        return !isNotPaid();
    }

    /**
     * A job counts as expired by status or by date. By date, the parsed expiresAt must be positive
     * and no later than ServerClock.nowSeconds(), so a non-positive parse result never counts as
     * expired.
     */
    public boolean isExpired() {
        return "expired".equals(status) || getExpiresAtMillis() > 0L && getExpiresAtMillis() <= ServerClock.nowSeconds();
    }

    public boolean hasExpiredStatus() {
        return "expired".equals(status);
    }

    /**
     * The warning window comes from PublicationSettings in hours, falling back to 72 when the
     * settings or their warning are null. Both sides are compared in minutes. With 100,000 seconds
     * left, 1,666 minutes is within 72 × 60 = 4,320, so this returns true. A date already past
     * gives a negative difference and also returns true, as long as the parsed value is positive.
     */
    public boolean isExpiringSoon() {
        int durationHours = PublicationSettings.getSettings() != null && PublicationSettings.getSettings().expirationWarning != null ? PublicationSettings.getSettings().expirationWarning.hours : 72;
        long expiresAt = getExpiresAtMillis();
        return expiresAt > 0 && TimeUnit.SECONDS.toMinutes(expiresAt - ServerClock.nowSeconds()) <= TimeUnit.HOURS.toMinutes(durationHours);
    }

    public boolean isPaymentProcessing() {
        return "payment_processing".equals(status);
    }

    public boolean isClosedForSpam() {
        return isClosed() && hasSpamCloseReason();
    }

    public boolean isNotPaid() {
        return "not_paid".equals(status);
    }

    public boolean isOnModeration() {
        return onModeration || "on_moderation".equals(status);
    }

    /**
     * Renewal needs a job that is not on moderation, closed or blocked, and that is either expired
     * or inside the warning window of isExpiringSoon.
     */
    public boolean canRenew() {
        return !isOnModeration() && !isClosed() && !isBlockedAny() && (isExpired() || isExpiringSoon());
    }

    public boolean isBlocked() {
        return isBlockedAny();
    }

    public boolean isSoftBlocked() {
        return "soft_block".equals(status);
    }

    /**
     * True for a soft block by status, or for a closed job whose close reason is "closed_spam".
     */
    public boolean isBlockedAny() {
        return isSoftBlocked() || isClosedForSpam();
    }

    /**
     * Returns a color resource id, not a color value: black when hasSalary holds, dark grey
     * otherwise.
     */
    public int getSalaryColor() {
        return this.hasSalary() ?  R.color.black :  R.color.grey_dark;
    }

    /**
     * An active job expiring inside the warning window gives (false || true) && (true || false),
     * which is true. A closed job makes the right side false, since its status cannot also be
     * "soft_block".
     */
    public boolean needsRepublishing() {
        return (!this.isAlive() || this.isExpiringSoon())  &&  (!this.isClosed() || this.isSoftBlocked());
    }

    /**
     * Requires an active or moderated job, with a publication type that
     * RecruiterVasPrices.isPaidPublicationType accepts and with postableToYoula false.
     */
    public boolean canUpgradePublication() {
        return (this.isActive() || this.isOnModeration())  &&  RecruiterVasPrices.isPaidPublicationType(this.publicationType)  &&  !this.postableToYoula;
    }

    public boolean canRenewOrRevive() {
        return this.canRenew() || this.revivable;
    }

    /**
     * Both timestamps must parse to positive values and the job must be active. A refresh counts
     * only when it is strictly later than publication, so equal times give false.
     */
    public boolean wasRefreshed() {
        long refreshedAt = this.getRefreshedAtMillis();
        long publishedAt = this.getPublishedAtMillis();
        return refreshedAt > 0  &&  publishedAt > 0  &&  this.isActive()  &&  refreshedAt > publishedAt;
    }

    /**
     * Object.clone copies fields shallowly, so lists and nested objects are shared between the
     * copy and this instance. On CloneNotSupportedException the error is logged and null is
     * returned, so callers must handle null.
     */
    @Override
    public JobForRecruiter clone() {
        try {
            return (JobForRecruiter) super.clone();
        } catch (CloneNotSupportedException e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    @Override
    public String toString() {
        return "Job{" +
                "hashid='" + hashId + '\'' +
                '}';
    }

    /**
     * Equality and hashCode use jobId alone. Two instances with the same id are equal even if
     * every other field differs, and two instances with null ids are equal too.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final JobForRecruiter jobForRecruiter = (JobForRecruiter) o;
        return jobId != null ? jobId.equals(jobForRecruiter.jobId) : jobForRecruiter.jobId == null;
    }

    @Override
    public int hashCode() {
        return jobId != null ? jobId.hashCode() : 0;
    }

    public boolean isArchived() {
        return isClosed();
    }

    public boolean isClosed() {
        return "closed".equals(status);
    }

    public boolean hasSpamCloseReason() {
        return "closed_spam".equals(closeReason);
    }

    /**
     * Prefers the job's own background and falls back to the recruiter's. The JSON mapper
     * serializes through this getter, so the fallback ends up in the output.
     */
    public Background getBackground() {
        if (background != null) {
            return background;
        } else if (myRecruiter != null) {
            return myRecruiter.background;
        }
        return null;
    }

    public String getPublicationType() {
        return publicationType;
    }

    public long getElevatedTillMillis() {
        return DateUtils.parseSeconds(DateUtils.DATE_FORMAT.get(), elevatedTill);
    }

    public long getExpiresAtMillis() {
        return DateUtils.parseSeconds(DateUtils.DATE_FORMAT.get(), expiresAt);
    }

    public long getHighlightedTillMillis() {
        return DateUtils.parseSeconds(DateUtils.DATE_FORMAT.get(), highlightedTill);
    }

    public String getFirstProfessionSlug() {
        return professions != null  &&  !professions.isEmpty()   &&  professions.get(0) != null  ?  professions.get(0).slug  :  null;
    }

    /**
     * Builds the id string by concatenation, so an id of 5 becomes "5". Returns null when the list
     * is null or empty, the first entry is null, or its id is null.
     */
    public String getFirstProfessionId() {
        return professions != null  &&  !professions.isEmpty()   &&  professions.get(0) != null   &&  professions.get(0).id != null  ?  ""+professions.get(0).id  :  null;
    }

    /**
     * Checks three sources in turn: the first profession's display name, then customProfession
     * passed through StringUtils.capitalize, then the generic vacancy string from resources.
     */
    public String getProfessionName() {
        if (professions != null  &&  !professions.isEmpty()) {
            return professions.get(0).getDisplayName();
        } else if (!TextUtils.isEmpty(customProfession)) {
            return StringUtils.capitalize(customProfession);
        } else {
            return App.getContext().getString(R.string.vacancy);
        }
    }

    public long getPublishedAtMillis() {
        return DateUtils.parseSeconds(DateUtils.DATE_FORMAT.get(), publishedAt);
    }

    public long getRefreshedAtMillis() {
        return DateUtils.parseSeconds(DateUtils.DATE_FORMAT.get(), refreshedAt);
    }

    /**
     * Null bounds reach Salary as 0, and the text comes from Salary.format. The not-specified
     * string is used when neither bound is positive.
     */
    public String getSalaryText() {
        if (hasSalary()) {
            return new Salary(salaryFrom == null ? 0 : salaryFrom, salaryTo == null ? 0 : salaryTo, salaryPeriod).format();
        }
        return App.getContext().getString(R.string.salary_isnt_specified);
    }

    /**
     * Branch order matters: payment processing wins over moderation, moderation over soft block,
     * and so on. The last branch is reached only for a spam close reason on a job whose status is
     * not "closed", because closed spam jobs are caught by isClosedForSpam first. showDesc picks
     * the long text over the short label. In the last branch, showReason with a non-null
     * rejectionReason formats the reason's title into an HTML string. Every other state, such as
     * an active job, returns null.
     */
    public CharSequence getStatusText(boolean showDesc, boolean showReason) {
        if (isPaymentProcessing()) {
            return showDesc ? App.getContext().getString(R.string.vac_awaiting_payment2) : App.getContext().getString(R.string.funds_are_pending);
        } else if (isOnModeration()) {
            return showDesc ? App.getContext().getString(R.string.vacancy_on_moderation_desc) : App.getContext().getString(R.string.vacancy_on_moderation);
        } else if (isSoftBlocked()) {
            return showDesc ? App.getContext().getString(R.string.vacancy_rejected_by_moderator_desc) : App.getContext().getString(R.string.vacancy_rejected_by_moderator);
        } else if (isClosedForSpam()) {
            return showDesc ? App.getContext().getString(R.string.vacancy_blocked_desc) : App.getContext().getString(R.string.vacancy_blocked);
        } else if (hasSpamCloseReason()) {
            return showDesc ? showReason && rejectionReason != null ? HtmlUtils.fromHtml(String.format(App.getContext().getString(R.string.rejected_by_moderator_desc_with_reason), rejectionReason.rejectionTitle)) : App.getContext().getString(R.string.rejected_by_moderator_desc_without_reason) : App.getContext().getString(R.string.rejected_by_moderator);
        }
        return null;
    }

    /**
     * Returns the amount of the first price whose period equals the argument. Returns -1 when the
     * list is null or empty, or when no price matches.
     */
    public long getPrice(String period) {
        if (prices != null  &&  !prices.isEmpty()) {
            for (GroupPacket.Price price : prices) {
                if (price.period.equals(period)) {
                    return price.amount;
                }
            }
        }
        return -1;
    }

    /**
     * True when any of the given actions appears in actionsToApply. With no arguments, or with a
     * null or empty list, it returns false.
     */
    public boolean hasAnyActionToApply(String... appliedActions) {
        if (actionsToApply != null  &&  !actionsToApply.isEmpty()) {
            for (String appliedAction : appliedActions) {
                if (actionsToApply.contains(appliedAction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A bound counts only when it is non-null and positive, so salaryFrom 0 with salaryTo null
     * means no salary.
     */
    public boolean hasSalary() {
        return (salaryFrom != null && salaryFrom > 0)  ||  (salaryTo != null && salaryTo > 0);
    }

    public boolean isActive() {
        return "active".equals(status);
    }

    public boolean isActiveOrOnModeration() {
        return isActive() || isOnModeration();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor reads back one for one, so
     * adding, removing or reordering a field here needs the same change there. Booleans go as
     * single bytes of 1 or 0. The nullable Integers go through writeValue, so null survives.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.jobId);
        dest.writeString(this.hashId);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeTypedList(this.prices);
        dest.writeValue(this.salaryFrom);
        dest.writeValue(this.salaryTo);
        dest.writeString(this.salaryPeriod);
        dest.writeByte(this.noExperience ? (byte) 1 : (byte) 0);
        dest.writeByte(this.watchEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.partTime ? (byte) 1 : (byte) 0);
        dest.writeByte(this.remote ? (byte) 1 : (byte) 0);
        dest.writeByte(this.sideJob ? (byte) 1 : (byte) 0);
        dest.writeByte(this.availableForMinors ? (byte) 1 : (byte) 0);
        dest.writeByte(this.disabilities ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFree ? (byte) 1 : (byte) 0);
        dest.writeString(this.address);
        dest.writeTypedList(this.metro);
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
        dest.writeParcelable(this.myRecruiter, flags);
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
        dest.writeByte(this.localFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.fiasId);
    }

    /**
     * Reads in exactly the order writeToParcel writes, and a byte is true when it is non-zero.
     */
    protected JobForRecruiter(Parcel in) {
        this.jobId = in.readString();
        this.hashId = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.prices = in.createTypedArrayList(GroupPacket.Price.CREATOR);
        this.salaryFrom = (Integer) in.readValue(Integer.class.getClassLoader());
        this.salaryTo = (Integer) in.readValue(Integer.class.getClassLoader());
        this.salaryPeriod = in.readString();
        this.noExperience = in.readByte() != 0;
        this.watchEnabled = in.readByte() != 0;
        this.partTime = in.readByte() != 0;
        this.remote = in.readByte() != 0;
        this.sideJob = in.readByte() != 0;
        this.availableForMinors = in.readByte() != 0;
        this.disabilities = in.readByte() != 0;
        this.isFree = in.readByte() != 0;
        this.address = in.readString();
        this.metro = in.createTypedArrayList(Metro.CREATOR);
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
        this.myRecruiter = in.readParcelable(MyRecruiter.class.getClassLoader());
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
        this.localFlag = in.readByte() != 0;
        this.fiasId = in.readString();
    }

    /**
     * Android uses this to rebuild instances, and arrays of them, from a Parcel.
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
     * Holds the moderator's rejection reason attached to a job. The JsonField names map the short
     * keys title, description and advice onto the prefixed fields.
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class RejectionReason implements Parcelable {
        @JsonField(name = "title")
        public String rejectionTitle;
        @JsonField(name = "description")
        public String rejectionDescription;
        @JsonField(name = "advice")
        public String rejectionAdvice;

        public RejectionReason() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes in the same order the Parcel constructor reads: title, description, advice.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.rejectionTitle);
            dest.writeString(this.rejectionDescription);
            dest.writeString(this.rejectionAdvice);
        }

        protected RejectionReason(Parcel in) {
            this.rejectionTitle = in.readString();
            this.rejectionDescription = in.readString();
            this.rejectionAdvice = in.readString();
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
