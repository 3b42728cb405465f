/*
 * Holds one candidate résumé as a recruiter sees it. LoganSquare fills it from JSON, using its
 * non-private fields and snake_case key names, and Android passes it between components as a
 * Parcelable. The purchase state combines a per-candidate flag stored in the app preferences,
 * which the static helpers set, read and clear, with the server's alreadyContacted value. Other
 * helpers derive display values, such as age, a certificate label and the highlight end time, from
 * the string fields. The Parcel constructor and writeToParcel must keep exactly the same field
 * order, and loadedAt travels only through the Parcel, never through JSON.
 */
package com.bellalor.android.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.Identifiable;
import com.bellalor.android.service.experiment.ExperimentManager;
import com.bellalor.android.util.DateUtils;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.StringUtils;

import java.text.ParseException;
import java.util.HashSet;
import java.util.List;

/**
 * Модель резюме для работадлателя
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CandidateForRecruiter implements Parcelable, Identifiable {

    /**
     * The three values getPurchaseStatus returns: IN_PROGRESS comes only from the local preference
     * flag, and the other two come from server data.
     */
    public enum PurchaseStatus {
        NOT_BOUGHT,         // Не куплено
        IN_PROGRESS,        // В процессе покупки
        BOUGHT              // Куплено
    }

    /**
     * The preference key is a fixed prefix with the id appended; a null id gives the suffix
     * "null", so all candidates without an id share one key.
     */
    public static boolean isPurchaseInProgress(String candidateId) {
        return App.getPreferences().getBoolean("CANDIDATE_PURCHASE_STATUS_IN_PROGRESS_id=" + candidateId);
    }

    /**
     * Writes false under the same key that isPurchaseInProgress reads and setPurchaseInProgress
     * writes, so all three methods must build the key the same way.
     */
    public static void clearPurchaseInProgress(String candidateId) {
        App.getPreferences().putBoolean("CANDIDATE_PURCHASE_STATUS_IN_PROGRESS_id=" + candidateId, false);
    }

    public static void setPurchaseInProgress(String candidateId) {
        App.getPreferences().putBoolean("CANDIDATE_PURCHASE_STATUS_IN_PROGRESS_id=" + candidateId, true);
    }

    /**
     * Android calls this to rebuild an instance from a Parcel through the protected constructor,
     * and to allocate typed arrays.
     */
    public static final Creator<CandidateForRecruiter> CREATOR = new Creator<CandidateForRecruiter>() {
        @Override
        public CandidateForRecruiter createFromParcel(Parcel in) {
            return new CandidateForRecruiter(in);
        }

        @Override
        public CandidateForRecruiter[] newArray(int size) {
            return new CandidateForRecruiter[size];
        }
    };
    public String id;
    public String firstName;
    public String lastName;
    public String description;
    public String candidateStatus;
    public double lat;
    /**
     * The Java field is longitude, while the JSON key is "long", a Java keyword that cannot be a
     * field name.
     */
    @JsonField(name = {"long"})
    public double longitude;
    public String address;
    public String education;
    public String languages;
    public String phone;
    public List<String> drivingLicenseCategories;
    public boolean hasVkClient;
    public boolean medicalRecord;
    public boolean vaccinated;
    public boolean activeCandidate;
    public boolean alreadyContacted;
    public boolean online;
    public boolean banned;
    public String lastOnlineTime;
    public String createdAt;
    public String updatedAt;
    public String highlightedTill;
    public String email;
    @JsonField(name = {"confirmed"})
    public boolean confirmed;
    public String birthday;
    public CommentForRecruiter comment;
    public List<Profession> professions;
    public List<Profession> prefProfessions;
    public Avatar avatar;
    public List<Experience> experiences;
    public Nationalities.Nationality nationality;
    public VideoResume videoResume;
    /**
     * Declared as HashSet because the Parcel constructor casts the result of readSerializable back
     * to this type, and the JSON mapper builds a HashSet.
     */
    public HashSet<String> experiments;

    /**
     * Left out of JSON, so a freshly parsed candidate has 0 here and only a Parcel carries the
     * value. equals and hashCode include it, so two copies of the same data loaded at different
     * times are not equal.
     */
    @JsonIgnore
    public long loadedAt;       // Момент времени, когда было загружено данное резюме
    /**
     * Boxed so that a missing or null disability group stays null instead of turning into 0.
     */
    public Integer disabilityGroup;
    public CandidateCertificates certificates;

    public CandidateForRecruiter() {
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them; adding, removing or moving
     * a field on one side only shifts every later read onto the wrong value. Each boolean travels
     * as one byte, where 0 means false.
     */
    protected CandidateForRecruiter(Parcel in) {
        id = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        description = in.readString();
        candidateStatus = in.readString();
        lat = in.readDouble();
        longitude = in.readDouble();
        address = in.readString();
        education = in.readString();
        languages = in.readString();
        phone = in.readString();
        drivingLicenseCategories = in.createStringArrayList();
        hasVkClient = in.readByte() != 0;
        medicalRecord = in.readByte() != 0;
        vaccinated = in.readByte() != 0;
        activeCandidate = in.readByte() != 0;
        alreadyContacted = in.readByte() != 0;
        online = in.readByte() != 0;
        banned = in.readByte() != 0;
        lastOnlineTime = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        highlightedTill = in.readString();
        email = in.readString();
        confirmed = in.readByte() != 0;
        birthday = in.readString();
        comment = in.readParcelable(CommentForRecruiter.class.getClassLoader());
        professions = in.createTypedArrayList(Profession.CREATOR);
        prefProfessions = in.createTypedArrayList(Profession.CREATOR);
        avatar = in.readParcelable(Avatar.class.getClassLoader());
        experiences = in.createTypedArrayList(Experience.CREATOR);
        nationality = in.readParcelable(Nationalities.Nationality.class.getClassLoader());
        videoResume = in.readParcelable(VideoResume.class.getClassLoader());
        // The unchecked cast depends on writeToParcel having written a HashSet, or null, through
        // writeSerializable.
        experiments = (HashSet<String>) in.readSerializable();
        loadedAt = in.readLong();
        // readValue pairs with writeValue, which records the type, so a null Integer comes back as
        // null.
        disabilityGroup = (Integer) in.readValue(Integer.class.getClassLoader());
        certificates = in.readParcelable(CandidateCertificates.class.getClassLoader());
    }

    /**
     * Checks the two flags in a fixed order and returns the label of the first one that is set, so
     * a candidate with both flags set gets only one label. Returns null when certificates is
     * missing or both flags are false.
     */
    public String getCertificateName() {
        if (certificates != null) {
            if (certificates.geekbrains) {
                return App.getAppContext().getString(R.string.profile_certificate_geekbrains);
            }
            if (certificates.skillbox) {
                return App.getAppContext().getString(R.string.profile_certificate_skillbox);
            }
        }
        return null;
    }

    /**
     * Turns highlightedTill into milliseconds through DateUtils.parseMillis with the shared
     * date-time pattern; whatever a null or malformed value produces is decided in parseMillis.
     */
    public long getHighlightedTillMillis() {
        return DateUtils.parseMillis(DateUtils.DATE_TIME_FORMAT.get(), highlightedTill);
    }

    /**
     * The local in-progress flag wins over server data: a candidate with alreadyContacted set and
     * a pending flag still reports IN_PROGRESS until clearPurchaseInProgress runs.
     */
    public PurchaseStatus getPurchaseStatus() {
        if (isPurchaseInProgress(id)) {
            return PurchaseStatus.IN_PROGRESS;
        }
        if (alreadyContacted) {
            return PurchaseStatus.BOUGHT;
        }
        return PurchaseStatus.NOT_BOUGHT;
    }

    /**
     * Returns -1 both for a birthday that StringUtils.isEmpty accepts and for one that DATE_FORMAT
     * cannot parse, and logs only the parse failure, so callers must read a negative result as
     * unknown.
     */
    public int getAge() {
        if (StringUtils.isEmpty(birthday)) {
            return -1;
        }
        try {
            return DateUtils.getYearsSince(DateUtils.DATE_FORMAT.get().parse(birthday));
        } catch (ParseException e) {
            ErrorLogger.log(e);
            return -1;
        }
    }

    public boolean hasPrefProfessions() {
        // False both for a null list and for an empty one.
        return prefProfessions != null && !prefProfessions.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CandidateForRecruiter that = (CandidateForRecruiter) o;

        if (Double.compare(that.lat, lat) != 0) return false;
        if (Double.compare(that.longitude, longitude) != 0) return false;
        if (activeCandidate != that.activeCandidate) return false;
        if (alreadyContacted != that.alreadyContacted) return false;
        if (hasVkClient != that.hasVkClient) return false;
        if (medicalRecord != that.medicalRecord) return false;
        if (vaccinated != that.vaccinated) return false;
        if (id != null ? !id.equals(that.id) : that.id != null)
            return false;
        if (firstName != null ? !firstName.equals(that.firstName) : that.firstName != null)
            return false;
        if (lastName != null ? !lastName.equals(that.lastName) : that.lastName != null)
            return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        if (candidateStatus != null ? !candidateStatus.equals(that.candidateStatus) : that.candidateStatus != null)
            return false;
        if (address != null ? !address.equals(that.address) : that.address != null)
            return false;
        if (education != null ? !education.equals(that.education) : that.education != null)
            return false;
        if (languages != null ? !languages.equals(that.languages) : that.languages != null)
            return false;
        if (phone != null ? !phone.equals(that.phone) : that.phone != null)
            return false;
        if (banned != that.banned) return false;
        if (drivingLicenseCategories != null ? !drivingLicenseCategories.equals(that.drivingLicenseCategories) : that.drivingLicenseCategories != null)
            return false;
        if (createdAt != null ? !createdAt.equals(that.createdAt) : that.createdAt != null)
            return false;
        if (updatedAt != null ? !updatedAt.equals(that.updatedAt) : that.updatedAt != null)
            return false;
        if (email != null ? !email.equals(that.email) : that.email != null)
            return false;
        if (confirmed != that.confirmed)
            return false;
        if (birthday != null ? !birthday.equals(that.birthday) : that.birthday != null)
            return false;
        if (professions != null ? !professions.equals(that.professions) : that.professions != null)
            return false;
        if (prefProfessions != null ? !prefProfessions.equals(that.prefProfessions) : that.prefProfessions != null)
            return false;
        if (avatar != null ? !avatar.equals(that.avatar) : that.avatar != null)
            return false;
        if (experiences != null ? !experiences.equals(that.experiences) : that.experiences != null)
            return false;
        if (nationality != null ? !nationality.equals(that.nationality) : that.nationality != null)
            return false;
        if (videoResume != null ? !videoResume.equals(that.videoResume) : that.videoResume != null)
            return false;
        if (loadedAt != that.loadedAt)
            return false;
        if (disabilityGroup != null ? !disabilityGroup.equals(that.disabilityGroup) : that.disabilityGroup != null)
            return false;
        if (certificates != null ? !certificates.equals(that.certificates) : that.certificates != null)
            return false;
        return experiments != null ? experiments.equals(that.experiments) : that.experiments == null;
    }

    /**
     * True only when hasVkClient is set and the experiment flag is enabled. The flag is read on
     * every call, so the result can change during the object's life.
     */
    public boolean isNoChatForVkMiniappEnabled() {
        return hasVkClient && ExperimentManager.getInstance().isEnabled(ExperimentManager.Flag.EXP_RECRUITER_NO_CHAT_FOR_VKMINIAPP);
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (candidateStatus != null ? candidateStatus.hashCode() : 0);
        long temp = Double.doubleToLongBits(lat);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (education != null ? education.hashCode() : 0);
        result = 31 * result + (languages != null ? languages.hashCode() : 0);
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (banned ? 1 : 0);
        result = 31 * result + (activeCandidate ? 1 : 0);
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
        result = 31 * result + (nationality != null ? nationality.hashCode() : 0);
        result = 31 * result + (videoResume != null ? videoResume.hashCode() : 0);
        result = 31 * result + (experiments != null ? experiments.hashCode() : 0);
        result = 31 * result + (int) (loadedAt ^ (loadedAt >>> 32));
        result = 31 * result + (disabilityGroup != null ? disabilityGroup.hashCode() : 0);
        result = 31 * result + (certificates != null ? certificates.hashCode() : 0);
        return result;
    }

    public boolean isActiveCandidate() {
        return activeCandidate;
    }

    /**
     * Chat is available exactly when the no-chat experiment does not apply to this candidate.
     */
    public boolean isChatAvailable() {
        return !isNoChatForVkMiniappEnabled();
    }

    @Override
    public String toString() {
        // Delegates to Object.toString, so the output shows the class name and the hash from
        // hashCode, not the field values.
        return super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(description);
        dest.writeString(candidateStatus);
        dest.writeDouble(lat);
        dest.writeDouble(longitude);
        dest.writeString(address);
        dest.writeString(education);
        dest.writeString(languages);
        dest.writeString(phone);
        dest.writeStringList(drivingLicenseCategories);
        dest.writeByte((byte) (hasVkClient ? 1 : 0));
        dest.writeByte((byte) (medicalRecord ? 1 : 0));
        dest.writeByte((byte) (vaccinated ? 1 : 0));
        dest.writeByte((byte) (activeCandidate ? 1 : 0));
        dest.writeByte((byte) (alreadyContacted ? 1 : 0));
        dest.writeByte((byte) (online ? 1 : 0));
        dest.writeByte((byte) (banned ? 1 : 0));
        dest.writeString(lastOnlineTime);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeString(highlightedTill);
        dest.writeString(email);
        dest.writeByte((byte) (confirmed ? 1 : 0));
        dest.writeString(birthday);
        dest.writeParcelable(comment, flags);
        dest.writeTypedList(professions);
        dest.writeTypedList(prefProfessions);
        dest.writeParcelable(avatar, flags);
        dest.writeTypedList(experiences);
        dest.writeParcelable(nationality, flags);
        dest.writeParcelable(videoResume, flags);
        // The set goes through Java serialization, which keeps its concrete HashSet type for the
        // cast on reading.
        dest.writeSerializable(experiments);
        dest.writeLong(loadedAt);
        // writeValue records a type marker, so a null disabilityGroup survives the round trip.
        dest.writeValue(disabilityGroup);
        dest.writeParcelable(certificates, flags);
    }

    /**
     * Holds two certificate flags that its own mapper reads from JSON. equals and hashCode cover
     * both flags, so CandidateForRecruiter.equals compares certificates by value.
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class CandidateCertificates implements Parcelable {
        public static final Creator<CandidateCertificates> CREATOR = new Creator<CandidateCertificates>() {
            @Override
            public CandidateCertificates createFromParcel(Parcel in) {
                return new CandidateCertificates(in);
            }

            @Override
            public CandidateCertificates[] newArray(int size) {
                return new CandidateCertificates[size];
            }
        };
        public boolean skillbox;
        public boolean geekbrains;

        public CandidateCertificates() {
        }

        /**
         * Reads the flags in the same order writeToParcel writes them, skillbox first.
         */
        protected CandidateCertificates(Parcel in) {
            skillbox = in.readByte() != 0;
            geekbrains = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (skillbox ? 1 : 0));
            dest.writeByte((byte) (geekbrains ? 1 : 0));
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            CandidateCertificates that = (CandidateCertificates) o;

            if (skillbox != that.skillbox) return false;
            return geekbrains == that.geekbrains;
        }

        @Override
        public int hashCode() {
            // Combines the two flags into one of four values: 0 when both are false, 1 or 31 when
            // one is set, and 32 when both are set.
            int result = (skillbox ? 1 : 0);
            result = 31 * result + (geekbrains ? 1 : 0);
            return result;
        }
    }
}
