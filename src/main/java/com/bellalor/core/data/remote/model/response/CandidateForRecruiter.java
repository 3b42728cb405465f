/*
 * Holds what a recruiter sees of one candidate. It is filled from JSON by the LoganSquare mapper
 * and passed between Android components as a Parcelable. The JsonObject policy maps non-private
 * fields to snake_case keys, and explicit names override that where the key differs. Derived
 * methods turn raw strings and flags into purchase status, age, highlight end in seconds, a
 * certificate label and chat permission, some through app-wide singletons. writeToParcel and the
 * Parcel constructor must keep one identical field order.
 */
package com.bellalor.core.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalRecord;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextHelper;

import java.text.ParseException;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import app.experiments.ExperimentManager;
import app.resources3.StringRes;

// Данные о Кандидате, что видно Рекрутеру
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CandidateForRecruiter implements Parcelable, LocalRecord {
    /**
     * The JSON key "id" is stored as candidateId, and the mapper writes it back under "id".
     */
    @JsonField(name = "id")
    public String candidateId;
    public String description;
    public String candidateStatus;
    public String caption;
    public String firstName;
    public String lastName;
    public double lat;
    /**
     * "long" is a Java keyword and cannot be a field name, so the value lives in longitude.
     */
    @JsonField(name = "long")
    public double longitude;
    public String address;
    public String education;
    public String languages;
    public String phone;
    public String email;
    @JsonField(name = "confirmed")
    public boolean confirmed;
    public String birthday;
    /**
     * Null when the key was missing or did not hold an array; an empty JSON array gives an empty
     * list instead.
     */
    public List<String> drivingLicenseCategories;
    public int totalExperiencesDuration;
    public boolean hasVkClient;
    public boolean medicalRecord;
    public boolean vaccinated;
    public boolean activeCandidate;
    public String lastOnlineTime;
    public String createdAt;
    public String highlightedTill;
    public List<Profession> professions;
    public List<Profession> prefProfessions;
    public Avatar avatar;
    public List<Experience> experiences;
    public Nationalities.Nationality nationality;
    public VideoResume videoResume;
    public CommentForRecruiter comment;
    public boolean online;
    public boolean banned;

    /**
     * Declared as HashSet because the Parcel constructor reads it back from Java serialization and
     * casts it to HashSet. Changing the type means changing that cast too.
     */
    public HashSet<String> experiments;
    public String updatedAt;
    public String orderId;
    public boolean alreadyContacted;
    // the candidate's application to one of the recruiter's vacancies, when there is one
    public String applicationId;
    public String applicationStatus;
    public String appliedAt;

    /**
     * JSON never sets this, so a freshly parsed object has 0. It is still parceled and included in
     * equals and hashCode, so two copies of the same data with different loadedAt values are
     * unequal.
     */
    @JsonIgnore
    public long loadedAt;
    /**
     * Nullable, so "absent" can differ from 0. The parcel and the mapper both keep the null.
     */
    public Integer disabilityGroup;
    public CandidateCertificates certificates;


    public boolean isActiveCandidate() {
        return activeCandidate;
    }


    public CandidateForRecruiter() {

    }


    /**
     * Clearing orderId drops the pending order. getPurchaseStatus would already report BOUGHT once
     * alreadyContacted is true, but orderId still takes part in equals and serialization.
     */
    public void markAlreadyContacted() {
        this.alreadyContacted = true;
        this.orderId = null;
    }


    public PurchaseStatus getPurchaseStatus() {
        // Traced: orderId "x" and not contacted gives IN_PROGRESS. Contacted gives BOUGHT whatever
        // orderId holds. An orderId that TextHelper.isEmpty2 calls empty, with no contact, gives
        // NOT_BOUGHT.
        if (!TextHelper.isEmpty2(orderId) && !alreadyContacted) return PurchaseStatus.IN_PROGRESS;
        else if (alreadyContacted) return PurchaseStatus.BOUGHT;
        else return PurchaseStatus.NOT_BOUGHT;
    }


    // Время окончания выделения (highlighted_till) в секундах
    public long getHighlightedSeconds() {
        // Integer division truncates, for example 12 345 ms becomes 12 s.
        return DateTimeUtils.parseTimeMillis(highlightedTill) / 1000;
    }


    public String getCertificatesLabel() {
        // Returns a label only when certificates exist and their employmentCenter flag is set, and
        // null otherwise. The text comes from the App singleton, so it needs a live application
        // instance.
        if (certificates != null && certificates.employmentCenter) return App.getInstance().getString(StringRes.employment_center_certificate);
        else return null;
    }

    /**
     * Returns -1 when birthday is empty or does not parse with DateTimeUtils.dayFormat. A parse
     * failure is logged, not thrown, so callers must treat -1 as "unknown".
     */
    public int getAge() {
        if (!TextHelper.isEmpty2(birthday)) {
            try {
                Date date = DateTimeUtils.dayFormat.get().parse(birthday);
                return DateTimeUtils.getAgeYears(date);
            } catch (ParseException e) {
                Logger2.logException(e);
            }
        }
        return -1;
    }


    public boolean hasPrefProfessions() {
        // Both a null list and an empty one count as having no preferred professions.
        return prefProfessions != null && !prefProfessions.isEmpty();
    }


    public enum PurchaseStatus {
        NOT_BOUGHT, IN_PROGRESS, BOUGHT
    }


    /**
     * Only objects of exactly this class can be equal, so a subclass instance never equals a base
     * instance. Double.compare makes NaN equal to NaN but 0.0 differ from -0.0. caption, online,
     * lastOnlineTime, highlightedTill, comment, applicationId, applicationStatus and appliedAt are
     * not compared, so objects differing only there are equal. Add any new field here and in
     * hashCode together.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CandidateForRecruiter that = (CandidateForRecruiter) o;

        if (Double.compare(that.lat, lat) != 0) return false;
        if (Double.compare(that.longitude, longitude) != 0) return false;
        if (activeCandidate != that.activeCandidate) return false;
        if (orderId != null ? !orderId.equals(that.orderId) : that.orderId != null) return false;
        if (alreadyContacted != that.alreadyContacted) return false;
        if (hasVkClient != that.hasVkClient) return false;
        if (medicalRecord != that.medicalRecord) return false;
        if (vaccinated != that.vaccinated) return false;
        if (candidateId != null ? !candidateId.equals(that.candidateId) : that.candidateId != null)
            return false;
        if (firstName != null ? !firstName.equals(that.firstName) : that.firstName != null)
            return false;
        if (lastName != null ? !lastName.equals(that.lastName) : that.lastName != null)
            return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        if (candidateStatus != null ? !candidateStatus.equals(that.candidateStatus) : that.candidateStatus != null)
            return false;
        if (address != null ? !address.equals(that.address) : that.address != null) return false;
        if (education != null ? !education.equals(that.education) : that.education != null)
            return false;
        if (languages != null ? !languages.equals(that.languages) : that.languages != null)
            return false;
        if (phone != null ? !phone.equals(that.phone) : that.phone != null) return false;
        if (banned != that.banned) return false;
        if (drivingLicenseCategories != null ? !drivingLicenseCategories.equals(that.drivingLicenseCategories) : that.drivingLicenseCategories != null)
            return false;
        if (createdAt != null ? !createdAt.equals(that.createdAt) : that.createdAt != null)
            return false;
        if (updatedAt != null ? !updatedAt.equals(that.updatedAt) : that.updatedAt != null)
            return false;
        if (email != null ? !email.equals(that.email) : that.email != null) return false;
        if (confirmed != that.confirmed) return false;
        if (birthday != null ? !birthday.equals(that.birthday) : that.birthday != null)
            return false;
        if (professions != null ? !professions.equals(that.professions) : that.professions != null)
            return false;
        if (prefProfessions != null ? !prefProfessions.equals(that.prefProfessions) : that.prefProfessions != null)
            return false;
        if (avatar != null ? !avatar.equals(that.avatar) : that.avatar != null) return false;
        if (experiences != null ? !experiences.equals(that.experiences) : that.experiences != null)
            return false;
        if (totalExperiencesDuration != that.totalExperiencesDuration) return false;
        if (nationality != null ? !nationality.equals(that.nationality) : that.nationality != null)
            return false;
        if (videoResume != null ? !videoResume.equals(that.videoResume) : that.videoResume != null)
            return false;
        if (loadedAt != that.loadedAt) return false;
        if (disabilityGroup != null ? !disabilityGroup.equals(that.disabilityGroup) : that.disabilityGroup != null)
            return false;
        if (certificates != null ? !certificates.equals(that.certificates) : that.certificates != null)
            return false;
        return experiments != null ? experiments.equals(that.experiments) : that.experiments == null;
    }


    public boolean isNoChatForVkMiniapp() {
        // Short-circuit evaluation means the ExperimentManager singleton is only asked when
        // hasVkClient is true. The result is true only when both conditions hold.
        return hasVkClient && ExperimentManager.getInstance().isEnabled(ExperimentManager.Experiment.EXP_RECRUITER_NO_CHAT_FOR_VKMINIAPP);
    }


    @Override
    public int hashCode() {
        // hashCode uses the same fields as equals, combined with the usual multiply-by-31 scheme.
        // That keeps equal objects hashing alike.
        int result;
        long temp;
        result = candidateId != null ? candidateId.hashCode() : 0;
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (candidateStatus != null ? candidateStatus.hashCode() : 0);
        // Each double is turned into its raw bits and its upper and lower halves are XORed, which
        // matches equals using Double.compare on the same bits. loadedAt is folded the same way
        // below.
        temp = Double.doubleToLongBits(lat);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (education != null ? education.hashCode() : 0);
        result = 31 * result + (languages != null ? languages.hashCode() : 0);
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (banned ? 1 : 0);
        result = 31 * result + (activeCandidate ? 1 : 0);
        result = 31 * result + (orderId != null ? orderId.hashCode() : 0);
        result = 31 * result + (alreadyContacted ? 1 : 0);
        result = 31 * result + (drivingLicenseCategories != null ? drivingLicenseCategories.hashCode() : 0);
        result = 31 * result + (hasVkClient ? 1 : 0);
        result = 31 * result + (medicalRecord ? 1 : 0);
        result = 31 * result + (vaccinated ? 1 : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (confirmed ? 1 : 0);
        result = 31 * result + (birthday != null ? birthday.hashCode() : 0);
        result = 31 * result + (professions != null ? professions.hashCode() : 0);
        result = 31 * result + (prefProfessions != null ? prefProfessions.hashCode() : 0);
        result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
        result = 31 * result + (experiences != null ? experiences.hashCode() : 0);
        result = 31 * result + (totalExperiencesDuration);
        result = 31 * result + (nationality != null ? nationality.hashCode() : 0);
        result = 31 * result + (videoResume != null ? videoResume.hashCode() : 0);
        result = 31 * result + (experiments != null ? experiments.hashCode() : 0);
        result = 31 * result + (int) (loadedAt ^ (loadedAt >>> 32));
        result = 31 * result + (disabilityGroup != null ? disabilityGroup.hashCode() : 0);
        result = 31 * result + (certificates != null ? certificates.hashCode() : 0);
        return result;
    }


    public boolean isChatAllowed() {
        // Chat is refused only in the case isNoChatForVkMiniapp describes, and allowed otherwise.
        return !isNoChatForVkMiniapp();
    }


    @Override
    public String toString() {
        // Falls back to Object's form: the class name and the hex of the overridden hashCode, with
        // no field values.
        return super.toString();
    }


    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Parcels have no keys, so this write order is the format. It differs from the declaration
        // order, with orderId early and caption last, and the Parcel constructor must read in
        // exactly this order.
        parcel.writeString(this.candidateId);
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        parcel.writeString(this.description);
        parcel.writeString(this.candidateStatus);
        parcel.writeString(this.orderId);
        parcel.writeDouble(this.lat);
        parcel.writeDouble(this.longitude);
        parcel.writeString(this.address);
        parcel.writeString(this.education);
        parcel.writeString(this.languages);
        parcel.writeString(this.phone);
        // writeStringList records a null list distinctly, so createStringArrayList can restore
        // null rather than an empty list.
        parcel.writeStringList(this.drivingLicenseCategories);
        parcel.writeByte(this.hasVkClient ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.medicalRecord ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.vaccinated ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.activeCandidate ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.alreadyContacted ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.online ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.banned ? (byte) 1 : (byte) 0);
        parcel.writeString(this.lastOnlineTime);
        parcel.writeString(this.createdAt);
        parcel.writeString(this.updatedAt);
        parcel.writeString(this.highlightedTill);
        parcel.writeString(this.email);
        parcel.writeByte(this.confirmed ? (byte) 1 : (byte) 0);
        parcel.writeString(this.birthday);
        parcel.writeString(this.applicationId);
        parcel.writeString(this.applicationStatus);
        parcel.writeString(this.appliedAt);
        // writeParcelable records the object's class before its contents and also handles null.
        // The reading side then needs a class loader that can find that class.
        parcel.writeParcelable(this.comment, i);
        parcel.writeTypedList(this.professions);
        parcel.writeTypedList(this.prefProfessions);
        parcel.writeParcelable(this.avatar, i);
        parcel.writeTypedList(this.experiences);
        parcel.writeInt(this.totalExperiencesDuration);
        parcel.writeParcelable(this.nationality, i);
        parcel.writeParcelable(this.videoResume, i);
        // The set goes through Java serialization rather than a typed list. The cast on reading
        // relies on the field being a HashSet.
        parcel.writeSerializable(this.experiments);
        parcel.writeLong(this.loadedAt);
        // writeValue tags the value with its type, so a null disabilityGroup survives. writeInt
        // would not keep it.
        parcel.writeValue(this.disabilityGroup);
        parcel.writeParcelable(this.certificates, i);
        parcel.writeString(this.caption);
    }


    /**
     * Reads each field in the same sequence writeToParcel wrote it. Inserting or reordering a
     * field on only one side shifts every later value.
     */
    protected CandidateForRecruiter(Parcel in) {
        this.candidateId = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.description = in.readString();
        this.candidateStatus = in.readString();
        this.orderId = in.readString();
        this.lat = in.readDouble();
        this.longitude = in.readDouble();
        this.address = in.readString();
        this.education = in.readString();
        this.languages = in.readString();
        this.phone = in.readString();
        this.drivingLicenseCategories = in.createStringArrayList();
        this.hasVkClient = in.readByte() != 0;
        this.medicalRecord = in.readByte() != 0;
        this.vaccinated = in.readByte() != 0;
        this.activeCandidate = in.readByte() != 0;
        this.alreadyContacted = in.readByte() != 0;
        this.online = in.readByte() != 0;
        this.banned = in.readByte() != 0;
        this.lastOnlineTime = in.readString();
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        this.highlightedTill = in.readString();
        this.email = in.readString();
        this.confirmed = in.readByte() != 0;
        this.birthday = in.readString();
        this.applicationId = in.readString();
        this.applicationStatus = in.readString();
        this.appliedAt = in.readString();
        // Passing the nested class's loader lets readParcelable find the class that was recorded
        // when the value was written.
        this.comment = in.readParcelable(CommentForRecruiter.class.getClassLoader());
        this.professions = in.createTypedArrayList(Profession.CREATOR);
        this.prefProfessions = in.createTypedArrayList(Profession.CREATOR);
        this.avatar = in.readParcelable(Avatar.class.getClassLoader());
        this.experiences = in.createTypedArrayList(Experience.CREATOR);
        this.totalExperiencesDuration = in.readInt();
        this.nationality = in.readParcelable(Nationalities.Nationality.class.getClassLoader());
        this.videoResume = in.readParcelable(VideoResume.class.getClassLoader());
        // Unchecked cast: it succeeds only because writeToParcel always serialized a HashSet or
        // null.
        this.experiments = (HashSet<String>) in.readSerializable();
        this.loadedAt = in.readLong();
        this.disabilityGroup = (Integer) in.readValue(Integer.class.getClassLoader());
        this.certificates = in.readParcelable(CandidateCertificates.class.getClassLoader());
        this.caption = in.readString();
    }


    /**
     * Android looks up this CREATOR field to rebuild instances from a parcel and to size typed
     * arrays of them.
     */
    public static final Parcelable.Creator<CandidateForRecruiter> CREATOR = new Parcelable.Creator<CandidateForRecruiter>() {
        @Override
        public CandidateForRecruiter createFromParcel(Parcel source) {
            return new CandidateForRecruiter(source);
        }

        @Override
        public CandidateForRecruiter[] newArray(int size) {
            return new CandidateForRecruiter[size];
        }
    };
}
