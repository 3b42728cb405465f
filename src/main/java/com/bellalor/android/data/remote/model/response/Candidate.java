/*
 * Holds one candidate profile as read from JSON and passes it between Android components as a
 * Parcelable. The class annotation describes the JSON mapping and Candidate$$JsonObjectMapper
 * carries it out. writeToParcel and the Parcel constructor copy the same fields, plus the locally
 * set cachedAt, in one fixed order. The purchase status combines two sources: a per-id in-progress
 * flag in the app preferences, set by the static mark and reset methods, and the alreadyContacted
 * flag from JSON. Other helpers derive values from the fields, such as the preferred profession
 * ids, the highlight end time and whether the candidate is an adult.
 */
package com.bellalor.android.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.App;
import com.bellalor.android.config.remote.RemoteConfig;
import com.bellalor.android.data.local.ListItem;
import com.bellalor.android.util.DateUtils;
import com.bellalor.android.util.ErrorLogger;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Every non-private field is mapped, and its camelCase name becomes snake_case, so
 * lastWeekViewsCount is read and written as last_week_views_count.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Candidate implements Parcelable, ListItem {

    /**
     * Left out of JSON, but still written to the parcel and compared in equals and hashCode.
     */
    @JsonIgnore
    public long cachedAt;

    /**
     * Integer scores for sections of a profile, mapped from JSON with the same snake_case naming
     * rule as Candidate.
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class ProfileScores implements Parcelable {
        public int avatar;
        public int birthday;
        public int description;
        public int documents;
        public int education;
        public int email;
        public int experiences;
        public int languages;
        public int nationality;
        public int preferredProfessionIds;
        public int videoResume;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the scores in a fixed order that the Parcel constructor below must read in
         * exactly the same order; adding a field means adding it to both at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.avatar);
            dest.writeInt(this.birthday);
            dest.writeInt(this.description);
            dest.writeInt(this.documents);
            dest.writeInt(this.education);
            dest.writeInt(this.email);
            dest.writeInt(this.experiences);
            dest.writeInt(this.languages);
            dest.writeInt(this.nationality);
            dest.writeInt(this.preferredProfessionIds);
            dest.writeInt(this.videoResume);
        }

        public ProfileScores() {
        }

        protected ProfileScores(Parcel in) {
            this.avatar = in.readInt();
            this.birthday = in.readInt();
            this.description = in.readInt();
            this.documents = in.readInt();
            this.education = in.readInt();
            this.email = in.readInt();
            this.experiences = in.readInt();
            this.languages = in.readInt();
            this.nationality = in.readInt();
            this.preferredProfessionIds = in.readInt();
            this.videoResume = in.readInt();
        }

        /**
         * Android's Parcelable machinery uses this CREATOR to rebuild ProfileScores from a parcel.
         */
        public static final Creator<ProfileScores> CREATOR = new Creator<ProfileScores>() {
            @Override
            public ProfileScores createFromParcel(Parcel source) {
                return new ProfileScores(source);
            }

            @Override
            public ProfileScores[] newArray(int size) {
                return new ProfileScores[size];
            }
        };
    }

    /**
     * getPurchaseStatus returns one of these values.
     */
    public enum PurchaseStatus {
        NOT_BOUGHT,
        IN_PROGRESS,
        BOUGHT
    }

    public String id;
    public String firstName;
    public String lastName;
    public String description;
    public double lat;
    /**
     * Renames the key to "long", because the naming rule alone would give "longitude".
     */
    @JsonField(name = "long")
    public double longitude;
    public String address;
    public String yearsOfExperience;
    public String education;
    public String languages;
    public String phone;
    public int viewsCount;
    public int newViewsCount;
    public int lastWeekViewsCount;
    public int profileFullness;
    public ProfileScores profileScores;
    public List<String> drivingLicenseCategories;
    public boolean hasVkClient;
    public boolean medicalRecord;
    public boolean activeCandidate;
    public boolean alreadyContacted;
    public boolean online;
    public String lastOnlineTime;
    public String createdAt;
    public String updatedAt;
    public String highlightedTill;
    public String email;
    @JsonField(name = "confirmed")
    public boolean confirmed;
    /**
     * Boxed Integer, so a missing or null period stays null through JSON and the parcel instead of
     * turning into 0.
     */
    public Integer notificationPeriod;
    public String birthday;
    public boolean needRegistration;
    public CommentForRecruiter comment;
    public List<Profession> professions;
    public List<Profession> prefProfessions;
    public Avatar avatar;
    public List<Experience> experiences;
    public Nationalities.Nationality nationality;
    public VideoResume videoResume;

    /**
     * Typed as the concrete HashSet so the value read back by readSerializable in the Parcel
     * constructor can be cast to this type.
     */
    public HashSet<String> experiments;
    public int hiddenRecruitersCount;

    public Candidate() {
    }

    /**
     * Stores true under a key built from the id; for id "42" the key is
     * CANDIDATE_PURCHASE_STATUS_IN_PROGRESS_id=42. This is the key getPurchaseStatus checks.
     */
    public static void markPurchaseInProgress(String id) {
        App.getPreferences().putBoolean("CANDIDATE_PURCHASE_STATUS_IN_PROGRESS_id=" + id, true);
    }

    /**
     * Writes false under the same key rather than removing it, which clears the in-progress state
     * in getPurchaseStatus.
     */
    public static void resetPurchaseInProgress(String id) {
        App.getPreferences().putBoolean("CANDIDATE_PURCHASE_STATUS_IN_PROGRESS_id=" + id, false);
    }

    /**
     * Converts the highlightedTill string using DateUtils' date-time format.
     */
    public long getHighlightedTillTime() {
        return DateUtils.parseTime(DateUtils.DATE_TIME_FORMAT.get(), highlightedTill);
    }

    /**
     * Returns null when prefProfessions is null and an empty list when it is empty; otherwise
     * returns the professionId of each entry, in list order.
     */
    public ArrayList<Integer> getPreferredProfessionIds() {
        if (prefProfessions == null) return null;
        final ArrayList<Integer> ids = new ArrayList<>();
        for (Profession profession : prefProfessions) {
            ids.add(profession.professionId);
        }
        return ids;
    }

    /**
     * The local in-progress flag is checked first, so a candidate marked in progress reports
     * IN_PROGRESS even when alreadyContacted is true. With the flag off, alreadyContacted decides
     * between BOUGHT and NOT_BOUGHT.
     */
    public PurchaseStatus getPurchaseStatus() {
        if (App.getPreferences().getBoolean("CANDIDATE_PURCHASE_STATUS_IN_PROGRESS_id=" + id)) {
            return PurchaseStatus.IN_PROGRESS;
        }
        if (alreadyContacted) {
            return PurchaseStatus.BOUGHT;
        }
        return PurchaseStatus.NOT_BOUGHT;
    }

    /**
     * False for both a null list and an empty list.
     */
    public boolean hasPreferredProfessions() {
        return prefProfessions != null && !prefProfessions.isEmpty();
    }

    /**
     * True only when the candidate has the client and the remote config switch is on.
     */
    public boolean isVkChatAvailable() {
        return hasVkClient && RemoteConfig.getInstance().getBoolean("recruiter.no_chat.vkminiapp.user_0");
    }

    /**
     * Compares every field except online, lastOnlineTime, highlightedTill, comment and
     * profileScores, so two candidates differing only in those are equal. The getClass check means
     * a subclass instance never equals a plain Candidate.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Candidate.class != o.getClass()) return false;

        Candidate candidate = (Candidate) o;

        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches the doubleToLongBits hashing in hashCode.
        if (Double.compare(candidate.lat, lat) != 0) return false;
        if (Double.compare(candidate.longitude, longitude) != 0) return false;
        if (activeCandidate != candidate.activeCandidate) return false;
        if (alreadyContacted != candidate.alreadyContacted) return false;
        if (viewsCount != candidate.viewsCount ||
                newViewsCount != candidate.newViewsCount ||
                lastWeekViewsCount != candidate.lastWeekViewsCount) return false;
        if (profileFullness != candidate.profileFullness) return false;
        if (hasVkClient != candidate.hasVkClient) return false;
        if (medicalRecord != candidate.medicalRecord) return false;
        if (needRegistration != candidate.needRegistration) return false;
        if (id != null ? !id.equals(candidate.id) : candidate.id != null) return false;
        if (firstName != null ? !firstName.equals(candidate.firstName) : candidate.firstName != null)
            return false;
        if (lastName != null ? !lastName.equals(candidate.lastName) : candidate.lastName != null)
            return false;
        if (description != null ? !description.equals(candidate.description) : candidate.description != null)
            return false;
        if (address != null ? !address.equals(candidate.address) : candidate.address != null)
            return false;
        if (yearsOfExperience != null ? !yearsOfExperience.equals(candidate.yearsOfExperience) : candidate.yearsOfExperience != null)
            return false;
        if (education != null ? !education.equals(candidate.education) : candidate.education != null)
            return false;
        if (languages != null ? !languages.equals(candidate.languages) : candidate.languages != null)
            return false;
        if (phone != null ? !phone.equals(candidate.phone) : candidate.phone != null) return false;
        if (drivingLicenseCategories != null ? !drivingLicenseCategories.equals(candidate.drivingLicenseCategories) : candidate.drivingLicenseCategories != null)
            return false;
        if (createdAt != null ? !createdAt.equals(candidate.createdAt) : candidate.createdAt != null)
            return false;
        if (updatedAt != null ? !updatedAt.equals(candidate.updatedAt) : candidate.updatedAt != null)
            return false;
        if (email != null ? !email.equals(candidate.email) : candidate.email != null) return false;
        if (confirmed != candidate.confirmed) return false;
        if (notificationPeriod != null ? !notificationPeriod.equals(candidate.notificationPeriod) : candidate.notificationPeriod != null)
            return false;
        if (birthday != null ? !birthday.equals(candidate.birthday) : candidate.birthday != null)
            return false;
        if (professions != null ? !professions.equals(candidate.professions) : candidate.professions != null)
            return false;
        if (prefProfessions != null ? !prefProfessions.equals(candidate.prefProfessions) : candidate.prefProfessions != null)
            return false;
        if (avatar != null ? !avatar.equals(candidate.avatar) : candidate.avatar != null)
            return false;
        if (experiences != null ? !experiences.equals(candidate.experiences) : candidate.experiences != null)
            return false;
        if (nationality != null ? !nationality.equals(candidate.nationality) : candidate.nationality != null)
            return false;
        if (videoResume != null ? !videoResume.equals(candidate.videoResume) : candidate.videoResume != null)
            return false;
        if (hiddenRecruitersCount != candidate.hiddenRecruitersCount) return false;
        if (cachedAt != candidate.cachedAt) return false;
        return experiments != null ? experiments.equals(candidate.experiments) : candidate.experiments == null;
    }

    /**
     * Combines exactly the fields that equals compares, using the usual multiply-by-31 chain so
     * equal candidates get equal hashes. Doubles and the long cachedAt are folded to int by
     * XOR-ing their high and low 32 bits.
     */
    @Override
    public int hashCode() {
        int result;
        long temp;
        result = id != null ? id.hashCode() : 0;
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        temp = Double.doubleToLongBits(lat);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (yearsOfExperience != null ? yearsOfExperience.hashCode() : 0);
        result = 31 * result + (education != null ? education.hashCode() : 0);
        result = 31 * result + (languages != null ? languages.hashCode() : 0);
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (activeCandidate ? 1 : 0);
        result = 31 * result + (alreadyContacted ? 1 : 0);
        result = 31 * result + viewsCount;
        result = 31 * result + newViewsCount;
        result = 31 * result + lastWeekViewsCount;
        result = 31 * result + profileFullness;
        result = 31 * result + (drivingLicenseCategories != null ? drivingLicenseCategories.hashCode() : 0);
        result = 31 * result + (hasVkClient ? 1 : 0);
        result = 31 * result + (medicalRecord ? 1 : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (confirmed ? 1 : 0);
        result = 31 * result + (notificationPeriod != null ? notificationPeriod.hashCode() : 0);
        result = 31 * result + (birthday != null ? birthday.hashCode() : 0);
        result = 31 * result + (needRegistration ? 1 : 0);
        result = 31 * result + (professions != null ? professions.hashCode() : 0);
        result = 31 * result + (prefProfessions != null ? prefProfessions.hashCode() : 0);
        result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
        result = 31 * result + (experiences != null ? experiences.hashCode() : 0);
        result = 31 * result + (nationality != null ? nationality.hashCode() : 0);
        result = 31 * result + (videoResume != null ? videoResume.hashCode() : 0);
        result = 31 * result + (experiments != null ? experiments.hashCode() : 0);
        result = 31 * result + hiddenRecruitersCount;
        result = 31 * result + (int) (cachedAt ^ (cachedAt >>> 32));
        return result;
    }

    /**
     * Uses Object's form, class name plus identity hash, so no field values appear in the text.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the parcel format: the Parcel constructor reads the same sequence.
     * Inserting, removing or reordering a write without the matching read shifts every later
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.description);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.longitude);
        dest.writeString(this.address);
        dest.writeString(this.yearsOfExperience);
        dest.writeString(this.education);
        dest.writeString(this.languages);
        dest.writeString(this.phone);
        dest.writeInt(this.viewsCount);
        dest.writeInt(this.newViewsCount);
        dest.writeInt(this.lastWeekViewsCount);
        dest.writeInt(this.profileFullness);
        dest.writeParcelable(this.profileScores, flags);
        // A null list is recorded as null and comes back as null from createStringArrayList.
        dest.writeStringList(this.drivingLicenseCategories);
        // Booleans are stored as one byte each, 1 for true and 0 for false, and read back as "byte
        // != 0".
        dest.writeByte(this.hasVkClient ? (byte) 1 : (byte) 0);
        dest.writeByte(this.medicalRecord ? (byte) 1 : (byte) 0);
        dest.writeByte(this.activeCandidate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.alreadyContacted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.online ? (byte) 1 : (byte) 0);
        dest.writeString(this.lastOnlineTime);
        dest.writeString(this.createdAt);
        dest.writeString(this.updatedAt);
        dest.writeString(this.highlightedTill);
        dest.writeString(this.email);
        dest.writeByte(this.confirmed ? (byte) 1 : (byte) 0);
        // writeValue records the type along with the value, so a null Integer is kept as null.
        dest.writeValue(this.notificationPeriod);
        dest.writeString(this.birthday);
        dest.writeByte(this.needRegistration ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.comment, flags);
        dest.writeTypedList(this.professions);
        dest.writeTypedList(this.prefProfessions);
        dest.writeParcelable(this.avatar, flags);
        dest.writeTypedList(this.experiences);
        dest.writeParcelable(this.nationality, flags);
        dest.writeParcelable(this.videoResume, flags);
        // The set goes through Java serialization; the constructor casts the result back to
        // HashSet<String>.
        dest.writeSerializable(this.experiments);
        dest.writeInt(this.hiddenRecruitersCount);
        dest.writeLong(this.cachedAt);
    }

    /**
     * Rebuilds a Candidate by reading fields in the exact order writeToParcel wrote them.
     */
    protected Candidate(Parcel in) {
        this.id = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.description = in.readString();
        this.lat = in.readDouble();
        this.longitude = in.readDouble();
        this.address = in.readString();
        this.yearsOfExperience = in.readString();
        this.education = in.readString();
        this.languages = in.readString();
        this.phone = in.readString();
        this.viewsCount = in.readInt();
        this.newViewsCount = in.readInt();
        this.lastWeekViewsCount = in.readInt();
        this.profileFullness = in.readInt();
        this.profileScores = in.readParcelable(ProfileScores.class.getClassLoader());
        this.drivingLicenseCategories = in.createStringArrayList();
        this.hasVkClient = in.readByte() != 0;
        this.medicalRecord = in.readByte() != 0;
        this.activeCandidate = in.readByte() != 0;
        this.alreadyContacted = in.readByte() != 0;
        this.online = in.readByte() != 0;
        this.lastOnlineTime = in.readString();
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        this.highlightedTill = in.readString();
        this.email = in.readString();
        this.confirmed = in.readByte() != 0;
        // readValue returns the boxed Integer or null, matching the writeValue call in
        // writeToParcel.
        this.notificationPeriod = (Integer) in.readValue(Integer.class.getClassLoader());
        this.birthday = in.readString();
        this.needRegistration = in.readByte() != 0;
        this.comment = in.readParcelable(CommentForRecruiter.class.getClassLoader());
        // Reads the Profession list with Profession.CREATOR; a list written as null comes back as
        // null.
        this.professions = in.createTypedArrayList(Profession.CREATOR);
        this.prefProfessions = in.createTypedArrayList(Profession.CREATOR);
        this.avatar = in.readParcelable(Avatar.class.getClassLoader());
        this.experiences = in.createTypedArrayList(Experience.CREATOR);
        this.nationality = in.readParcelable(Nationalities.Nationality.class.getClassLoader());
        this.videoResume = in.readParcelable(VideoResume.class.getClassLoader());
        this.experiments = (HashSet<String>) in.readSerializable();
        this.hiddenRecruitersCount = in.readInt();
        this.cachedAt = in.readLong();
    }

    public static final Parcelable.Creator<Candidate> CREATOR = new Parcelable.Creator<Candidate>() {
        @Override
        public Candidate createFromParcel(Parcel source) {
            return new Candidate(source);
        }

        @Override
        public Candidate[] newArray(int size) {
            return new Candidate[size];
        }
    };

    /**
     * Returns null when birthday is null or empty. Otherwise it parses the date with DateUtils'
     * date format and reports whether the computed age is at least 18.
     */
    public Boolean isAdult() {
        Boolean isAdult = null;
        if (!TextUtils.isEmpty(birthday)) {
            final DateFormat dateFormat = DateUtils.DATE_FORMAT.get();
            int age = 0;
            try {
                age = DateUtils.getAge(dateFormat.parse(birthday));
            } catch (ParseException e) {
                ErrorLogger.log(e);
            }
            // The threshold is inclusive: an age of 18 gives true and 17 gives false.
            isAdult = age >= 18;
        }
        return isAdult;
    }
}
