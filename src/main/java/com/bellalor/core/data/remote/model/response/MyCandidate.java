/*
 * Holds a candidate profile that the LoganSquare mapper fills straight into its public fields, and
 * that is passed between Android components as a Parcelable. Helper methods derive values from the
 * raw strings and lists: a formatted birthday, an age, a verified label, profession ids, and
 * whether location and profile are complete. equals and hashCode give value equality over a fixed
 * subset of fields. writeToParcel and the Parcel constructor must move the same fields in the same
 * order, and nested types cross the Parcel through their own Parcelable code.
 */
package com.bellalor.core.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalRecord;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import app.resources3.StringRes;

/**
 * LoganSquare considers every non-private field, but a field travels through JSON only if
 * MyCandidate$$JsonObjectMapper handles its key in both parseField and serialize. A new field also
 * needs a place in the Parcel pair below, and in equals and hashCode if it should count toward
 * equality.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class MyCandidate implements Parcelable, LocalRecord {

	public String id;
	public String firstName;
	public String lastName;
	public String description;
	public String candidateStatus;
	public double latitude;
	/**
	 * long is a Java keyword, so the field is named longitude and the annotation binds it to the
	 * JSON key long.
	 */
	@JsonField(name = "long")
	public double longitude;
	public String address;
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
	public boolean agreementFlRu;
	public String birthday;
	public boolean needRegistration;
	public boolean hasResume;
	// the save-search dialogs after sign-in were already shown to this candidate
	public boolean searchDialogsShown;
	public List<Profession> professions;
	public List<Profession> preferredProfessions;
	public Avatar avatar;
	public List<Experience> experiences;
	public Nationalities.Nationality nationality;
	public VideoResume videoResume;
	/**
	 * A set, so repeated experiment names collapse to one entry. It crosses a Parcel through Java
	 * serialization rather than as a string list.
	 */
	public HashSet<String> experiments;
	public int hiddenRecruitersCount;
	/**
	 * Boxed so that null can stand for no value. writeValue and readValue carry that null through
	 * a Parcel.
	 */
	public Integer disabilityGroup;
	// источник с которого пришли
	public String landingSource;
	// сертфикаты
	public CandidateCertificates certificates;

	/**
	 * Returns null when TextHelper.isEmpty2 reports birthday empty, or when
	 * DateTimeUtils.dayFormat cannot parse it. Otherwise the parsed date goes through a Calendar
	 * into TextHelper.formatDate. A parse failure is printed rather than thrown, so callers must
	 * handle the null.
	 */
	public String formatBirthday() {
		String s = null;
		if (!TextHelper.isEmpty2(birthday)) {
			Date date = null;
			try {
				date = DateTimeUtils.dayFormat.get().parse(birthday);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				s = TextHelper.formatDate(calendar);
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
		return s;
	}

	/**
	 * Non-null only when certificates exist and their employmentCenter flag is set. The text is
	 * the verified_label string resource read through App.getInstance().
	 */
	public String getVerifiedLabel() {
		if(certificates != null && certificates.employmentCenter) {
			return App.getInstance().getString(StringRes.verified_label);
		} else {
			return null;
		}
	}

	/**
	 * Converts the millisecond value from DateTimeUtils.parseTimeMillis to whole seconds with
	 * truncation, so 1700500 gives 1700. Any value of 0 or below becomes 0, so a negative number
	 * is never returned.
	 */
	public long getHighlightedTillSeconds() {
		final long time = DateTimeUtils.parseTimeMillis(highlightedTill);
		return time > 0 ? time / 1000 : 0;
	}

	/**
	 * Returns null when preferredProfessions is null and an empty list when it is empty. Otherwise
	 * it returns each profession's id in list order, in a new list that callers can change without
	 * affecting this object.
	 */
	public ArrayList<Integer> getProfessionIds(){
		if(preferredProfessions == null) return null;
		final ArrayList<Integer> professionIds = new ArrayList<>();
		for(Profession p : preferredProfessions) {
			professionIds.add(p.id);
		}
		return professionIds;
	}

	/**
	 * Returns -1 when birthday is empty or unparseable, logging the parse failure through Logger2,
	 * so callers can tell a missing age from a real one. Otherwise it returns whatever
	 * DateTimeUtils.getAgeYears computes for the parsed date.
	 */
	public int getAge() {
		int age =  -1;
		if(!TextHelper.isEmpty2(birthday)) {
			try {
				final Date date = DateTimeUtils.dayFormat.get().parse(birthday);
				age = DateTimeUtils.getAgeYears(date);
			} catch (ParseException e) {
				Logger2.logException(e);
			}
		}
		return age;
	}

	/**
	 * Compares exactly the fields that hashCode hashes. profileScores, online, lastOnlineTime,
	 * highlightedTill, hasResume and searchDialogsShown are left out of both, so two candidates
	 * that differ only in those are equal. Doubles use Double.compare, which treats NaN as equal
	 * to NaN and 0.0 as unequal to -0.0, matching the doubleToLongBits hashing. The classes must
	 * match exactly, so a subclass instance never equals a MyCandidate.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		MyCandidate candidate = (MyCandidate) o;

		if (Double.compare(candidate.latitude, latitude) != 0) return false;
		if (Double.compare(candidate.longitude, longitude) != 0) return false;
		if (activeCandidate != candidate.activeCandidate) return false;
		if (viewsCount != candidate.viewsCount) return false;
		if (newViewsCount != candidate.newViewsCount) return false;
		if (lastWeekViewsCount != candidate.lastWeekViewsCount) return false;
		if (profileFullness != candidate.profileFullness) return false;
		if (hasVkClient != candidate.hasVkClient) return false;
		if (medicalRecord != candidate.medicalRecord) return false;
		if (vaccinated != candidate.vaccinated) return false;
		if (agreementFlRu != candidate.agreementFlRu) return false;
		if (id != null ? !id.equals(candidate.id) : candidate.id != null) return false;
		if (firstName != null ? !firstName.equals(candidate.firstName) : candidate.firstName != null) return false;
		if (lastName != null ? !lastName.equals(candidate.lastName) : candidate.lastName != null) return false;
		if (description != null ? !description.equals(candidate.description) : candidate.description != null)
			return false;
		if (candidateStatus != null ? !candidateStatus.equals(candidate.candidateStatus) : candidate.candidateStatus != null)
			return false;
		if (address != null ? !address.equals(candidate.address) : candidate.address != null) return false;
		if (education != null ? !education.equals(candidate.education) : candidate.education != null) return false;
		if (languages != null ? !languages.equals(candidate.languages) : candidate.languages != null) return false;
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
		if (needRegistration != candidate.needRegistration) return false;
		if (birthday != null ? !birthday.equals(candidate.birthday) : candidate.birthday != null) return false;
		if (professions != null ? !professions.equals(candidate.professions) : candidate.professions != null) return false;
		if (preferredProfessions != null ? !preferredProfessions.equals(candidate.preferredProfessions) : candidate.preferredProfessions != null) return false;
		if (avatar != null ? !avatar.equals(candidate.avatar) : candidate.avatar != null) return false;
		if (experiences != null ? !experiences.equals(candidate.experiences) : candidate.experiences != null) return false;
		if (nationality != null ? !nationality.equals(candidate.nationality) : candidate.nationality != null) return false;
		if (videoResume != null ? !videoResume.equals(candidate.videoResume) : candidate.videoResume != null) return false;
		if (hiddenRecruitersCount != candidate.hiddenRecruitersCount) return false;
		if (disabilityGroup != null ? !disabilityGroup.equals(candidate.disabilityGroup) : candidate.disabilityGroup != null) return false;
		if (landingSource != null ? !landingSource.equals(candidate.landingSource) : candidate.landingSource != null) return false;
		if (certificates != null ? !certificates.equals(candidate.certificates) : candidate.certificates != null) return false;
		return experiments != null ? experiments.equals(candidate.experiments) : candidate.experiments == null;

	}

	/**
	 * True only when GpsLocationTracker accepts the coordinate pair and an address is present;
	 * coordinates alone do not count.
	 */
	public boolean hasLocation() {
		return GpsLocationTracker.isValidCoordinate(latitude, longitude) && !TextHelper.isEmpty2(address);
	}

	public boolean hasPreferredProfessions() {
		return preferredProfessions != null && !preferredProfessions.isEmpty();
	}

	/**
	 * Needs getAge() above zero, so a missing or unreadable birthday (-1) makes the profile
	 * incomplete, and so does an age of 0. It also needs a location as hasLocation defines it.
	 */
	public boolean isComplete() {
		return getAge() > 0 && hasLocation();
	}

	/**
	 * Folds each field into result with the multiplier 31. Null references add 0, and booleans add
	 * 1 or 0. Each double is turned into its 64-bit pattern, and the upper and lower halves are
	 * XORed into one int.
	 */
	@Override
	public int hashCode() {
		int result;
		long temp;
		result = id != null ? id.hashCode() : 0;
		result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
		result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
		result = 31 * result + (description != null ? description.hashCode() : 0);
		result = 31 * result + (candidateStatus != null ? candidateStatus.hashCode() : 0);
		temp = Double.doubleToLongBits(latitude);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(longitude);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		result = 31 * result + (address != null ? address.hashCode() : 0);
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
		result = 31 * result + (agreementFlRu ? 1 : 0);
		result = 31 * result + (birthday != null ? birthday.hashCode() : 0);
		result = 31 * result + (needRegistration ? 1 : 0);
		result = 31 * result + (professions != null ? professions.hashCode() : 0);
		result = 31 * result + (preferredProfessions != null ? preferredProfessions.hashCode() : 0);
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

	/**
	 * Keeps Object's class-name-and-hash form, so logged instances show no field values.
	 */
	@Override
	public String toString() {
		return super.toString();
	}

	/**
	 * Used by the JSON mapper, which creates an empty instance and then assigns the fields one key
	 * at a time.
	 */
	public MyCandidate() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * This order is the wire format. The Parcel constructor must read the same fields in the same
	 * order with matching calls, or every later field is read from the wrong bytes. Booleans are
	 * written as single bytes, 1 or 0. A null list written by writeTypedList or writeStringList
	 * comes back as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.firstName);
		dest.writeString(this.lastName);
		dest.writeString(this.description);
		dest.writeString(this.candidateStatus);
		dest.writeDouble(this.latitude);
		dest.writeDouble(this.longitude);
		dest.writeString(this.address);
		dest.writeString(this.education);
		dest.writeString(this.languages);
		dest.writeString(this.phone);
		dest.writeInt(this.viewsCount);
		dest.writeInt(this.newViewsCount);
		dest.writeInt(this.lastWeekViewsCount);
		dest.writeInt(this.profileFullness);
		dest.writeParcelable(this.profileScores, flags);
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
		dest.writeByte(this.agreementFlRu ? (byte) 1 : (byte) 0);
		dest.writeString(this.birthday);
		dest.writeByte(this.needRegistration ? (byte) 1 : (byte) 0);
		dest.writeByte(this.hasResume ? (byte) 1 : (byte) 0);
		dest.writeByte(this.searchDialogsShown ? (byte) 1 : (byte) 0);
		dest.writeTypedList(this.professions);
		dest.writeTypedList(this.preferredProfessions);
		dest.writeParcelable(this.avatar, flags);
		dest.writeTypedList(this.experiences);
		dest.writeParcelable(this.nationality, flags);
		dest.writeParcelable(this.videoResume, flags);
		dest.writeSerializable(this.experiments);
		dest.writeInt(this.hiddenRecruitersCount);
		dest.writeValue(this.disabilityGroup);
		dest.writeString(this.landingSource);
		dest.writeParcelable(this.certificates, flags);
	}

	/**
	 * Reads fields in exactly the order writeToParcel wrote them, and any non-zero byte reads as
	 * true. Each nested Parcelable is read with its own class's loader.
	 */
	protected MyCandidate(Parcel in) {
		this.id = in.readString();
		this.firstName = in.readString();
		this.lastName = in.readString();
		this.description = in.readString();
		this.candidateStatus = in.readString();
		this.latitude = in.readDouble();
		this.longitude = in.readDouble();
		this.address = in.readString();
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
		this.agreementFlRu = in.readByte() != 0;
		this.birthday = in.readString();
		this.needRegistration = in.readByte() != 0;
		this.hasResume = in.readByte() != 0;
		this.searchDialogsShown = in.readByte() != 0;
		this.professions = in.createTypedArrayList(Profession.CREATOR);
		this.preferredProfessions = in.createTypedArrayList(Profession.CREATOR);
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
	 * Android looks up this public static CREATOR field to rebuild instances from a Parcel.
	 * newArray only allocates an empty array of the requested size.
	 */
	public static final Creator<MyCandidate> CREATOR = new Creator<MyCandidate>() {
		@Override
		public MyCandidate createFromParcel(Parcel source) {
			return new MyCandidate(source);
		}

		@Override
		public MyCandidate[] newArray(int size) {
			return new MyCandidate[size];
		}
	};

	/**
	 * Eleven int fields, each defaulting to 0, carried in MyCandidate.profileScores. Their JSON
	 * goes through MyCandidate$ProfileScores$$JsonObjectMapper, and none of them affects
	 * MyCandidate's equals or hashCode.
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

		public ProfileScores() {
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Writes the eleven ints in field order, and the Parcel constructor below reads them back
		 * in the same order, so reordering one side alone swaps scores.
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
}
