/*
 * Holds one candidate profile as read from JSON and carries it between Android components as a
 * Parcelable. Non-private fields are filled and written by the JSON mapper under the @JsonObject
 * naming policy. writeToParcel packs the same fields into a Parcel, and the protected constructor
 * reads them back in an order both must share. A few helpers derive values from the raw fields: a
 * certificate label, the highlight end time, the preferred profession ids and an age from the
 * birthday. The nested ProfileScores and CandidateCertificates follow the same JSON and Parcel
 * patterns.
 */
package com.bellalor.android.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.Identifiable;
import com.bellalor.android.util.DateUtils;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.StringUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class MyCandidate implements Parcelable, Identifiable {

    public String id;
    public String firstName;
    public String lastName;
    public String description;
    public String candidateStatus;
    /**
     * lat and longitude are primitives, so a candidate without coordinates carries 0.0 for both
     * rather than null.
     */
    public double lat;
    /**
     * long is a reserved word in Java, so the field takes another name and the annotation restores
     * the JSON key.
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
    public boolean vaccinated;
    public boolean activeCandidate;
    public boolean online;
    public boolean banned;
    public String lastOnlineTime;
    public String createdAt;
    public String updatedAt;
    public String highlightedTill;
    public String email;
    @JsonField(name = "confirmed")
    public boolean confirmed;
    /**
     * Boxed so that an absent value can stay null; the mapper and the parcel code both keep that
     * null, and disabilityGroup below works the same way.
     */
    public Integer notificationPeriod;
    public String birthday;
    public boolean needRegistration;
    public List<Profession> professions;
    public List<Profession> prefProfessions;
    public Avatar avatar;
    public List<Experience> experiences;
    public Nationalities.Nationality nationality;
    public VideoResume videoResume;
    /**
     * The parcel constructor casts readSerializable back to HashSet, so the declared type must
     * stay HashSet.
     */
    public HashSet<String> experiments;

    public int hiddenRecruitersCount;
    public Integer disabilityGroup;
    public String landingSource;

    public CandidateCertificates certificates;

    /**
     * Tests the flags in order and returns the string for the first one set, so a candidate with
     * both set gets only the first label. Returns null when certificates is null or neither flag
     * is set. Resolving the string needs the application context from App.
     */
    public String getCertificateName() {
        if (certificates != null) {
            if (certificates.geekbrains) {
                return App.getContext().getString(R.string.profile_certificate_geekbrains);
            }
            if (certificates.skillbox) {
                return App.getContext().getString(R.string.profile_certificate_skillbox);
            }
        }
        return null;
    }

    // Result is in seconds; 0 when the parsed time is not positive.
    public long getHighlightedTillMillis() {
        // For example, a parse result of 1,700,000 ms gives 1700; any result of 0 or below gives
        // 0, whatever DateUtils returns for an unset or unreadable highlightedTill.
        long time = DateUtils.parseToMillis(highlightedTill);
        return time > 0 ? (time / 1000) : 0;
    }

    /**
     * Returns null, not an empty list, when prefProfessions is null; otherwise it returns the ids
     * in list order, so an empty list gives an empty result. Each call builds a new list, so
     * changing the result does not touch prefProfessions.
     */
    public ArrayList<Integer> getPreferredProfessionIds() {
        if (prefProfessions == null) return null;
        ArrayList<Integer> arrayList = new ArrayList<>();
        for (Profession profession : prefProfessions) {
            arrayList.add(profession.id);
        }
        return arrayList;
    }

    /**
     * Parses birthday with DateUtils.DATE_FORMAT and returns DateUtils.getAge of the date. -1
     * means there is no usable birthday: either StringUtils.isEmpty reports the string empty, or
     * parsing failed, in which case the ParseException is logged rather than thrown.
     */
    public int getBirthdayTime() {
        if (!StringUtils.isEmpty(birthday)) {
            try {
                return DateUtils.getAge(DateUtils.DATE_FORMAT.get().parse(birthday));
            } catch (ParseException e) {
                ErrorLogger.log(e);
            }
        }
        return -1;
    }


    /**
     * True only when the list exists and holds at least one entry; here null and empty count
     * alike, unlike getPreferredProfessionIds.
     */
    public boolean hasPreferredProfessions() {
        return prefProfessions != null && !prefProfessions.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof means an instance of a subclass never equals a plain
        // MyCandidate.
        if (o == null || getClass() != o.getClass()) return false;

        MyCandidate candidate = (MyCandidate) o;

        if (Double.compare(candidate.lat, lat) != 0) return false;
        if (Double.compare(candidate.longitude, longitude) != 0) return false;
        if (activeCandidate != candidate.activeCandidate) return false;
        if (viewsCount != candidate.viewsCount) return false;
        if (newViewsCount != candidate.newViewsCount) return false;
        if (lastWeekViewsCount != candidate.lastWeekViewsCount) return false;
        if (profileFullness != candidate.profileFullness) return false;
        if (hasVkClient != candidate.hasVkClient) return false;
        if (medicalRecord != candidate.medicalRecord) return false;
        if (vaccinated != candidate.vaccinated) return false;
        if (needRegistration != candidate.needRegistration) return false;
        // Each reference field matches when both sides are null or equals holds; nested values
        // such as avatar and the list elements rely on their own equals.
        if (id != null ? !id.equals(candidate.id) : candidate.id != null) return false;
        if (firstName != null ? !firstName.equals(candidate.firstName) : candidate.firstName != null)
            return false;
        if (lastName != null ? !lastName.equals(candidate.lastName) : candidate.lastName != null)
            return false;
        if (description != null ? !description.equals(candidate.description) : candidate.description != null)
            return false;
        if (candidateStatus != null ? !candidateStatus.equals(candidate.candidateStatus) : candidate.candidateStatus != null)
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
        if (banned != candidate.banned) return false;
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
        if (disabilityGroup != null ? !disabilityGroup.equals(candidate.disabilityGroup) : candidate.disabilityGroup != null)
            return false;
        if (landingSource != null ? !landingSource.equals(candidate.landingSource) : candidate.landingSource != null)
            return false;
        if (certificates != null ? !certificates.equals(candidate.certificates) : candidate.certificates != null)
            return false;
        return experiments != null ? experiments.equals(candidate.experiments) : candidate.experiments == null;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = id != null ? id.hashCode() : 0;
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (candidateStatus != null ? candidateStatus.hashCode() : 0);
        // Folds the 64-bit pattern of each double into an int by XOR-ing its high and low halves,
        // the same result as Double.hashCode.
        temp = Double.doubleToLongBits(lat);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (yearsOfExperience != null ? yearsOfExperience.hashCode() : 0);
        result = 31 * result + (education != null ? education.hashCode() : 0);
        result = 31 * result + (languages != null ? languages.hashCode() : 0);
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (banned ? 1 : 0);
        result = 31 * result + (activeCandidate ? 1 : 0);
        result = 31 * result + viewsCount;
        result = 31 * result + newViewsCount;
        result = 31 * result + lastWeekViewsCount;
        result = 31 * result + profileFullness;
        result = 31 * result + (drivingLicenseCategories != null ? drivingLicenseCategories.hashCode() : 0);
        result = 31 * result + (hasVkClient ? 1 : 0);
        result = 31 * result + (medicalRecord ? 1 : 0);
        result = 31 * result + (vaccinated ? 1 : 0);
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
        result = 31 * result + (disabilityGroup != null ? disabilityGroup.hashCode() : 0);
        result = 31 * result + (landingSource != null ? landingSource.hashCode() : 0);
        result = 31 * result + (certificates != null ? certificates.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Gives Object's class name and hash form, not the field values.
        return super.toString();
    }

    /**
     * Holds eleven int scores that default to 0; it keeps Object's identity-based equals.
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class ProfileScores implements Parcelable {
        public int avatarScore;
        public int birthdayScore;
        public int descriptionScore;
        public int documentsScore;
        public int educationScore;
        public int emailScore;
        public int experiencesScore;
        public int languagesScore;
        public int nationalityScore;
        public int preferredProfessionIdsScore;
        public int videoResumeScore;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The writes must follow the same order as the reads in the Parcel constructor, since
            // a Parcel stores values without names.
            dest.writeInt(this.avatarScore);
            dest.writeInt(this.birthdayScore);
            dest.writeInt(this.descriptionScore);
            dest.writeInt(this.documentsScore);
            dest.writeInt(this.educationScore);
            dest.writeInt(this.emailScore);
            dest.writeInt(this.experiencesScore);
            dest.writeInt(this.languagesScore);
            dest.writeInt(this.nationalityScore);
            dest.writeInt(this.preferredProfessionIdsScore);
            dest.writeInt(this.videoResumeScore);
        }

        /**
         * The JSON mapper builds each instance through this constructor before it fills the
         * fields.
         */
        public ProfileScores() {
        }

        /**
         * Reads the ints back in the order writeToParcel wrote them.
         */
        protected ProfileScores(Parcel in) {
            this.avatarScore = in.readInt();
            this.birthdayScore = in.readInt();
            this.descriptionScore = in.readInt();
            this.documentsScore = in.readInt();
            this.educationScore = in.readInt();
            this.emailScore = in.readInt();
            this.experiencesScore = in.readInt();
            this.languagesScore = in.readInt();
            this.nationalityScore = in.readInt();
            this.preferredProfessionIdsScore = in.readInt();
            this.videoResumeScore = in.readInt();
        }

        /**
         * Parcel readers, including readParcelable in MyCandidate's constructor, use this to
         * rebuild instances.
         */
        public static final Parcelable.Creator<ProfileScores> CREATOR = new Parcelable.Creator<ProfileScores>() {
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
     * Two certificate flags that default to false; unlike ProfileScores, the class overrides
     * equals and hashCode, so MyCandidate.equals compares it by value.
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class CandidateCertificates implements Parcelable {
        public boolean skillbox;
        public boolean geekbrains;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            CandidateCertificates that = (CandidateCertificates) o;
            return skillbox == that.skillbox && geekbrains == that.geekbrains;
        }

        @Override
        public int hashCode() {
            // All four combinations hash differently: the first-declared flag alone gives 31, the
            // second alone 1, both 32 and neither 0.
            return 31 * (skillbox ? 1 : 0) + (geekbrains ? 1 : 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each boolean goes into the parcel as one byte, 1 or 0, in the order the Parcel
            // constructor reads them back.
            dest.writeByte(this.skillbox ? (byte) 1 : (byte) 0);
            dest.writeByte(this.geekbrains ? (byte) 1 : (byte) 0);
        }

        public CandidateCertificates() {
        }

        protected CandidateCertificates(Parcel in) {
            // Any non-zero byte reads back as true.
            this.skillbox = in.readByte() != 0;
            this.geekbrains = in.readByte() != 0;
        }

        public static final Parcelable.Creator<CandidateCertificates> CREATOR = new Parcelable.Creator<CandidateCertificates>() {
            @Override
            public CandidateCertificates createFromParcel(Parcel source) {
                return new CandidateCertificates(source);
            }

            @Override
            public CandidateCertificates[] newArray(int size) {
                return new CandidateCertificates[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.description);
        dest.writeString(this.candidateStatus);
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
        // writeParcelable stores the class name with each nested value, so a null profileScores,
        // avatar, nationality, videoResume or certificates comes back as null.
        dest.writeParcelable(this.profileScores, flags);
        // writeStringList and writeTypedList mark a null list, so createStringArrayList and
        // createTypedArrayList in the constructor return null for it rather than an empty list;
        // non-null lists come back as ArrayList.
        dest.writeStringList(this.drivingLicenseCategories);
        dest.writeByte(this.hasVkClient ? (byte) 1 : (byte) 0);
        dest.writeByte(this.medicalRecord ? (byte) 1 : (byte) 0);
        dest.writeByte(this.vaccinated ? (byte) 1 : (byte) 0);
        dest.writeByte(this.activeCandidate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.online ? (byte) 1 : (byte) 0);
        dest.writeByte(this.banned ? (byte) 1 : (byte) 0);
        dest.writeString(this.lastOnlineTime);
        dest.writeString(this.createdAt);
        dest.writeString(this.updatedAt);
        dest.writeString(this.highlightedTill);
        dest.writeString(this.email);
        dest.writeByte(this.confirmed ? (byte) 1 : (byte) 0);
        // writeValue stores a type tag with the value, so a null Integer survives the round trip,
        // which writeInt could not manage.
        dest.writeValue(this.notificationPeriod);
        dest.writeString(this.birthday);
        dest.writeByte(this.needRegistration ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.professions);
        dest.writeTypedList(this.prefProfessions);
        dest.writeParcelable(this.avatar, flags);
        dest.writeTypedList(this.experiences);
        dest.writeParcelable(this.nationality, flags);
        dest.writeParcelable(this.videoResume, flags);
        // The set goes through Java serialization, and the constructor casts the result back to
        // HashSet.
        dest.writeSerializable(this.experiments);
        dest.writeInt(hiddenRecruitersCount);
        dest.writeValue(this.disabilityGroup);
        dest.writeString(this.landingSource);
        dest.writeParcelable(this.certificates, flags);
    }

    /**
     * The JSON mapper creates each instance through this constructor and then sets the fields one
     * by one.
     */
    public MyCandidate() {
    }

    protected MyCandidate(Parcel in) {
        this.id = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.description = in.readString();
        this.candidateStatus = in.readString();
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
        // Each class loader passed here lets readParcelable find the CREATOR of the nested type.
        this.profileScores = in.readParcelable(ProfileScores.class.getClassLoader());
        this.drivingLicenseCategories = in.createStringArrayList();
        this.hasVkClient = in.readByte() != 0;
        this.medicalRecord = in.readByte() != 0;
        this.vaccinated = in.readByte() != 0;
        this.activeCandidate = in.readByte() != 0;
        this.online = in.readByte() != 0;
        this.banned = in.readByte() != 0;
        this.lastOnlineTime = in.readString();
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        this.highlightedTill = in.readString();
        this.email = in.readString();
        this.confirmed = in.readByte() != 0;
        // readValue returns the Integer that was written, or null if null was written.
        this.notificationPeriod = (Integer) in.readValue(Integer.class.getClassLoader());
        this.birthday = in.readString();
        this.needRegistration = in.readByte() != 0;
        this.professions = in.createTypedArrayList(Profession.CREATOR);
        this.prefProfessions = in.createTypedArrayList(Profession.CREATOR);
        this.avatar = in.readParcelable(Avatar.class.getClassLoader());
        this.experiences = in.createTypedArrayList(Experience.CREATOR);
        this.nationality = in.readParcelable(Nationalities.Nationality.class.getClassLoader());
        this.videoResume = in.readParcelable(VideoResume.class.getClassLoader());
        this.experiments = (HashSet<String>) in.readSerializable();
        this.hiddenRecruitersCount = in.readInt();
        this.disabilityGroup = (Integer) in.readValue(Integer.class.getClassLoader());
        this.landingSource = in.readString();
        this.certificates = in.readParcelable(CandidateCertificates.class.getClassLoader());
    }

    /**
     * Android's entry point for rebuilding a MyCandidate from a Parcel; createFromParcel hands the
     * work to the protected constructor.
     */
    public static final Parcelable.Creator<MyCandidate> CREATOR = new Parcelable.Creator<MyCandidate>() {
        @Override
        public MyCandidate createFromParcel(Parcel source) {
            return new MyCandidate(source);
        }

        @Override
        public MyCandidate[] newArray(int size) {
            return new MyCandidate[size];
        }
    };
}
