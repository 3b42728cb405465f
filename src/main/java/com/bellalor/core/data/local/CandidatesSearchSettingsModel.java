/*
 * Holds the candidate search filters (location, distance, age range, experience, nationality,
 * gender, yes/no flags, licence categories, query and sort) and carries them through JSON, an
 * Android Parcel and in-memory copies. loadSaved and save keep the model as JSON text under the
 * "SEARCH_SETTINGS_MODEL" key of App.getSettings(). updateFiltersCount recounts how many filters
 * are active, comparing the location with a previous model. Distance moves along a fixed step
 * scale through distanceToStep and stepToDistance, and getDistance forces the default of 15 unless
 * the user picked the distance. equals and hashCode treat coordinates that match to four decimal
 * places as the same location.
 */
package com.bellalor.core.data.local;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.LatLngTypeConverter;
import com.bellalor.core.App;
import com.bellalor.core.data.remote.model.response.Nationalities;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.JsonUtils;
import com.bellalor.core.util.Logger2;

import java.util.List;

import maps.wrapper.LatLng;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.ANNOTATIONS_ONLY, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CandidatesSearchSettingsModel implements Parcelable, Cloneable {

    /**
     * Null means no bound on that side; updateFiltersCount counts the age filter only when ageFrom
     * is above 14 or ageTo is below 70.
     */
    @JsonField
    private Integer ageFrom, ageTo;
    @JsonField
    private boolean hasPhoto, hasVideoResume, hasComment, showBought, skillbrainsCertificate, hasMedicalRecord;
    @JsonField
    private List<String> drivingLicenseCategories;
    @JsonField(typeConverter = LatLngTypeConverter.class)
    private LatLng latLng;
    @JsonField
    private String locationStr, query, sort, cityAndStreet;
    @JsonField
    private Integer distance, monthsOfExperience;
    @JsonField
    private boolean distanceIsSelectedByUser, onlyOnline;
    /**
     * filtersCount is stored and serialized but only recomputed by updateFiltersCount and zeroed
     * by reset. A gender of 0 counts as no filter, and any positive value counts as one.
     */
    @JsonField
    private int filtersCount, gender;
    @JsonField
    private Nationalities.Nationality nationality;
    /**
     * These fields are kept out of the JSON. autoSave starts true and decides whether save()
     * writes anything. distanceIncreased and extraInfo travel only through the Parcel, and reset
     * clears them.
     */
    @JsonIgnore
    private boolean autoSave = true, distanceIncreased;
    @JsonIgnore
    private String extraInfo;

    public CandidatesSearchSettingsModel() {
        super();
    }

    /**
     * Recomputes the count from zero, adding one for each of 13 conditions that holds. Example:
     * same location as the old model, distance 15, gender 2, ageFrom 18, ageTo 70 and hasPhoto
     * true gives 0 + 0 + 1 + 1 + 1 = 3.
     */
    public void updateFiltersCount(final CandidatesSearchSettingsModel oldSearchSettingsModel) {
        filtersCount = 0;
        if (!isSameLocation(oldSearchSettingsModel))
            filtersCount++;
        // Reads the field directly rather than through getDistance, so a null distance counts as a
        // filter. A non-null Integer is unboxed and compared numerically with 15.
        if (distance == null || distance != getDefaultDistance())
            filtersCount++;
        if (monthsOfExperience != null)
            filtersCount++;
        if (nationality != null)
            filtersCount++;
        if (gender > 0)
            filtersCount++;
        // && binds tighter than ||, so either bound moving inward adds just one. ageFrom 14 with
        // ageTo 70 adds nothing; ageFrom 20 with ageTo 40 adds one.
        if (ageFrom != null && ageFrom > 14 || ageTo != null && ageTo < 70)
            filtersCount++;
        if (hasPhoto)
            filtersCount++;
        if (hasVideoResume)
            filtersCount++;
        if (hasMedicalRecord)
            filtersCount++;
        if (hasComment)
            filtersCount++;
        if (showBought)
            filtersCount++;
        if (skillbrainsCertificate)
            filtersCount++;
        // An empty list counts the same as null.
        if (drivingLicenseCategories!= null && !drivingLicenseCategories.isEmpty())
            filtersCount++;
    }


    /**
     * 15 falls on step 4 of the distanceToStep scale.
     */
    public int getDefaultDistance() {
        return 15;
    }


    // Moves the distance two steps up; past the last step it becomes 2000
    public void increaseDistance() {
        // Marks the distance as user-chosen so getDistance stops replacing it. Examples: 15 is
        // step 4, plus two is step 6, which gives 25. 50 is step 11, plus two is step 13, which
        // gives -1 and so 2000. A null distance goes straight to 2000, and 2000 stays 2000.
        distanceIsSelectedByUser = true;
        int newDistance = distance == null ? -1 : stepToDistance(distanceToStep(distance) + 2);
        distance = newDistance == -1 ? 2000 : newDistance;
    }

    public Nationalities.Nationality getNationality() {
        return nationality;
    }

    public void setNationality(Nationalities.Nationality nationality) {
        this.nationality = nationality;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Sets the value and the flag together; reset uses it to restore the default unselected
     * distance.
     */
    public void setDistanceAndSelection(Integer distance, boolean selectedByUser) {
        this.distance = distance;
        distanceIsSelectedByUser = selectedByUser;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    /**
     * This getter has a side effect: when the distance was not user-selected, it overwrites the
     * field with 15 before returning. equals, hashCode, updateFiltersCount and the Parcel code
     * read the field directly, so they see whatever was stored until this runs.
     */
    public Integer getDistance() {
        if (!distanceIsSelectedByUser)
            distance = getDefaultDistance();
        return distance;
    }

    public boolean isDistanceSelectedByUser() {
        return distanceIsSelectedByUser;
    }

    public void setDistanceIsSelectedByUser(boolean distanceIsSelectedByUser) {
        this.distanceIsSelectedByUser = distanceIsSelectedByUser;
    }

    public Integer getAgeFrom() {
        return ageFrom;
    }

    public void setAgeFrom(Integer ageFrom) {
        this.ageFrom = ageFrom;
    }

    public Integer getAgeTo() {
        return ageTo;
    }

    public void setAgeTo(Integer ageTo) {
        this.ageTo = ageTo;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public Integer getMonthsOfExperience() {
        return monthsOfExperience;
    }

    public void setMonthsOfExperience(Integer monthsOfExperience) {
        this.monthsOfExperience = monthsOfExperience;
    }

    // Coordinates are compared rounded to four decimal places
    public boolean isSameLocation(CandidatesSearchSettingsModel anotherSearchSettingModel) {
        // A null other model gives false. The same reference, including both being null, gives
        // true, and only one null gives false. Example: latitudes 52.52004 and 52.52006 scale and
        // round to 525200 and 525201, so they do not match.
        if (anotherSearchSettingModel == null) return false;
        if (latLng == anotherSearchSettingModel.latLng) return true;
        if (latLng == null || anotherSearchSettingModel.latLng == null) return false;
        LatLng anotherLatLng = anotherSearchSettingModel.latLng;
        return Math.round(anotherLatLng.latitude * 10000d) / 10000d == Math.round(latLng.latitude * 10000d) / 10000d
                && Math.round(anotherLatLng.longitude * 10000d) / 10000d == Math.round(latLng.longitude * 10000d) / 10000d;
    }

    public boolean hasLatLng() {
        // A non-null position must also pass GpsLocationTracker.isValidCoordinate.
        return latLng != null && GpsLocationTracker.isValidCoordinate(latLng.latitude, latLng.longitude);
    }

    public String getLocationStr() {
        return locationStr;
    }

    public void setLocationStr(String locationStr) {
        this.locationStr = locationStr;
    }

    public String getCityAndStreet() {
        return cityAndStreet;
    }

    public void setCityAndStreet(String cityAndStreet) {
        this.cityAndStreet = cityAndStreet;
    }

    public String getQuery() {
        return query;
    }

    /**
     * Returns the same value as getQuery.
     */
    public String getSearchQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Maps a distance onto steps 1 to 13. 1 is step 1, then 5-wide bands run up to 50, and 51 to
     * 100 is step 12. Anything above 100, and anything below 1 such as 0 or a negative number,
     * falls to step 13. Example: 12 gives step 4.
     */
    public static int distanceToStep(int distance) {
        if (distance == 1) return 1;
        if (distance > 1 && distance <= 5) return 2;
        if (distance > 5 && distance <= 10) return 3;
        if (distance > 10 && distance <= 15) return 4;
        if (distance > 15 && distance <= 20) return 5;
        if (distance > 20 && distance <= 25) return 6;
        if (distance > 25 && distance <= 30) return 7;
        if (distance > 30 && distance <= 35) return 8;
        if (distance > 35 && distance <= 40) return 9;
        if (distance > 40 && distance <= 45) return 10;
        if (distance > 45 && distance <= 50) return 11;
        if (distance > 50 && distance <= 100) return 12;
        return 13;
    }

    /**
     * Works as the inverse for steps up to 12, returning the upper edge of each band, so 12
     * becomes step 4 and then 15. Steps at or below 1 give 1, and steps of 13 and above give -1,
     * which increaseDistance turns into 2000.
     */
    public static int stepToDistance(int distanceStep) {
        if (distanceStep <= 1) return 1;
        if (distanceStep == 2) return 5;
        if (distanceStep == 3) return 10;
        if (distanceStep == 4) return 15;
        if (distanceStep == 5) return 20;
        if (distanceStep == 6) return 25;
        if (distanceStep == 7) return 30;
        if (distanceStep == 8) return 35;
        if (distanceStep == 9) return 40;
        if (distanceStep == 10) return 45;
        if (distanceStep == 11) return 50;
        if (distanceStep == 12) return 100;
        return -1;
    }

    public static boolean hasQuery(CandidatesSearchSettingsModel searchSettingsModel) {
        // A null model, or a null or empty query, gives false.
        return searchSettingsModel != null && !TextUtils.isEmpty(searchSettingsModel.query);
    }

    public void reset(boolean clearBrandBlocksParams) {
        // Returns every filter to its default, with the distance back to 15 and unselected.
        // Location fields and autoSave are kept, which is why clearLocation clears the location
        // itself before calling this.
        query = null;
        monthsOfExperience = null;
        onlyOnline = false;
        setDistanceAndSelection(getDefaultDistance(), false);
        sort = null;
        filtersCount = 0;
        nationality = null;
        gender = 0;
        ageFrom = null;
        ageTo = null;
        skillbrainsCertificate = false;
        showBought = false;
        hasComment = false;
        hasMedicalRecord = false;
        hasVideoResume = false;
        hasPhoto = false;
        drivingLicenseCategories = null;
        distanceIncreased = false;
        extraInfo = null;
    }

    public static CandidatesSearchSettingsModel loadSaved() {
        // When JsonUtils gives null, a default model is returned instead, so callers never receive
        // null.
        CandidatesSearchSettingsModel searchSettingsModel = JsonUtils.parseObject(App.getSettings().getString("SEARCH_SETTINGS_MODEL"), CandidatesSearchSettingsModel.class);
        if (searchSettingsModel == null)
            return new CandidatesSearchSettingsModel();
        return searchSettingsModel;
    }

    public void save() {
        // With autoSave false, nothing is persisted and the previously saved JSON stays.
        if (autoSave)
            App.getSettings().putString("SEARCH_SETTINGS_MODEL", JsonUtils.toJson(this));
    }

    public void setLocation(LatLng latLng, String locationStr, String cityAndStreet) {
        // Sets all three location fields together; filtersCount is not touched and needs
        // updateFiltersCount afterwards.
        this.latLng = latLng;
        this.locationStr = locationStr;
        this.cityAndStreet = cityAndStreet;

    }

    public boolean isOnlyOnline() {
        return onlyOnline;
    }

    public void setOnlyOnline(boolean onlyOnline) {
        this.onlyOnline = onlyOnline;
    }

    public void clearLocation(boolean clearBrandBlocksParams) {
        // Clears the location, then everything reset clears.
        latLng = null;
        cityAndStreet = null;
        locationStr = null;
        reset(clearBrandBlocksParams);
    }

    public static String getDisplayLocation(CandidatesSearchSettingsModel searchSettingsModel, boolean showAllStationNames) {
        // searchSettingsModel is dereferenced, so it must be non-null.
        return pickCityOrLocation(searchSettingsModel.cityAndStreet, searchSettingsModel.locationStr, showAllStationNames);
    }

    public static String pickCityOrLocation(String cityAndStreet, String locationStr, boolean showAllStationNames) {
        // Prefers cityAndStreet, falls back to locationStr, and returns null when both are empty.
        // Example: ("", "Center") gives "Center".
        if (TextUtils.isEmpty(cityAndStreet))
            return !TextUtils.isEmpty(locationStr) ? locationStr : null;
        else return cityAndStreet;
    }

    public boolean isHasMedicalRecord() {
        return hasMedicalRecord;
    }

    public void setHasMedicalRecord(boolean hasMedicalRecord) {
        this.hasMedicalRecord = hasMedicalRecord;
    }

    public boolean isHasPhoto() {
        return hasPhoto;
    }

    public void setHasPhoto(boolean hasPhoto) {
        this.hasPhoto = hasPhoto;
    }

    public boolean isHasVideoResume() {
        return hasVideoResume;
    }

    public void setHasVideoResume(boolean hasVideoResume) {
        this.hasVideoResume = hasVideoResume;
    }

    public boolean isHasComment() {
        return hasComment;
    }

    public void setHasComment(boolean hasComment) {
        this.hasComment = hasComment;
    }

    public boolean isShowBought() {
        return showBought;
    }

    public void setShowBought(boolean showBought) {
        this.showBought = showBought;
    }

    public boolean isSkillbrainsCertificate() {
        return skillbrainsCertificate;
    }

    public void setSkillbrainsCertificate(boolean skillbrainsCertificate) {
        this.skillbrainsCertificate = skillbrainsCertificate;
    }

    public List<String> getDrivingLicenseCategories() {
        return drivingLicenseCategories;
    }

    public void setDrivingLicenseCategories(List<String> drivingLicenseCategories) {
        this.drivingLicenseCategories = drivingLicenseCategories;
    }

    public int getFiltersCount() {
        return filtersCount;
    }

    public void setFiltersCount(int filtersCount) {
        this.filtersCount = filtersCount;
    }

    public void setDistanceIncreased(boolean distanceIncreased) {
        this.distanceIncreased = distanceIncreased;
    }


    @Override
    public CandidatesSearchSettingsModel clone() {
        // Object.clone copies the fields shallowly, so the licence list, latLng and nationality
        // objects are shared with the copy, and changing the list through either model changes
        // both. The class is Cloneable, and if cloning still fails the error is logged and null is
        // returned.
        try {
            return (CandidatesSearchSettingsModel) super.clone();
        } catch (CloneNotSupportedException e) {
            Logger2.logException(e);
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        // Compares the filter fields but not filtersCount, locationStr, cityAndStreet, autoSave,
        // distanceIncreased or extraInfo. Two models that differ only in those fields are equal.
        if (o == null || getClass() != o.getClass()) return false;

        CandidatesSearchSettingsModel that = (CandidatesSearchSettingsModel) o;

        if (query != null ? !query.equals(that.query) : that.query != null) return false;
        if (distance != null ? !distance.equals(that.distance) : that.distance != null) return false;
        if (sort != null ? !sort.equals(that.sort) : that.sort != null) return false;
        // Coordinates go through isSameLocation, so positions that match to four decimal places
        // count as equal.
        if (latLng != null ? !isSameLocation(that) : that.latLng != null)
            return false;
        if (monthsOfExperience != null ? !monthsOfExperience.equals(that.monthsOfExperience) : that.monthsOfExperience != null)
            return false;
        if (distanceIsSelectedByUser != that.distanceIsSelectedByUser) return false;
        if (onlyOnline != that.onlyOnline) return false;
        if (nationality != null ? !nationality.equals(that.nationality) : that.nationality != null) return false;
        if (gender != that.gender) return false;
        if (ageFrom != null ? !ageFrom.equals(that.ageFrom) : that.ageFrom != null) return false;
        if (ageTo != null ? !ageTo.equals(that.ageTo) : that.ageTo != null) return false;
        if (hasPhoto != that.hasPhoto) return false;
        if (hasVideoResume != that.hasVideoResume) return false;
        if (hasMedicalRecord != that.hasMedicalRecord) return false;
        if (hasComment != that.hasComment) return false;
        if (showBought != that.showBought) return false;
        if (skillbrainsCertificate != that.skillbrainsCertificate) return false;
        // List.equals needs the same elements in the same order.
        return drivingLicenseCategories != null ? drivingLicenseCategories.equals(that.drivingLicenseCategories) : that.drivingLicenseCategories == null;

    }

    @Override
    public int hashCode() {
        // Hashes the same rounded coordinates that isSameLocation compares, and covers the same
        // fields as equals.
        int result = latLng != null ? 31 * Double.valueOf(Math.round(latLng.latitude * 10000d) / 10000d).hashCode() + Double.valueOf(Math.round(latLng.longitude * 10000d) / 10000d).hashCode() : 0;
        result = 31 * result + (monthsOfExperience != null ? monthsOfExperience.hashCode() : 0);
        result = 31 * result + (sort != null ? sort.hashCode() : 0);
        result = 31 * result + (distance != null ? distance.hashCode() : 0);
        result = 31 * result + (distanceIsSelectedByUser ? 1 : 0);
        result = 31 * result + (onlyOnline ? 1 : 0);
        result = 31 * result + (query != null ? query.hashCode() : 0);
        result = 31 * result + (nationality != null ? nationality.hashCode() : 0);
        result = 31 * result + gender;
        result = 31 * result + (ageFrom != null ? ageFrom.hashCode() : 0);
        result = 31 * result + (ageTo != null ? ageTo.hashCode() : 0);
        result = 31 * result + (hasPhoto ? 1 : 0);
        result = 31 * result + (hasVideoResume ? 1 : 0);
        result = 31 * result + (hasMedicalRecord ? 1 : 0);
        result = 31 * result + (hasComment ? 1 : 0);
        result = 31 * result + (showBought ? 1 : 0);
        result = 31 * result + (skillbrainsCertificate ? 1 : 0);
        result = 31 * result + (drivingLicenseCategories != null ? drivingLicenseCategories.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor exactly. Each nullable
        // Integer gets a presence byte (0 or 1), followed by the int only when it is present.
        // autoSave is not written; its field initializer makes it true in the rebuilt copy.
        dest.writeParcelable(this.latLng, flags);
        dest.writeString(this.locationStr);
        dest.writeString(this.cityAndStreet);
        if (this.monthsOfExperience == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.monthsOfExperience);
        }
        dest.writeString(this.sort);
        if (this.distance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.distance);
        }
        dest.writeByte((byte) (this.distanceIsSelectedByUser ? 1 : 0));
        dest.writeByte((byte) (this.onlyOnline ? 1 : 0));
        dest.writeString(this.query);
        dest.writeInt(this.filtersCount);
        dest.writeParcelable(this.nationality, flags);
        dest.writeInt(this.gender);
        if (this.ageFrom == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.ageFrom);
        }
        if (this.ageTo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.ageTo);
        }
        dest.writeByte((byte) (this.hasPhoto ? 1 : 0));
        dest.writeByte((byte) (this.hasVideoResume ? 1 : 0));
        dest.writeByte((byte) (this.hasComment ? 1 : 0));
        dest.writeByte((byte) (this.showBought ? 1 : 0));
        dest.writeByte((byte) (this.skillbrainsCertificate ? 1 : 0));
        dest.writeByte((byte) (this.hasMedicalRecord ? 1 : 0));
        dest.writeStringList(this.drivingLicenseCategories);
        dest.writeByte((byte) (this.distanceIncreased ? 1 : 0));
        dest.writeString(this.extraInfo);
    }

    protected CandidatesSearchSettingsModel(Parcel in) {
        // Reads the fields in the order writeToParcel wrote them. The class loaders let
        // readParcelable find the LatLng and Nationality classes. A list written as null comes
        // back null from createStringArrayList.
        this.latLng = in.readParcelable(LatLng.class.getClassLoader());
        this.locationStr = in.readString();
        this.cityAndStreet = in.readString();
        if (in.readByte() == 0) {
            this.monthsOfExperience = null;
        } else {
            this.monthsOfExperience = in.readInt();
        }
        this.sort = in.readString();
        if (in.readByte() == 0) {
            this.distance = null;
        } else {
            this.distance = in.readInt();
        }
        this.distanceIsSelectedByUser = in.readByte() != 0;
        this.onlyOnline = in.readByte() != 0;
        this.query = in.readString();
        this.filtersCount = in.readInt();
        this.nationality = in.readParcelable(Nationalities.Nationality.class.getClassLoader());
        this.gender = in.readInt();
        if (in.readByte() == 0) {
            this.ageFrom = null;
        } else {
            this.ageFrom = in.readInt();
        }
        if (in.readByte() == 0) {
            this.ageTo = null;
        } else {
            this.ageTo = in.readInt();
        }
        this.hasPhoto = in.readByte() != 0;
        this.hasVideoResume = in.readByte() != 0;
        this.hasComment = in.readByte() != 0;
        this.showBought = in.readByte() != 0;
        this.skillbrainsCertificate = in.readByte() != 0;
        this.hasMedicalRecord = in.readByte() != 0;
        this.drivingLicenseCategories = in.createStringArrayList();
        this.distanceIncreased = in.readByte() != 0;
        this.extraInfo = in.readString();
    }

    /**
     * Parcelable requires this CREATOR to rebuild models and arrays; it delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<CandidatesSearchSettingsModel> CREATOR = new Creator<CandidatesSearchSettingsModel>() {
        @Override
        public CandidatesSearchSettingsModel createFromParcel(Parcel source) {
            return new CandidatesSearchSettingsModel(source);
        }

        @Override
        public CandidatesSearchSettingsModel[] newArray(int size) {
            return new CandidatesSearchSettingsModel[size];
        }
    };


}
