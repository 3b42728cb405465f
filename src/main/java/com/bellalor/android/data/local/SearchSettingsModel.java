/*
 * Holds one job-search configuration: a text query, a category, location texts with coordinates, a
 * radius, metro stations, vacancy and candidate filter flags, and display-only fields such as the
 * saved-search id and note. Instances travel in three forms: as JSON in app preferences through
 * save and loadSaved (only @JsonField properties), as a Parcelable that also carries the ignored
 * fields except shouldSave, and as a JobsFilter built by toJobsFilter or read by fromJobSearch.
 * getDistance substitutes a default radius until the user picks one or sets remote. The step
 * helpers map kilometres to slider positions. Two counters recount active filters against a
 * reference instance, and equals and hashCode compare coordinates rounded to four decimals.
 */
package com.bellalor.android.data.local;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.LatLngTypeConverter;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.remote.model.response.Category;
import com.bellalor.android.data.remote.model.response.JobSearch;
import com.bellalor.android.data.remote.model.response.JobsFilter;
import com.bellalor.android.data.remote.model.response.Nationalities;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.GeoUtils;
import com.bellalor.android.util.JsonUtils;
import com.bellalor.android.util.StringUtils;

import java.util.List;

import maps.wrapper.LatLng;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.ANNOTATIONS_ONLY, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class SearchSettingsModel implements Parcelable, Cloneable {


    /**
     * Serialized through LatLngTypeConverter under lat_lng. isSameLatLng compares it at
     * four-decimal precision.
     */
    @JsonField(typeConverter = LatLngTypeConverter.class)
    private LatLng latLng;
    /**
     * There are two location texts. buildLocationText prefers cityAndStreet, while toJobsFilter
     * prefers locationStr.
     */
    @JsonField
    private String locationStr;
    @JsonField
    private String cityAndStreet;

    @JsonField
    private Integer monthsOfExperience;
    /**
     * Null or empty means the default order; getFeedType and equalsIgnoringSort depend on it.
     */
    @JsonField
    private String sort;
    @JsonField
    private Integer distance;
    /**
     * While this is false and remote is null, getDistance overwrites distance with the default of
     * 15.
     */
    @JsonField
    private boolean distanceIsSelectedByUser;



    @JsonField
    private boolean onlyOnline;
    @JsonField
    private String query;
    /**
     * A cached result of updateChangesCount or updateFiltersCount. Apart from the setter and
     * deserialization, only those methods and reset (which sets 0) change it.
     */
    @JsonField
    private int filtersCount;


    @JsonField
    private Category category;

    /**
     * Three states: null means unset, which also lets getDistance apply its default. Parcelled as
     * 0 for null, 1 for true and 2 for false.
     */
    @JsonField
    private Boolean remote;
    @JsonField
    private Boolean watch;
    @JsonField
    private Boolean disabilities;

    @JsonField
    private boolean parttime;
    @JsonField
    private boolean temporary;
    @JsonField
    private boolean noExperience;
    @JsonField
    private boolean availableForMinors;
    @JsonField
    private String salaryPeriod;
    /**
     * 0 means no minimum. updateFiltersCount and describeFilters count any positive value.
     */
    @JsonField
    private int salaryFrom;
    @JsonField
    private List<String> regionsIds;
    @JsonField
    private List<String> companiesIds;
    @JsonField
    private List<MetroStation> metroStations;

    @JsonField
    private Nationalities.Nationality nationality;
    /**
     * 0 means no preference; updateChangesCount counts any value above 0.
     */
    @JsonField
    private int gender;

    /**
     * Null means no bound. updateChangesCount counts ageFrom above 14 or ageTo below 70 as a
     * narrowed range.
     */
    @JsonField
    private Integer ageFrom;
    @JsonField
    private Integer ageTo;

    @JsonField
    private boolean hasPhoto;
    @JsonField
    private boolean hasVideoResume;
    @JsonField
    private boolean hasComment;
    @JsonField
    private boolean showBought;
    @JsonField
    private boolean skillbrainsCertificate;
    @JsonField
    private boolean hasMedicalRecord;
    @JsonField
    private List<String> drivingLicenseCategories;
    /**
     * Set for a search built from a saved JobSearch. It is left out of the JSON but parcelled.
     * When present it changes describeProfession and hasSearchFilter.
     */
    @JsonIgnore
    private String searchId;
    @JsonIgnore
    private String searchSubtitle;
    @JsonIgnore
    private String locationTitle;
    @JsonIgnore
    private boolean isDefault;
    @JsonIgnore
    private boolean isSearchSaved;
    @JsonIgnore
    private String searchNote;
    /**
     * When false, save() does nothing. It is not parcelled, so an instance read from a parcel
     * starts at true again; clone copies it.
     */
    @JsonIgnore
    private boolean shouldSave = true;

    /**
     * Used by the JSON mapper, which builds an empty instance and fills it field by field.
     */
    public SearchSettingsModel() {
    }


    public static String describeLocation(SearchSettingsModel searchSettingsModel, boolean first) {
        return buildLocationText(searchSettingsModel.metroStations, searchSettingsModel.cityAndStreet, searchSettingsModel.locationStr, first);
    }

    /**
     * Picks one location label by priority: metro stations first, then cityAndStreet, then
     * locationStr; returns null when all are empty. A single station shows its name whatever first
     * is. With two or more stations, first true joins their names as "A, B", while first false
     * gives the pluralised count string for the size, such as for 3.
     */
    public static String buildLocationText(List<MetroStation> metroStations, String cityAndStreet, String locationStr, boolean first) {
        String whereStr;
        if (metroStations != null && !metroStations.isEmpty()) {
            int size = metroStations.size();
            if (size == 1) {
                whereStr = metroStations.get(0).name;
            } else if (first) {
               whereStr = StringUtils.join(", ", MetroStation.getNames(metroStations));
            } else {
               whereStr = App.getContext().getResources().getQuantityString(R.plurals.selected_metro_count_plurals, size, size);
            }
        } else if (!TextUtils.isEmpty(cityAndStreet)) {
            whereStr = cityAndStreet;
        } else {
            whereStr = TextUtils.isEmpty(locationStr) ? null : locationStr;
        }
        return whereStr;
    }

    /**
     * Copies the saved search's id, query, coordinates, location text (into both cityAndStreet and
     * locationStr), metro stations, category and vacancy flags. The distance is marked as
     * user-selected, so getDistance returns the saved value unchanged, even when it is null.
     * Candidate filters, sort, regions and companies stay at their defaults. jobSearch.filter must
     * be non-null.
     */
    public static SearchSettingsModel fromJobSearch(JobSearch jobSearch) {
        JobsFilter jobsFilter = jobSearch.filter;

        SearchSettingsModel searchSettingsModel = new SearchSettingsModel();
        searchSettingsModel.searchId = jobSearch.id;
        searchSettingsModel.query = jobsFilter.query;
        searchSettingsModel.setLatLng(new LatLng(jobsFilter.latitude, jobsFilter.longitude));
        searchSettingsModel.cityAndStreet = searchSettingsModel.locationStr = jobsFilter.location;
        searchSettingsModel.setDistanceAndUserFlag(jobsFilter.distance, true);
        searchSettingsModel.metroStations = MetroStation.fromJobSearch(jobSearch, true);

        searchSettingsModel.category = jobSearch.category;

        searchSettingsModel.noExperience = jobsFilter.noExperience;
        searchSettingsModel.parttime = jobsFilter.parttime;
        searchSettingsModel.remote = jobsFilter.remote;
        searchSettingsModel.watch = jobsFilter.watch;
        searchSettingsModel.temporary = jobsFilter.temporary;
        searchSettingsModel.availableForMinors = jobsFilter.availableForMinors;
        searchSettingsModel.disabilities = jobsFilter.disabilities;
        searchSettingsModel.salaryPeriod = jobsFilter.salaryPeriod;
        searchSettingsModel.salaryFrom = jobsFilter.salaryFrom;
        return searchSettingsModel;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public String getLocationStr() {
        return locationStr;
    }

    public void setLocationStr(String locationStr) {
        this.locationStr = locationStr;
    }

    /**
     * Replaces the coordinates and both location texts in one call. Passing nulls clears them
     * without touching distance or metro stations.
     */
    public void setLocation(LatLng latLng, String locationStr, String cityAndStreet) {
        this.latLng = latLng;
        this.locationStr = locationStr;
        this.cityAndStreet = cityAndStreet;
    }

    public void setMonthsOfExperience(Integer monthsOfExperience) {
        this.monthsOfExperience = monthsOfExperience;
    }

    public Integer getMonthsOfExperience() {
        return monthsOfExperience;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Leaves distanceIsSelectedByUser as it is, so a value set here can still be replaced by
     * getDistance's default. setDistanceAndUserFlag sets both.
     */
    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    // номер шага (1..13) для дистанции в км
    public static int getDistanceIndex(int distance) {
        // Each range includes its upper end: 5 gives 2, 6 gives 3 and 100 gives 12. Values above
        // 100, and also 0 or negative values, fall through to step 13.
        if (distance == 1) {
            return 1;
        } else if (distance > 1 && distance <= 5) {
            return 2;
        } else if (distance > 5 && distance <= 10) {
            return 3;
        } else if (distance > 10 && distance <= 15) {
            return 4;
        } else if (distance > 15 && distance <= 20) {
            return 5;
        } else if (distance > 20 && distance <= 25) {
            return 6;
        } else if (distance > 25 && distance <= 30) {
            return 7;
        } else if (distance > 30 && distance <= 35) {
            return 8;
        } else if (distance > 35 && distance <= 40) {
            return 9;
        } else if (distance > 40 && distance <= 45) {
            return 10;
        } else if (distance > 45 && distance <= 50) {
            return 11;
        } else if (distance > 50 && distance <= 100) {
            return 12;
        } else {
            return 13;
        }
    }

    // дистанция в км для номера шага, -1 если шаг вне диапазона
    public static int getDistanceForIndex(int index) {
        // Returns the top of each step's range, so getDistanceIndex maps the result back to the
        // same index; index 4 gives 15, which maps back to 4. An index of 0 or below gives 1, and
        // 13 or more gives -1, which adjustDistance turns into 2000.
        if (index <= 1) return 1;
        else if (index == 2) return 5;
        else if (index == 3) return 10;
        else if (index == 4) return 15;
        else if (index == 5) return 20;
        else if (index == 6) return 25;
        else if (index == 7) return 30;
        else if (index == 8) return 35;
        else if (index == 9) return 40;
        else if (index == 10) return 45;
        else if (index == 11) return 50;
        else if (index == 12) return 100;
        else return -1;
    }



    public void setOnlyOnline(boolean onlyOnline) {
        this.onlyOnline = onlyOnline;
    }

    public boolean getOnlyOnline() {
        return onlyOnline;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }


    public List<MetroStation> getMetroStations() {
        return metroStations;
    }

    public String getCityAndStreet() {
        return cityAndStreet;
    }

    public void setCityAndStreet(String cityAndStreet) {
        this.cityAndStreet = cityAndStreet;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public List<String> getRegionsIds() {
        return regionsIds;
    }

    public void setRegionsIds(List<String> regionsIds) {
        this.regionsIds = regionsIds;
    }

    public List<String> getCompaniesIds() {
        return companiesIds;
    }

    public void setCompaniesIds(List<String> companiesIds) {
        this.companiesIds = companiesIds;
    }

    public void setShouldSave(boolean shouldSave) {
        this.shouldSave = shouldSave;
    }

    /**
     * Writes the JSON form under the fixed preference key, so searchId, the note and the other
     * ignored fields are not stored. Serializing calls getDistance, so saving can also set
     * distance to the default.
     */
    public void save() {
        if (shouldSave) App.getPrefs().putString("SEARCH_SETTINGS_MODEL", JsonUtils.toJson(this));
    }

    /**
     * Falls back to a blank model when JsonUtils.fromJson returns null for the stored text, so
     * callers always receive an instance.
     */
    public static SearchSettingsModel loadSaved() {
        SearchSettingsModel savedData = JsonUtils.fromJson(App.getPrefs().getString("SEARCH_SETTINGS_MODEL"), SearchSettingsModel.class);
        if(savedData == null) savedData = new SearchSettingsModel();
        return savedData;
    }

    // расширяет дистанцию на два шага, без дистанции ставит 2000
    public void adjustDistance() {
        // Marks the radius as user-chosen so that getDistance keeps the new value. Example: 15 is
        // step 4, two steps up is step 6, so distance becomes 25. 60 is step 12, and step 14 gives
        // -1, so distance becomes 2000. A distance of 0 (step 13) also ends at 2000.
        distanceIsSelectedByUser = true;
        int curIndex = distance == null ? -1 : getDistanceIndex(distance);
        int nextDistance = curIndex == -1 ? -1 : getDistanceForIndex(curIndex + 2);
        distance = nextDistance == -1 ? 2000 : nextDistance;
    }

    /**
     * Reading can write: when the guard holds, the field itself is set to getDefaultDistance(), so
     * toJobsFilter, equals and the counters then also see 15.
     */
    public Integer getDistance() {
        // пока пользователь не выбрал дистанцию и фильтр удалённой работы не задан, используется значение по умолчанию
        if(!distanceIsSelectedByUser && remote == null) distance = getDefaultDistance();
        return distance;
    }

    /**
     * True when there is a non-empty query, a category or a saved-search id; a null model gives
     * false. Location and flag filters alone do not count.
     */
    public static boolean hasSearchFilter(SearchSettingsModel searchSettingsModel) {
        return searchSettingsModel != null && (!TextUtils.isEmpty(searchSettingsModel.query) || searchSettingsModel.category != null || searchSettingsModel.hasSearchId());
    }

    /**
     * Maps the sort and whether a query exists to a feed label. No sort gives feed or searchFeed,
     * fresh gives new or searchNew, distance gives nearby or searchNearby, and any other sort
     * string is returned unchanged. A null model gives unknown.
     */
    public static String getFeedType(SearchSettingsModel searchSettingsModel) {
        String feedType;
        if(searchSettingsModel == null) {
            feedType = "unknown";
        } else if(searchSettingsModel.isSortEmpty()) { // значит сортировка по умолчанию
            feedType = !TextUtils.isEmpty(searchSettingsModel.query) ? "searchFeed" : "feed";
        } else {
            if("fresh".equals(searchSettingsModel.sort)) {
                feedType = !TextUtils.isEmpty(searchSettingsModel.query) ? "searchNew" : "new";
            } else if("distance".equals(searchSettingsModel.sort)) {
                feedType = !TextUtils.isEmpty(searchSettingsModel.query) ? "searchNearby" : "nearby";
            } else {
                feedType = searchSettingsModel.sort;
            }
        }
        return feedType;
    }

    /**
     * Copies the request fields into a new JobsFilter; candidate filters, regions, companies and
     * sort are not included. distance is read from the field, so getDistance's default appears
     * only if it ran earlier. Coordinates keep JobsFilter's defaults when latLng is null. A null
     * disabilities becomes false, while remote and watch pass through as they are.
     */
    public JobsFilter toJobsFilter() {
        JobsFilter jobsFilter = new JobsFilter();
        jobsFilter.query = query;
        if(latLng != null) {
            jobsFilter.latitude = latLng.c;
            jobsFilter.longitude = latLng.d;
        }
        jobsFilter.location = TextUtils.isEmpty(locationStr) ? cityAndStreet : locationStr;
        jobsFilter.distance = distance;
        jobsFilter.metroCity = MetroStation.firstCityName(this.metroStations);
        jobsFilter.metroStations = MetroStation.getTransliteratedNames(this.metroStations);

        if(this.category != null) {
            jobsFilter.categoryId = category.getId();
            jobsFilter.categoryKey = category.getKey();
            jobsFilter.categoryName = category.getName();
        }
        jobsFilter.noExperience = noExperience;
        jobsFilter.parttime = parttime;
        jobsFilter.remote = remote;
        jobsFilter.watch = watch;
        jobsFilter.temporary = temporary;
        jobsFilter.availableForMinors = availableForMinors;
        jobsFilter.disabilities = disabilities == null ? false : disabilities.booleanValue();
        jobsFilter.salaryPeriod = salaryPeriod;
        jobsFilter.salaryFrom = salaryFrom;
        return jobsFilter;
    }

    /**
     * Drops the coordinates and both location texts, then resets every other filter through reset.
     * Regions and companies are kept unless the flag is true.
     */
    public void clearLocation(boolean clearRegionsAndCompanies) {
        latLng = null;
        cityAndStreet = locationStr = null;
        reset(clearRegionsAndCompanies);
    }

    /**
     * Replaces the shared PublicationSettings.searchSettings with a blank model and removes the
     * stored JSON, so the next loadSaved also gives a blank model. This instance itself is left
     * unchanged.
     */
    public void clearSaved() {
        PublicationSettings.searchSettings = new SearchSettingsModel();
        App.getPrefs().remove("SEARCH_SETTINGS_MODEL");
    }

    /**
     * The category name takes priority over the free-text query. Returns null when neither is set.
     */
    public String getProfessionName() {
        if (category != null && !TextUtils.isEmpty(category.getName())) {
            return category.getName();
        }
        return query;
    }

    /**
     * True for a real radius (non-null and under 2000) with no metro stations selected. The 2000
     * fallback that adjustDistance sets counts as no radius.
     */
    public boolean hasDistanceWithoutMetro() {
        if (distance != null && distance < 2000) {
            if (metroStations == null || metroStations.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchSubtitle(String searchSubtitle) {
        this.searchSubtitle = searchSubtitle;
    }

    public String getSearchSubtitle() {
        return searchSubtitle;
    }

    public String getLocationTitle() {
        return locationTitle;
    }

    public void setLocationTitle(String locationTitle) {
        this.locationTitle = locationTitle;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public void setSearchSaved(boolean searchSaved) {
        isSearchSaved = searchSaved;
    }

    public boolean getIsSearchSaved() {
        return isSearchSaved;
    }

    public void setSearchNote(String searchNote) {
        this.searchNote = searchNote;
    }

    public String getSearchNote() {
        return searchNote;
    }

    public void setMetroStations(List<MetroStation> metroStations) {
        this.metroStations = metroStations;
    }

    public void setRemote(Boolean remote) {
        this.remote = remote;
    }

    public Boolean getRemote() {
        return remote;
    }

    public Boolean getWatch() {
        return watch;
    }

    public void setWatch(Boolean watch) {
        this.watch = watch;
    }

    public Boolean getDisabilities() {
        return disabilities;
    }

    public void setDisabilities(Boolean disabilities) {
        this.disabilities = disabilities;
    }

    public void setNoExperience(boolean noExperience) {
        this.noExperience = noExperience;
    }

    public boolean getNoExperience() {
        return noExperience;
    }

    public boolean getParttime() {
        return parttime;
    }

    public void setParttime(boolean parttime) {
        this.parttime = parttime;
    }

    public boolean getTemporary() {
        return temporary;
    }

    public void setTemporary(boolean temporary) {
        this.temporary = temporary;
    }

    public void setAvailableForMinors(boolean availableForMinors) {
        this.availableForMinors = availableForMinors;
    }

    public boolean getAvailableForMinors() {
        return availableForMinors;
    }

    public void setSalaryPeriod(String salaryPeriod) {
        this.salaryPeriod = salaryPeriod;
    }

    public String getSalaryPeriod() {
        return salaryPeriod;
    }

    public void setSalaryFrom(int salaryFrom) {
        this.salaryFrom = salaryFrom;
    }

    public int getSalaryFrom() {
        return salaryFrom;
    }

    public boolean getSkillbrainsCertificate() {
        return skillbrainsCertificate;
    }

    public void setSkillbrainsCertificate(boolean skillbrainsCertificate) {
        this.skillbrainsCertificate = skillbrainsCertificate;
    }

    public void setNationality(Nationalities.Nationality nationality) {
        this.nationality = nationality;
    }

    public Nationalities.Nationality getNationality() {
        return nationality;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGender() {
        return gender;
    }

    public void setAgeFrom(Integer ageFrom) {
        this.ageFrom = ageFrom;
    }

    public Integer getAgeFrom() {
        return ageFrom;
    }

    public void setAgeTo(Integer ageTo) {
        this.ageTo = ageTo;
    }

    public Integer getAgeTo() {
        return ageTo;
    }

    public void setHasPhoto(boolean hasPhoto) {
        this.hasPhoto = hasPhoto;
    }

    public boolean getHasPhoto() {
        return hasPhoto;
    }

    public void setHasVideoResume(boolean hasVideoResume) {
        this.hasVideoResume = hasVideoResume;
    }

    public boolean getHasVideoResume() {
        return hasVideoResume;
    }

    public void setHasComment(boolean hasComment) {
        this.hasComment = hasComment;
    }

    public boolean getHasComment() {
        return hasComment;
    }

    public void setShowBought(boolean showBought) {
        this.showBought = showBought;
    }

    public boolean getShowBought() {
        return showBought;
    }

    public void setHasMedicalRecord(boolean hasMedicalRecord) {
        this.hasMedicalRecord = hasMedicalRecord;
    }

    public boolean getHasMedicalRecord() {
        return hasMedicalRecord;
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

    /**
     * The default radius used by getDistance, reset and both counters. Changing it changes which
     * distance counts as modified.
     */
    public int getDefaultDistance() {
        return 15;
    }

    /**
     * Sets the distance and whether the user chose it in one step. With the flag true, getDistance
     * returns the value unchanged, even null.
     */
    public void setDistanceAndUserFlag(Integer distance, boolean distanceIsSelectedByUser) {
        this.distance = distance;
        this.distanceIsSelectedByUser = distanceIsSelectedByUser;
    }

    public boolean getDistanceIsSelectedByUser() {
        return distanceIsSelectedByUser;
    }

    public void setDistanceIsSelectedByUser(boolean distanceIsSelectedByUser) {
        this.distanceIsSelectedByUser = distanceIsSelectedByUser;
    }

    public boolean isSortEmpty() {
        return TextUtils.isEmpty(sort);
    }

    /**
     * Counts candidate-side filters that differ from their defaults: a location that differs from
     * the argument's, a distance other than 15 (null counts too), experience, nationality, gender
     * above 0, a narrowed age range, each true flag and a non-empty licence list. Example: the
     * default distance with gender 1 and hasPhoto gives 2. A null argument counts the location as
     * changed.
     */
    public void updateChangesCount(SearchSettingsModel searchSettings) {
        filtersCount = 0;

        if (!isSameLatLng(searchSettings)) {
            filtersCount++;
        }
        if(distance == null || distance.intValue() != getDefaultDistance()) {
            filtersCount++;
        }
        if(monthsOfExperience != null) {
            filtersCount++;
        }
        if(nationality != null) {
            filtersCount++;
        }
        if(gender > 0) {
            filtersCount++;
        }
        // Both age bounds together add at most one. ageFrom 14 with ageTo 70 adds nothing, and
        // ageFrom 18 adds one.
        if (ageFrom != null && ageFrom > 14
                || ageTo != null && ageTo < 70) {
            filtersCount++;
        }
        if(hasPhoto) {
            filtersCount++;
        }
        if(hasVideoResume) {
            filtersCount++;
        }
        if(hasMedicalRecord) {
            filtersCount++;
        }
        if(hasComment) {
            filtersCount++;
        }
        if(showBought) {
            filtersCount++;
        }
        if(skillbrainsCertificate) {
            filtersCount++;
        }
        if(drivingLicenseCategories != null && !drivingLicenseCategories.isEmpty()) {
            filtersCount++;
        }
    }

    /**
     * Counts vacancy-side filters. When MetroStation.getTransliteratedNames returns a value, that
     * counts once and replaces the location and distance checks. Example without metro names:
     * distance 15, no category and parttime true, with nothing else set, gives 1. The same with
     * distance 25 or null gives 2.
     */
    public void updateFiltersCount(SearchSettingsModel searchSettings) {
        filtersCount = 0;

        if(MetroStation.getTransliteratedNames(metroStations) != null) {
            filtersCount++;
        } else {
            if(hasValidLocation()) {
                if (!isSameLatLng(searchSettings)) {
                    filtersCount++;
                }
            }
            if (distance != null && distance.intValue() == getDefaultDistance()) {
                // At the default distance, a category that is not the remote one still adds one
                // here.
                if(category != null && !category.isRemote()) {
                    filtersCount++;
                }
            } else {
                filtersCount++;
            }
        }
        // A category counts unless isAny or isRemote holds. A remote category is counted by the
        // remote check below instead, even when remote is null.
        if(category != null) {
            if(!category.isAny() && !category.isRemote()) {
                filtersCount++;
            }
        }
        if(parttime) {
            filtersCount++;
        }
        if(remote == null) {
            if(category != null && category.isRemote()) {
                filtersCount++;
            }
        } else {
            filtersCount++;
        }
        if(watch != null) {
            filtersCount++;
        }
        if(temporary) {
            filtersCount++;
        }
        // Salary counts once, whether the period, the amount or both are set.
        if(salaryPeriod != null || salaryFrom > 0) {
            filtersCount++;
        }

        if(noExperience) {
            filtersCount++;
        }
        if(availableForMinors) {
            filtersCount++;
        }
        if(disabilities != null && disabilities) {
            filtersCount++;
        }
    }

    public boolean hasValidLocation() {
        return latLng != null && GeoUtils.isValid(latLng.c, latLng.d);
    }

    /**
     * Compares coordinates after rounding each to four decimals, so 55.75581 and 55.75579 both
     * become 55.7558 and match. Both null, being the same reference, gives true. A null argument,
     * or only one side null, gives false.
     */
    public boolean isSameLatLng(SearchSettingsModel searchSettings) {
        if(searchSettings == null) {
            return false;
        }
        if(searchSettings.latLng == latLng) {
            return true;
        }
        if(latLng == null || searchSettings.latLng == null) {
            return false;
        }
        double searchLatLatFixed = Math.round(searchSettings.latLng.c * 10000) / 10000d;
        double latLatFixed = Math.round(latLng.c * 10000) / 10000d;
        if(searchLatLatFixed != latLatFixed) {
            return false;
        }
        double searchLatLngFixed = Math.round(searchSettings.latLng.d * 10000) / 10000d;
        double latLngFixed = Math.round(latLng.d * 10000) / 10000d;
        if(searchLatLngFixed != latLngFixed) {
            return false;
        }
        return true;
    }

    /**
     * Returns the filters to their defaults: distance goes back to 15 with the user flag cleared,
     * and searchId, title, subtitle, note and isDefault are cleared. Coordinates, location texts,
     * isSearchSaved and shouldSave are kept. Regions and companies are cleared only when the flag
     * is true. disabilities becomes false rather than null.
     */
    public void reset(boolean clearRegionsAndCompanies) {
        query = null;
        monthsOfExperience = null;
        onlyOnline = false;
        setDistanceAndUserFlag(getDefaultDistance(), false);
        sort = null;
        filtersCount = 0;

        category = null;

        temporary = false;
        parttime = false;
        watch = null;
        remote = null;
        disabilities = false;
        availableForMinors = false;
        noExperience = false;
        salaryPeriod = null;
        salaryFrom = 0;
        if(clearRegionsAndCompanies) {
            regionsIds = null;
            companiesIds = null;
        }
        metroStations = null;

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

        searchId = null;
        locationTitle = null;
        searchSubtitle = null;
        isDefault = false;
        searchNote = null;
    }

    public boolean hasRegionsOrCompanies() {
        return (regionsIds != null && !regionsIds.isEmpty()) || (companiesIds != null && !companiesIds.isEmpty());
    }

    public boolean hasSearchId() {
        return !TextUtils.isEmpty(searchId);
    }

    /**
     * Needs both a positive amount and a period, while updateFiltersCount and describeFilters
     * accept either one.
     */
    public boolean hasSalary() {
        return salaryFrom > 0 && !TextUtils.isEmpty(salaryPeriod);
    }

    /**
     * For a saved search (searchId set), joins the query and category name as "query, name" and
     * falls back to the any-profession string when both are empty. Without a searchId the joined
     * text is dropped and the raw query is returned, which may be null.
     */
    public String describeProfession() {
        String query = "";

        if (!TextUtils.isEmpty(this.query)) {
            query += this.query;
        }
        if (category != null && !TextUtils.isEmpty(category.getName())) {
            query += query.isEmpty() ? "" : ", ";
            query += category.getName();
        }

        if(hasSearchId()) {
            if(query.isEmpty()) {
                query = App.getContext().getString(R.string.any_profession);
            }
        } else {
            query = this.query;
        }

        return query;
    }

    /**
     * Builds a comma-separated summary: the location label (station names joined), then radius,
     * salary, watch choice, part-time, remote, no experience, minors, the disabilities marker and
     * temporary work, each added only when set. Each later piece is prefixed with ", " only when
     * text already exists, so the result never starts with a comma and is empty when nothing is
     * set.
     */
    public String describeFilters() {
        String filters = describeLocation(this, true);
        if(StringUtils.isEmpty(filters)) {
            filters = "";
        }

        // Reads the field directly; any positive distance is shown, including the 2000 fallback.
        if(distance != null && distance > 0) {
            filters += (StringUtils.isEmpty(filters) ? "" : ", ") + App.getContext().getString(R.string.period_to) + " " + String.format(App.getContext().getString(R.string.km_from_you), distance);
        }

        if(!TextUtils.isEmpty(salaryPeriod) || salaryFrom > 0) {
            filters += (StringUtils.isEmpty(filters) ? "" : ", ") + new Salary(salaryFrom, 0, salaryPeriod).format();
        }
        if(watch != null) {
            filters += (StringUtils.isEmpty(filters) ? "" : ", ") + App.getContext().getString(watch ? R.string.only_watch_method : R.string.without_watch_method).toLowerCase();
        }
        if(parttime) {
            filters += (StringUtils.isEmpty(filters) ? "" : ", ") + App.getContext().getString(R.string.parttime_work_).toLowerCase();
        }
        if(remote != null && remote) {
            filters += (StringUtils.isEmpty(filters) ? "" : ", ") + App.getContext().getString(R.string.remote_work).toLowerCase();
        }
        if(noExperience) {
            filters += (StringUtils.isEmpty(filters) ? "" : ", ") + App.getContext().getString(R.string.no_experience).toLowerCase();
        }
        if(availableForMinors) {
            filters += (StringUtils.isEmpty(filters) ? "" : ", ") + App.getContext().getString(R.string.can_be_up_to_18_years_old).toLowerCase();
        }

        if(disabilities != null && disabilities) {
            filters += (StringUtils.isEmpty(filters) ? "" : ", ") + "\u267f";
        }

        if(temporary) {
            filters += (StringUtils.isEmpty(filters) ? "" : ", ") + App.getContext().getString(R.string.parttime_work2).toLowerCase();
        }
        return filters;
    }

    /**
     * Sets sort to "fresh" on clones of this object and of the argument, so neither is changed by
     * the call. The argument must not be null.
     */
    public boolean equalsIgnoringSort(SearchSettingsModel bottomSheetMsView) {
        // Works because clone is shallow: only sort is reassigned on the copies, so shared lists
        // and nested objects are not modified.
        SearchSettingsModel myCopy = clone();
        myCopy.sort = "fresh";
        SearchSettingsModel otherCopy = bottomSheetMsView.clone();
        otherCopy.sort = "fresh";
        return myCopy.equals(otherCopy);
    }

    /**
     * Object.clone gives a shallow copy, so lists, category, nationality and latLng are shared
     * with the original. Changing a list through one copy shows in the other. Because the class
     * implements Cloneable, the catch branch and the null return are not reached.
     */
    @Override
    public SearchSettingsModel clone() {
        try {
            return (SearchSettingsModel) super.clone();
        } catch (CloneNotSupportedException e) {
            ErrorLogger.log(e);
        }
        return null;
    }

    /**
     * Compares every persisted filter plus locationTitle. locationStr, cityAndStreet,
     * filtersCount, searchId, searchSubtitle, searchNote, isDefault, isSearchSaved and shouldSave
     * are not compared, so two models that differ only in those are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;

        SearchSettingsModel that = (SearchSettingsModel) o;

        if (query != null ? !query.equals(that.query) : that.query != null) return false;
        if (distance != null ? !distance.equals(that.distance) : that.distance != null)
            return false;

        if (sort != null ? !sort.equals(that.sort) : that.sort != null) return false;
        // When this latLng is null the other must be null too; otherwise rounding to four decimals
        // decides.
        if (latLng != null ? !isSameLatLng(that) : that.latLng != null) return false;

        if (salaryPeriod != null ? !salaryPeriod.equals(that.salaryPeriod) : that.salaryPeriod != null)
            return false;
        if (monthsOfExperience != null ? !monthsOfExperience.equals(that.monthsOfExperience) : that.monthsOfExperience != null)
            return false;
        if (distanceIsSelectedByUser != that.distanceIsSelectedByUser)
            return false;
        if (onlyOnline != that.onlyOnline)
            return false;
        if (parttime != that.parttime)
            return false;
        if (remote != null ? !remote.equals(that.remote) : that.remote != null)
            return false;
        if (watch != null ? !watch.equals(that.watch) : that.watch != null)
            return false;
        if (temporary != that.temporary)
            return false;
        if (noExperience != that.noExperience)
            return false;
        if (availableForMinors != that.availableForMinors)
            return false;
        if (disabilities != that.disabilities)
            return false;

        if (salaryFrom != that.salaryFrom)
            return false;

        if (regionsIds != null ? !regionsIds.equals(that.regionsIds) : that.regionsIds != null)
            return false;
        if (companiesIds != null ? !companiesIds.equals(that.companiesIds) : that.companiesIds != null)
            return false;
        if (metroStations != null ? !metroStations.equals(that.metroStations) : that.metroStations != null)
            return false;
        if (locationTitle != null ? !locationTitle.equals(that.locationTitle) : that.locationTitle != null)
            return false;

        if (nationality != null ? !nationality.equals(that.nationality) : that.nationality != null)
            return false;
        if (gender != that.gender) return false;
        if (ageFrom != null ? !ageFrom.equals(that.ageFrom) : that.ageFrom != null)
            return false;
        if (ageTo != null ? !ageTo.equals(that.ageTo) : that.ageTo != null)
            return false;

        if (hasPhoto != that.hasPhoto)
            return false;
        if (hasVideoResume != that.hasVideoResume)
            return false;
        if (hasMedicalRecord != that.hasMedicalRecord)
            return false;
        if (hasComment != that.hasComment)
            return false;
        if (showBought != that.showBought)
            return false;
        if (skillbrainsCertificate != that.skillbrainsCertificate)
            return false;
        if (drivingLicenseCategories != null ? !drivingLicenseCategories.equals(that.drivingLicenseCategories) : that.drivingLicenseCategories != null)
            return false;

        return category != null ? category.equals(that.category) : that.category == null;
    }

    @Override
    public int hashCode() {
        // Hashes the position rounded to four decimals, matching isSameLatLng in equals.
        int result = latLng != null ? 31 * (int) Math.round(latLng.c * 10000) + (int) Math.round(latLng.d * 10000) : 0;

        // Covers the same fields as equals, with coordinates rounded the same way, so equal models
        // get equal hashes.
        result = 31 * result + (monthsOfExperience != null ? monthsOfExperience.hashCode() : 0);
        result = 31 * result + (sort != null ? sort.hashCode() : 0);
        result = 31 * result + (distance != null ? distance.hashCode() : 0);
        result = 31 * result + (distanceIsSelectedByUser ? 1 : 0);
        result = 31 * result + (onlyOnline ? 1 : 0);
        result = 31 * result + (query != null ? query.hashCode() : 0);

        result = 31 * result + (category != null ? category.hashCode() : 0);

        result = 31 * result + (parttime ? 1 : 0);
        result = 31 * result + (remote != null ? remote.hashCode() : 0);
        result = 31 * result + (watch != null ? watch.hashCode() : 0);
        result = 31 * result + (temporary ? 1 : 0);
        result = 31 * result + (noExperience ? 1 : 0);
        result = 31 * result + (availableForMinors ? 1 : 0);
        result = 31 * result + (disabilities != null && disabilities ? 1 : 0);
        result = 31 * result + (salaryPeriod != null ? salaryPeriod.hashCode() : 0);
        result = 31 * result + salaryFrom;

        result = 31 * result + (regionsIds != null ? regionsIds.hashCode() : 0);
        result = 31 * result + (companiesIds != null ? companiesIds.hashCode() : 0);
        result = 31 * result + (metroStations != null ? metroStations.hashCode() : 0);
        result = 31 * result + (locationTitle != null ? locationTitle.hashCode() : 0);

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


    /**
     * Rebuilds instances through the Parcel constructor below.
     */
    public static final Creator<SearchSettingsModel> CREATOR = new Creator<SearchSettingsModel>() {
        @Override
        public SearchSettingsModel createFromParcel(Parcel in) {
            return new SearchSettingsModel(in);
        }

        @Override
        public SearchSettingsModel[] newArray(int size) {
            return new SearchSettingsModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read in exactly the order writeToParcel writes, so a new field needs its read and its
     * write at the same position in both. Nullable Integers come after a presence byte where 0
     * means null. shouldSave is not in the parcel and keeps its initial true.
     */
    protected SearchSettingsModel(Parcel in) {
        latLng = in.readParcelable(LatLng.class.getClassLoader());
        locationStr = in.readString();
        cityAndStreet = in.readString();
        if (in.readByte() == 0) {
            monthsOfExperience = null;
        } else {
            monthsOfExperience = in.readInt();
        }
        sort = in.readString();
        if (in.readByte() == 0) {
            distance = null;
        } else {
            distance = in.readInt();
        }
        distanceIsSelectedByUser = in.readByte() != 0;
        onlyOnline = in.readByte() != 0;
        query = in.readString();
        filtersCount = in.readInt();
        category = in.readParcelable(Category.class.getClassLoader());
        byte tmpRemote = in.readByte();
        // A byte of 0 restores null, 1 restores true, and any other byte (writeToParcel uses 2)
        // restores false.
        remote = tmpRemote == 0 ? null : tmpRemote == 1;
        byte tmpWatch = in.readByte();
        watch = tmpWatch == 0 ? null : tmpWatch == 1;
        byte tmpDisabilities = in.readByte();
        disabilities = tmpDisabilities == 0 ? null : tmpDisabilities == 1;
        parttime = in.readByte() != 0;
        temporary = in.readByte() != 0;
        noExperience = in.readByte() != 0;
        availableForMinors = in.readByte() != 0;
        salaryPeriod = in.readString();
        salaryFrom = in.readInt();
        // A list written as null by writeStringList comes back as null here, not as an empty list.
        regionsIds = in.createStringArrayList();
        companiesIds = in.createStringArrayList();
        metroStations = in.createTypedArrayList(MetroStation.CREATOR);
        nationality = in.readParcelable(Nationalities.Nationality.class.getClassLoader());
        gender = in.readInt();
        if (in.readByte() == 0) {
            ageFrom = null;
        } else {
            ageFrom = in.readInt();
        }
        if (in.readByte() == 0) {
            ageTo = null;
        } else {
            ageTo = in.readInt();
        }
        hasPhoto = in.readByte() != 0;
        hasVideoResume = in.readByte() != 0;
        hasComment = in.readByte() != 0;
        showBought = in.readByte() != 0;
        skillbrainsCertificate = in.readByte() != 0;
        hasMedicalRecord = in.readByte() != 0;
        drivingLicenseCategories = in.createStringArrayList();
        searchId = in.readString();
        searchSubtitle = in.readString();
        locationTitle = in.readString();
        isDefault = in.readByte() != 0;
        isSearchSaved = in.readByte() != 0;
        searchNote = in.readString();
    }

    /**
     * latLng, category and nationality go through writeParcelable, which also records null, so a
     * null value reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(latLng, flags);
        dest.writeString(locationStr);
        dest.writeString(cityAndStreet);
        if (monthsOfExperience == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(monthsOfExperience);
        }
        dest.writeString(sort);
        if (distance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(distance);
        }
        dest.writeByte((byte) (distanceIsSelectedByUser ? 1 : 0));
        dest.writeByte((byte) (onlyOnline ? 1 : 0));
        dest.writeString(query);
        dest.writeInt(filtersCount);
        dest.writeParcelable(category, flags);
        // Encodes each Boolean as 0 for null, 1 for true and 2 for false, so the reader can tell
        // null apart from false.
        dest.writeByte((byte) (remote == null ? 0 : remote ? 1 : 2));
        dest.writeByte((byte) (watch == null ? 0 : watch ? 1 : 2));
        dest.writeByte((byte) (disabilities == null ? 0 : disabilities ? 1 : 2));
        dest.writeByte((byte) (parttime ? 1 : 0));
        dest.writeByte((byte) (temporary ? 1 : 0));
        dest.writeByte((byte) (noExperience ? 1 : 0));
        dest.writeByte((byte) (availableForMinors ? 1 : 0));
        dest.writeString(salaryPeriod);
        dest.writeInt(salaryFrom);
        dest.writeStringList(regionsIds);
        dest.writeStringList(companiesIds);
        dest.writeTypedList(metroStations);
        dest.writeParcelable(nationality, flags);
        dest.writeInt(gender);
        if (ageFrom == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(ageFrom);
        }
        if (ageTo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(ageTo);
        }
        dest.writeByte((byte) (hasPhoto ? 1 : 0));
        dest.writeByte((byte) (hasVideoResume ? 1 : 0));
        dest.writeByte((byte) (hasComment ? 1 : 0));
        dest.writeByte((byte) (showBought ? 1 : 0));
        dest.writeByte((byte) (skillbrainsCertificate ? 1 : 0));
        dest.writeByte((byte) (hasMedicalRecord ? 1 : 0));
        dest.writeStringList(drivingLicenseCategories);
        dest.writeString(searchId);
        dest.writeString(searchSubtitle);
        dest.writeString(locationTitle);
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeByte((byte) (isSearchSaved ? 1 : 0));
        dest.writeString(searchNote);
    }

}
