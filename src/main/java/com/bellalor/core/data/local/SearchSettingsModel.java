/*
 * Holds the job-search filters: location, distance, category, work-type flags, salary, regions,
 * companies and metro stations. It moves them between the app's settings store, LoganSquare JSON,
 * Android Parcels and the server types JobsFilter and JobSearch. Fields marked @JsonField go
 * through the JSON mapper, while @JsonIgnore fields such as savedSearchId and srcForAnl exist only
 * in memory and in Parcels. save and loadSaved persist the JSON under one settings key,
 * updateFiltersCount derives a count of active filters, and static helpers turn a model into
 * display text and feed names. Distances move in steps through distanceToStep and stepToDistance.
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
import com.bellalor.core.data.remote.model.response.Category;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.JobSearch;
import com.bellalor.core.data.remote.model.response.JobsFilter;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.JsonUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextHelper;

import java.math.BigDecimal;
import java.util.List;

import maps.wrapper.LatLng;

import app.resources3.PluralIds;
import app.resources3.StringRes;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.ANNOTATIONS_ONLY,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class SearchSettingsModel implements Parcelable, Cloneable {

    /**
     * Controls whether save() writes anything. This field is not in JSON, equals, hashCode or the
     * Parcel, so every new or unparcelled instance starts with saving enabled.
     */
    @JsonIgnore
    private boolean saveEnabled = true;

    @JsonField(typeConverter = LatLngTypeConverter.class)
    private LatLng latLng;
    @JsonField
    private String locationStr;
    @JsonField
    private String cityAndStreet;
    /**
     * A null or empty sort makes isFeed true. getFeedType and getFeedSourceName branch on the
     * values fresh and distance.
     */
    @JsonField
    private String sort; // "fresh" / "distance" / ""
    /**
     * Boxed so that null can mean no radius. getDistance substitutes the default when the user has
     * not picked a distance and remote is null.
     */
    @JsonField
    private Integer distance;
    @JsonField
    private boolean distanceIsSelectedByUser;
    @JsonField
    private String query;
    /**
     * Written by updateFiltersCount rather than chosen directly, yet it is still stored in JSON
     * and in the Parcel.
     */
    @JsonField
    private int filtersCount;
    @JsonField
    private Category category;
    /**
     * The Boolean flags are three-state, with null meaning unset. writeToParcel encodes them as 0
     * for null, 1 for true and 2 for false.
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
    @JsonField
    private int salaryFrom;
    @JsonField
    private List<String> regionsIds;
    @JsonField
    private List<String> companiesIds;
    @JsonField
    private List<MetroStation> selectedMetroStationList;
    /**
     * The fields from here on are excluded from JSON. A model restored by loadSaved therefore has
     * them null or false; they survive only in memory and in Parcels.
     */
    @JsonIgnore
    private String savedSearchId;
    @JsonIgnore
    private String savedSearchAnlSrc;
    @JsonIgnore
    private String jobSelectionId;
    @JsonIgnore
    private boolean distanceIncreased;
    @JsonIgnore
    private boolean onVacanciesMap;
    @JsonIgnore
    private String srcForAnl;

    public SearchSettingsModel() {
        saveEnabled = true;
    }

    public String getLocationStr() {
        return locationStr;
    }
    public LatLng getLatLng() {
        return latLng;
    }
    /**
     * Default radius used by getDistance, clearAll and updateFiltersCount. distanceToStep maps 15
     * to step 4.
     */
    public int getDefaultDistance() {
        return 15;
    }
    public String getCityAndStreet() {
        return cityAndStreet;
    }
    public String getQuery() {
        return query;
    }
    public boolean isAvailableForMinors() {
        return availableForMinors;
    }
    public Category getCategory() {
        return category;
    }
    /**
     * This getter writes as well as reads. Unless the user picked a distance or remote is set, the
     * field is overwritten with 15: a user-chosen 40 survives, but an unselected 40 comes back as
     * 15. Callers such as serialize, save and updateFiltersCount therefore see and persist the
     * default.
     */
    public Integer getDistance() {
        if (!distanceIsSelectedByUser && remote == null) {
            distance = getDefaultDistance();
        }
        return distance;
    }
    public Boolean getRemote() {
        return remote;
    }
    public Boolean getWatch() {
        return watch;
    }
    public Boolean getDisabilities() {
        return disabilities;
    }
    public String getSort() {
        return sort;
    }
    public List<MetroStation> getSelectedMetroStations() {
        return selectedMetroStationList;
    }
    public String getSavedSearchAnlSrc() {
        return savedSearchAnlSrc;
    }
    public void setSavedSearchAnlSrc(String savedSearchAnlSrc) {
        this.savedSearchAnlSrc = savedSearchAnlSrc;
    }
    public String getSalaryPeriod() {
        return salaryPeriod;
    }
    public int getSalaryFrom() {
        return salaryFrom;
    }
    public List<String> getRegionsIds() {
        return regionsIds;
    }
    public List<String> getCompaniesIds() {
        return companiesIds;
    }
    /**
     * True when either list has at least one entry; a null list and an empty list both count as
     * absent.
     */
    public boolean hasCompaniesOrRegions() {
        return !(regionsIds == null || regionsIds.isEmpty()) || !(companiesIds == null || companiesIds.isEmpty());
    }
    public int getFiltersCount() {
        return filtersCount;
    }
    public boolean isNoExperience() {
        return noExperience;
    }
    public boolean isParttime() {
        return parttime;
    }
    public boolean isTemporary() {
        return temporary;
    }
    /**
     * A null sort and an empty sort are both treated as the plain feed.
     */
    public boolean isFeed() {
        return TextUtils.isEmpty(sort);
    }
    public boolean isDistanceSelectedByUser() {
        return distanceIsSelectedByUser;
    }

    public String getSavedSearchId() {
        return savedSearchId;
    }
    public void setSavedSearchId(String savedSearchId) {
        this.savedSearchId = savedSearchId;
    }

    public String getJobSelectionId() {
        return jobSelectionId;
    }
    public void setJobSelectionId(String jobSelectionId) {
        this.jobSelectionId = jobSelectionId;
    }

    public boolean isDistanceIncreased() {
        return distanceIncreased;
    }
    public void setDistanceIncreased(boolean distanceIncreased) {
        this.distanceIncreased = distanceIncreased;
    }

    public boolean isOnVacanciesMap() {
        return onVacanciesMap;
    }
    public void setOnVacanciesMap(boolean onVacanciesMap) {
        this.onVacanciesMap = onVacanciesMap;
    }

    public String getSrcForAnl() {
        return srcForAnl;
    }
    public void setSrcForAnl(String srcForAnl) {
        this.srcForAnl = srcForAnl;
    }

    public void setSaveEnabled(boolean saveEnabled) {
        this.saveEnabled = saveEnabled;
    }

    /**
     * Maps a distance to a step from 1 to 13. A distance of 1 gives step 1, and each 5-wide band
     * up to 50 adds a step; for example, 12 lies in 10 to 15 and gives 4. Distances 51 to 100 give
     * 12. Everything else, including 0, negatives and values above 100, gives 13.
     */
    public static int distanceToStep(int distance){
        if(distance == 1){
            return 1;
        }

        if(distance > 1 && distance <= 5){
            return 2;
        }

        if(distance > 5 && distance <= 10){
            return 3;
        }

        if(distance > 10 && distance <= 15){
            return 4;
        }

        if(distance > 15 && distance <= 20){
            return 5;
        }

        if(distance > 20 && distance <= 25){
            return 6;
        }

        if(distance > 25 && distance <= 30){
            return 7;
        }

        if(distance > 30 && distance <= 35){
            return 8;
        }

        if(distance > 35 && distance <= 40){
            return 9;
        }

        if(distance > 40 && distance <= 45){
            return 10;
        }

        if(distance > 45 && distance <= 50){
            return 11;
        }

        if(distance > 50 && distance <= 100){
            return 12;
        }

        return 13;
    }

    /**
     * Inverse of distanceToStep for steps 1 to 12, returning the upper edge of each band:
     * distanceToStep(12) is 4 and stepToDistance(4) is 15. Steps at or below 1 give 1. Step 13 and
     * above give -1, meaning no finite distance exists for that step.
     */
    public static int stepToDistance(int step){
        if(step <= 1){
            return 1;
        }

        if(step == 2){
            return 5;
        }

        if(step == 3){
            return 10;
        }

        if(step == 4){
            return 15;
        }

        if(step == 5){
            return 20;
        }

        if(step == 6){
            return 25;
        }

        if(step == 7){
            return 30;
        }

        if(step == 8){
            return 35;
        }

        if(step == 9){
            return 40;
        }

        if(step == 10){
            return 45;
        }

        if(step == 11){
            return 50;
        }

        if(step == 12){
            return 100;
        }

        return -1;
    }

    // Moves the distance two steps up; falls back to 2000 when there is no such step
    public void increaseDistance() {
        // Marking the distance as user-chosen stops getDistance from resetting the raised value
        // back to the default.
        distanceIsSelectedByUser = true;
        int increasedDistance;
        // Without a distance there is no step to move from, so the same fallback applies.
        if (distance == null) {
            increasedDistance = -1;
        } else {
            // Example: 12 is step 4, and step 6 gives 25. A distance of 50 is step 11, and step 13
            // has no distance, so -1 leads to 2000. A distance of 2000 maps to step 13 and stays
            // at 2000.
            increasedDistance = stepToDistance(distanceToStep(distance) + 2);
        }
        distance = increasedDistance == -1 ? 2000 : increasedDistance;
    }

    @Override
    public boolean equals(Object o) {
        // Compares fields directly, without going through getDistance. saveEnabled, filtersCount,
        // the two address strings and the @JsonIgnore fields other than jobSelectionId are left
        // out, so two searches with different savedSearchId values can still be equal.
        if (o == null || getClass() != o.getClass()) return false;
        SearchSettingsModel that = (SearchSettingsModel) o;
        if (query != null ? !query.equals(that.query) : that.query != null) return false;
        if (distance != null ? !distance.equals(that.distance) : that.distance != null) return false;
        if (sort != null ? !sort.equals(that.sort) : that.sort != null) return false;
        // A non-null latLng defers to isLocationNear, which compares at 4 decimal places rather
        // than exactly.
        if (latLng != null ? !isLocationNear(that) : that.latLng != null) return false;

        if (salaryPeriod != null ? !salaryPeriod.equals(that.salaryPeriod) : that.salaryPeriod != null) return false;

        if (distanceIsSelectedByUser != that.distanceIsSelectedByUser) return false;
        if (parttime != that.parttime) return false;
        if (remote != null ? !remote.equals(that.remote) : that.remote != null) return false;
        if (watch != null ? !watch.equals(that.watch) : that.watch != null) return false;
        if (temporary != that.temporary) return false;
        if (noExperience != that.noExperience) return false;
        if (availableForMinors != that.availableForMinors) return false;
        if (disabilities != that.disabilities) return false;
        if (salaryFrom != that.salaryFrom) return false;
        if (regionsIds != null ? !regionsIds.equals(that.regionsIds) : that.regionsIds != null) return false;
        if (companiesIds != null ? !companiesIds.equals(that.companiesIds) : that.companiesIds != null) return false;
        if (selectedMetroStationList != null ? !selectedMetroStationList.equals(that.selectedMetroStationList) : that.selectedMetroStationList != null) return false;
        if (jobSelectionId != null ? !jobSelectionId.equals(that.jobSelectionId) : that.jobSelectionId != null) return false;
        return category != null ? category.equals(that.category) : that.category == null;
    }

    @Override
    public int hashCode() {
        // Latitude and longitude are floored to 4 decimal places before hashing; for example,
        // 55.75589 becomes 55.7558. The remaining fields are folded in with the usual
        // multiply-by-31 chain.
        int result = latLng != null ? 31 * BigDecimal.valueOf(latLng.latitude).setScale(4, BigDecimal.ROUND_FLOOR).hashCode() + BigDecimal.valueOf(latLng.longitude).setScale(4, BigDecimal.ROUND_FLOOR).hashCode() : 0;
        result = 31 * result + (sort != null ? sort.hashCode() : 0);
        result = 31 * result + (distance != null ? distance.hashCode() : 0);
        result = 31 * result + (distanceIsSelectedByUser ? 1 : 0);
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
        result = 31 * result + (selectedMetroStationList != null ? selectedMetroStationList.hashCode() : 0);
        result = 31 * result + (jobSelectionId != null ? jobSelectionId.hashCode() : 0);
        return result;
    }

    /**
     * A null other model returns false. Two null coordinates count as near, one null against one
     * set coordinate does not, and two set points defer to LatLng.equalsAtPrecision with 4 places.
     */
    public boolean isLocationNear(SearchSettingsModel otherSearchSettingsToCompare) {
        return otherSearchSettingsToCompare != null && (latLng == otherSearchSettingsToCompare.latLng || latLng != null && otherSearchSettingsToCompare.latLng != null && otherSearchSettingsToCompare.latLng.equalsAtPrecision(latLng, 4));
    }

    /**
     * Recounts from zero, adding one per active filter group. The previous model is used only to
     * tell whether the location moved. Example: with parttime true, remote false and salaryFrom
     * 500, the checks after the location block add 3.
     */
    public void updateFiltersCount(SearchSettingsModel oldSearchSettingsToCompareDistance) {
        filtersCount = 0;
        // A non-null result from getTransliteratedNames counts as one filter and replaces the
        // location and distance checks.
        if (MetroStation.getTransliteratedNames(selectedMetroStationList) != null) {
            filtersCount++;
        } else {
            // The old model may be null; isLocationNear then returns false, so any valid location
            // counts.
            if (hasLatLng() && !isLocationNear(oldSearchSettingsToCompareDistance)) {
                filtersCount++;
            }
            // getDistance may reset the field to the default here, so an unselected distance with
            // remote unset never counts. The == compares values because getDefaultDistance returns
            // an int, which unboxes the Integer.
            if (!(category != null && category.isAll()) && (!(getDistance() != null && getDistance() == getDefaultDistance()))) {
                filtersCount++;
            }
        }
        if ((category != null && !category.isLoading() && !category.isAll())) {
            filtersCount++;
        }
        if (parttime) {
            filtersCount++;
        }
        // With remote unset, the all category still adds one. Any non-null remote, whether true or
        // false, adds one.
        if (remote == null) {
            if (category != null && category.isAll()) {
                filtersCount++;
            }
        } else {
            filtersCount++;
        }
        if (watch != null) {
            filtersCount++;
        }
        if (temporary) {
            filtersCount++;
        }
        // A salary period alone or a positive salaryFrom alone earns the point; having both still
        // adds only one.
        if (salaryPeriod != null || salaryFrom > 0) {
            filtersCount++;
        }
        if (noExperience) {
            filtersCount++;
        }
        if (availableForMinors) {
            filtersCount++;
        }
        if (disabilities != null && disabilities) {
            filtersCount++;
        }
    }
    /**
     * Returns the first available description: metro stations win over cityAndStreet, which wins
     * over locationStr. Empty strings are skipped, and null is returned when nothing is set. One
     * station gives its name. Several give either all names joined with a comma or a plural
     * resource filled with the count, depending on the flag.
     */
    public static String formatLocation(List<MetroStation> selectedMetroStations, String cityAndStreet, String locationStr, boolean returnAllStationNamesIfSelectedStationsCountMoreThanOne) {
        String bottomLocationText = null;
        if (selectedMetroStations != null && !selectedMetroStations.isEmpty()) {
            final int selectedMetroStationsCount = selectedMetroStations.size();
            if (selectedMetroStationsCount == 1) {
                bottomLocationText = selectedMetroStations.get(0).name;
            } else {
                final String stations;
                if (returnAllStationNamesIfSelectedStationsCountMoreThanOne) {
                    stations = TextHelper.joinNonEmpty(", ", MetroStation.getNames(selectedMetroStations));
                } else {
                    stations = App.getInstance().getResources().getQuantityString(PluralIds.l, selectedMetroStationsCount, selectedMetroStationsCount);
                }
                bottomLocationText = stations;
            }
        } else if (!TextUtils.isEmpty(cityAndStreet)) {
            bottomLocationText = cityAndStreet;
        } else if (!TextUtils.isEmpty(locationStr)) {
            bottomLocationText = locationStr;
        }
        return bottomLocationText;
    }
    /**
     * Reads the fields directly, so the rules of formatLocation apply unchanged. A null model
     * throws NullPointerException.
     */
    public static String describeLocation(SearchSettingsModel searchSettingsModel, boolean returnAllStationNamesIfSelectedStationsCountMoreThanOne) {
        return formatLocation(searchSettingsModel.selectedMetroStationList, searchSettingsModel.cityAndStreet, searchSettingsModel.locationStr, returnAllStationNamesIfSelectedStationsCountMoreThanOne);
    }

    /**
     * Requires both a positive amount and a non-empty period, which is stricter than
     * updateFiltersCount, where either one alone counts.
     */
    public boolean hasSalary() {
        return salaryFrom > 0 && !TextUtils.isEmpty(salaryPeriod);
    }

    /**
     * A null latLng, or coordinates that GpsLocationTracker.isValidCoordinate rejects, count as
     * having no location.
     */
    public boolean hasLatLng() {
        return latLng != null && GpsLocationTracker.isValidCoordinate(latLng.latitude, latLng.longitude);
    }

    public void setLocationStr(String locationStr) {
        this.locationStr = locationStr;
    }

    public void setCityAndStreet(String cityAndStreet) {
        this.cityAndStreet = cityAndStreet;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setRegionsIds(List<String> regionsIds) {
        this.regionsIds = regionsIds;
    }

    public void setCompaniesIds(List<String> companiesIds) {
        this.companiesIds = companiesIds;
    }

    public void setNoExperience(boolean noExperience) {
        this.noExperience = noExperience;
    }

    public void setParttime(boolean parttime) {
        this.parttime = parttime;
    }

    public void setTemporary(boolean temporary) {
        this.temporary = temporary;
    }

    public void setAvailableForMinors(boolean availableForMinors) {
        this.availableForMinors = availableForMinors;
    }

    public void setDistanceSelectedByUser(boolean distanceIsSelectedByUser) {
        this.distanceIsSelectedByUser = distanceIsSelectedByUser;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setRemote(Boolean remote) {
        this.remote = remote;
    }

    public void setWatch(Boolean watch) {
        this.watch = watch;
    }

    public void setDisabilities(Boolean disabilities) {
        this.disabilities = disabilities;
    }

    public void setSalaryPeriod(String salaryPeriod) {
        this.salaryPeriod = salaryPeriod;
    }

    public void setSalaryFrom(int salaryFrom) {
        this.salaryFrom = salaryFrom;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    /**
     * Setting false lets the next getDistance call replace the value with the default while remote
     * is null.
     */
    public void setDistanceWithSelection(Integer distance, boolean isSelectedByUser) {
        this.distance = distance;
        this.distanceIsSelectedByUser = isSelectedByUser;
    }

    public void setFiltersCount(int filtersCount) {
        this.filtersCount = filtersCount;
    }

    public void setSelectedMetroStations(List<MetroStation> selectedMetroStations) {
        this.selectedMetroStationList = selectedMetroStations;
    }

    public static SearchSettingsModel loadSaved() {
        SearchSettingsModel searchSettingsModel = JsonUtils.parseObject(App.getSettings().getString("SEARCH_SETTINGS_MODEL"), SearchSettingsModel.class);
        if (searchSettingsModel == null) {
            searchSettingsModel = new SearchSettingsModel();
        }
        return searchSettingsModel;
    }

    /**
     * Writes under the same key that loadSaved reads. Serializing calls getDistance, which may
     * store the default first.
     */
    public void save() {
        if(saveEnabled){
            App.getSettings().putString("SEARCH_SETTINGS_MODEL", JsonUtils.toJson(this));
        }
    }

    /**
     * Replaces the shared LocalCache instance with a fresh model and asks the settings store to
     * drop the key; this object keeps its own values.
     */
    public void clearSaved() {
        LocalCache.searchSettings = new SearchSettingsModel();
        App.getSettings().removeAll("SEARCH_SETTINGS_MODEL");
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public void setLocation(LatLng latLng, String locationStr, String cityAndStreet) {
        this.latLng = latLng;
        this.locationStr = locationStr;
        this.cityAndStreet = cityAndStreet;
    }

    /**
     * Clearing the location also resets every other filter through clearAll.
     */
    public void clearLocation(boolean clearBrandBlocksParams) {
        latLng = null;
        cityAndStreet = null;
        locationStr = null;
        clearAll(clearBrandBlocksParams);
    }

    /**
     * Resets the filters and restores the default distance, marked as not user-chosen. Regions and
     * companies are kept unless the flag is set. latLng, the two address strings, onVacanciesMap
     * and saveEnabled are left unchanged.
     */
    public void clearAll(boolean includingBrandBlocksParams) {
        query = null;
        setDistanceWithSelection(getDefaultDistance(), false);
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
        if (includingBrandBlocksParams) {
            regionsIds = null;
            companiesIds = null;
        }
        selectedMetroStationList = null;
        savedSearchId = null;
        jobSelectionId = null;
        savedSearchAnlSrc = null;
        distanceIncreased = false;
        srcForAnl = null;
    }

    /**
     * The distance is marked user-chosen so that getDistance keeps it, and the one address fills
     * both locationStr and cityAndStreet. jobSearch and its filters must be non-null.
     */
    public static SearchSettingsModel fromJobSearch(JobSearch jobSearch) {
        final JobsFilter jobsFilter = jobSearch.filters;
        final SearchSettingsModel searchSettingsModel = new SearchSettingsModel();
        searchSettingsModel.setSavedSearchId(jobSearch.id);
        searchSettingsModel.setQuery(jobsFilter.keyWord);
        searchSettingsModel.setLatLng(new LatLng(jobsFilter.latitude, jobsFilter.longitude));
        searchSettingsModel.setLocationStr(jobsFilter.address);
        searchSettingsModel.setCityAndStreet(jobsFilter.address);
        searchSettingsModel.setDistanceWithSelection(jobsFilter.distanceTo, true);
        searchSettingsModel.setSelectedMetroStations(MetroStation.fromJobSearch(jobSearch, true));
        searchSettingsModel.setCategory(jobSearch.category);
        searchSettingsModel.setNoExperience(jobsFilter.noExperience);
        searchSettingsModel.setParttime(jobsFilter.partTime);
        searchSettingsModel.setRemote(jobsFilter.remote);
        searchSettingsModel.setWatch(jobsFilter.watch);
        searchSettingsModel.setTemporary(jobsFilter.sideJob);
        searchSettingsModel.setAvailableForMinors(jobsFilter.availableForMinors);
        searchSettingsModel.setDisabilities(jobsFilter.disabilities);
        searchSettingsModel.setSalaryPeriod(jobsFilter.salaryPeriod);
        searchSettingsModel.setSalaryFrom(jobsFilter.salaryFrom);
        return searchSettingsModel;
    }

    /**
     * Location is copied only when the coordinates are valid and the address is non-empty.
     * Distance and category come from the last vacancies search when one exists. That distance is
     * not marked user-chosen, so getDistance may still replace it. Salary is copied only when both
     * period and amount are present, and this check also guards the unboxing of salaryFrom.
     */
    public static SearchSettingsModel fromCandidateJob(JobForCandidate job) {
        SearchSettingsModel searchSettingsModel = new SearchSettingsModel();
        if (GpsLocationTracker.isValidCoordinate(job.lat, job.lon) && !TextHelper.isEmpty2(job.address)) {
            searchSettingsModel.setLatLng(new LatLng(job.lat, job.lon));
            searchSettingsModel.setCityAndStreet(job.address);
            searchSettingsModel.setLocationStr(job.address);
        }
        if (LocalCache.getLastVacanciesSearch() != null) {
            searchSettingsModel.setDistance(LocalCache.getLastVacanciesSearch().distance);
            searchSettingsModel.setCategory(LocalCache.getLastVacanciesSearch().category);
        }
        searchSettingsModel.setRemote(job.remote);
        searchSettingsModel.setWatch(job.watch);
        searchSettingsModel.setDisabilities(job.disabilities);
        searchSettingsModel.setParttime(job.parttime);
        searchSettingsModel.setTemporary(job.sideJob);
        searchSettingsModel.setNoExperience(job.noExperience);
        searchSettingsModel.setAvailableForMinors(job.availableForMinors);
        final String salaryPeriod = job.salaryPeriod;
        final Integer salaryFrom = job.salaryFrom;
        if (salaryPeriod != null && salaryFrom != null) {
            searchSettingsModel.setSalaryPeriod(salaryPeriod);
            searchSettingsModel.setSalaryFrom(salaryFrom);
        }
        return searchSettingsModel;
    }

    /**
     * Rebuilds through the Parcel constructor, which must read fields in exactly the order
     * writeToParcel writes them.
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the Parcel format, so adding, removing or reordering a field
        // means changing the Parcel constructor to match. The nullable distance is written as a
        // presence byte, followed by the int only when it is present.
        dest.writeParcelable(latLng, flags);
        dest.writeString(locationStr);
        dest.writeString(cityAndStreet);
        dest.writeString(sort);
        if (distance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(distance);
        }
        dest.writeByte((byte) (this.distanceIsSelectedByUser ? 1 : 0));
        dest.writeString(query);
        dest.writeInt(filtersCount);
        dest.writeParcelable(category, flags);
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
        dest.writeTypedList(selectedMetroStationList);
        dest.writeString(savedSearchId);
        dest.writeString(savedSearchAnlSrc);
        dest.writeString(jobSelectionId);
        dest.writeByte((byte) (distanceIncreased ? 1 : 0));
        dest.writeByte((byte) (onVacanciesMap ? 1 : 0));
        dest.writeString(srcForAnl);
    }

    /**
     * Reads in the same order as writeToParcel. saveEnabled is not parcelled, so it is reset to
     * true.
     */
    protected SearchSettingsModel(Parcel in) {
        saveEnabled = true;
        latLng = in.readParcelable(LatLng.class.getClassLoader());
        locationStr = in.readString();
        cityAndStreet = in.readString();
        sort = in.readString();
        if (in.readByte() == 0) {
            distance = null;
        } else {
            distance = in.readInt();
        }
        distanceIsSelectedByUser = in.readByte() != 0;
        query = in.readString();
        filtersCount = in.readInt();
        category = in.readParcelable(Category.class.getClassLoader());
        byte remoteByte = in.readByte();
        // 0 restores null; any other byte gives true only when it equals 1, so 2 becomes false.
        remote = remoteByte == 0 ? null : remoteByte == 1;
        byte watchByte = in.readByte();
        watch = watchByte == 0 ? null : watchByte == 1;
        byte disabilitiesByte = in.readByte();
        disabilities = disabilitiesByte == 0 ? null : disabilitiesByte == 1;
        parttime = in.readByte() != 0;
        temporary = in.readByte() != 0;
        noExperience = in.readByte() != 0;
        availableForMinors = in.readByte() != 0;
        salaryPeriod = in.readString();
        salaryFrom = in.readInt();
        regionsIds = in.createStringArrayList();
        companiesIds = in.createStringArrayList();
        selectedMetroStationList = in.createTypedArrayList(MetroStation.CREATOR);
        savedSearchId = in.readString();
        savedSearchAnlSrc = in.readString();
        jobSelectionId = in.readString();
        distanceIncreased = in.readByte() != 0;
        onVacanciesMap = in.readByte() != 0;
        srcForAnl = in.readString();
    }

    // If new fields will be added, don't forget update equals and hashCode and another methods

    @Override
    public SearchSettingsModel clone() {
        // super.clone copies field values, so the lists, category and latLng objects are shared
        // with the original. null is returned only if cloning throws.
        try {
            return (SearchSettingsModel) super.clone();
        } catch (CloneNotSupportedException e) {
            Logger2.logException(e);
        }
        return null;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Joins the location text, distance, salary and each set flag with "| ", and unset filters
     * contribute empty strings. The distance is read through getDistance, so an unselected
     * distance shows as the default. watch true and watch false pick different strings.
     */
    public String buildFilterSummary(){
        return TextHelper.joinVarargs("| ",
                describeLocation(this, true),
                getDistance() != null && getDistance() > 0 ? String.format(App.getInstance().getString(StringRes.n7), getDistance()) : "",
                new Salary(salaryFrom, 0, salaryPeriod).getFormattedSalary(),
                watch != null ? App.getInstance().getString(watch ? StringRes.c5 : StringRes.v9) : "",
                parttime ? App.getInstance().getString(StringRes.g5) : "",
                remote != null && remote ? App.getInstance().getString(StringRes.G6) : "",
                noExperience ? App.getInstance().getString(StringRes.N4) : "",
                availableForMinors ? App.getInstance().getString(StringRes.m0) : "",
                disabilities != null && disabilities ? "♿" : "",
                temporary ? App.getInstance().getString(StringRes.f5) : ""
        );
    }

    public boolean hasSavedSearchId(){
        return !TextUtils.isEmpty(savedSearchId);
    }

    /**
     * With a saved search, the title joins the query and the category name with "| ". Otherwise it
     * is just the query, which may be null.
     */
    public String getQueryTitle(){
        String queryTitle;
        if(hasSavedSearchId()){
            queryTitle = TextHelper.joinVarargs("| ", query, category != null && !TextUtils.isEmpty(category.getName()) ? category.getName() : "");
        }else{
            queryTitle = query;
        }
        return queryTitle;
    }
    /**
     * A non-empty category name takes priority over the query.
     */
    public String getQueryOrCategoryName(){
        if(category!=null&&!TextUtils.isEmpty(category.getName())){
            return category.getName();
        }else {
            return query;
        }
    }

    /**
     * Sort is ignored by forcing both sides to fresh. The clone protects this model, but the
     * argument's own sort is overwritten.
     */
    public boolean isSameAsSaved(SearchSettingsModel savedSearchSetting){
        final SearchSettingsModel searchSettingsModel = clone();
        searchSettingsModel.setSort("fresh");
        savedSearchSetting.setSort("fresh");
        return searchSettingsModel.equals(savedSearchSetting);
    }

    /**
     * Coordinates are set only when latLng exists, and the address prefers locationStr over
     * cityAndStreet. distance is copied straight from the field, without the getDistance default.
     * Metro stations supply both a city name and transliterated names, and a null disabilities
     * becomes false.
     */
    public JobsFilter toJobsFilter() {
        final JobsFilter jobsFilter = new JobsFilter();
        jobsFilter.keyWord = query;
        if (latLng != null) {
            jobsFilter.latitude = latLng.latitude;
            jobsFilter.longitude = latLng.longitude;
        }
        jobsFilter.address = !TextUtils.isEmpty(locationStr) ? locationStr : cityAndStreet;
        jobsFilter.distanceTo = distance;
        jobsFilter.cityName = MetroStation.findFirstCityName(selectedMetroStationList);
        jobsFilter.metro = MetroStation.getTransliteratedNames(selectedMetroStationList);
        if (category != null) {
            jobsFilter.categorySlug = category.getSlug();
            jobsFilter.categoryId = category.getId();
            jobsFilter.categoryName = category.getName();
        }
        jobsFilter.noExperience = noExperience;
        jobsFilter.partTime = parttime;
        jobsFilter.remote = remote;
        jobsFilter.watch = watch;
        jobsFilter.sideJob = temporary;
        jobsFilter.availableForMinors = availableForMinors;
        jobsFilter.disabilities = disabilities != null && disabilities;
        jobsFilter.salaryPeriod = salaryPeriod;
        jobsFilter.salaryFrom = salaryFrom;

        return jobsFilter;
    }

    /**
     * A null or empty sort maps to FEED, and fresh and distance map to their own types. An unknown
     * sort or a null model is logged and also falls back to FEED.
     */
    public static VacancyStat.FeedType getFeedType(SearchSettingsModel searchSettingsModel) {
        if (searchSettingsModel != null) {
            if (searchSettingsModel.isFeed()) {
                return VacancyStat.FeedType.FEED;
            } else if ("fresh".equals(searchSettingsModel.sort)) {
                return VacancyStat.FeedType.FEED_NEW;
            } else if ("distance".equals(searchSettingsModel.sort)) {
                return VacancyStat.FeedType.FEED_NEARBY;
            } else {
                Logger2.logException(new IllegalStateException("unknown " + searchSettingsModel.sort));
            }
        } else {
            Logger2.logException(new IllegalStateException("searchSettingsModel == null"));
        }
        return VacancyStat.FeedType.FEED;
    }

    /**
     * 2000 is the fallback that increaseDistance sets, so a distance that has reached it no longer
     * counts as nearby. Selected metro stations also rule out a nearby search.
     */
    public boolean isNearbySearch() {
        return distance != null && distance < 2000 && (selectedMetroStationList == null || selectedMetroStationList.isEmpty());
    }

    /**
     * Covers the same sort cases as getFeedType, choosing the search variant when a query is
     * present. Any other non-empty sort is returned unchanged, and a null model gives unknown.
     */
    public static String getFeedSourceName(SearchSettingsModel searchSettingsModel) {
        if (searchSettingsModel != null) {
            if (searchSettingsModel.isFeed()) {
                return TextUtils.isEmpty(searchSettingsModel.query) ? "feed" : "searchFeed";
            } else if ("fresh".equals(searchSettingsModel.sort)) {
                return TextUtils.isEmpty(searchSettingsModel.query) ? "new" : "searchNew";
            } else if ("distance".equals(searchSettingsModel.sort)) {
                return TextUtils.isEmpty(searchSettingsModel.query) ? "nearby" : "searchNearby";
            } else {
                return searchSettingsModel.sort;
            }
        } else {
            return "unknown";
        }
    }

    /**
     * True when a query, a category or a saved-search id is present; a null model has none of
     * these.
     */
    public static boolean hasSearchParams(SearchSettingsModel searchSettingsModel){
        return searchSettingsModel != null && !(TextUtils.isEmpty(searchSettingsModel.query) &&
                searchSettingsModel.category == null && !searchSettingsModel.hasSavedSearchId());
    }

}
