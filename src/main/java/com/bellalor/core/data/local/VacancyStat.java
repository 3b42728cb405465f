/*
 * Collects how a vacancy was reached, such as list position, filter count, search text, source
 * labels, distance, category and map view, and turns that into analytics data. create fills an
 * instance from a SearchSettingsModel and the job's place in a list. writeAnalytics copies the set
 * fields into a JSONObject. candidateJobJson and recruiterJobDiffJson describe the job itself, and
 * the two build methods merge that JSON with writeAnalytics into a flat string map that also holds
 * actionable_id. Instances travel through a Parcel or through JSON via LoganSquare, and clone
 * makes a shallow copy.
 */
package com.bellalor.core.data.local;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.LatLngTypeConverter;
import com.bellalor.core.data.remote.model.response.Category;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.JobForRecruiter;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import maps.wrapper.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every non-private field and accessor is mapped, with names turned into lower case with
 * underscores, so feedPosition becomes feed_position.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class VacancyStat implements Parcelable, Cloneable {
    //position in the list of vacancies
    public int feedPosition = -1;
    public int filtersCount;
    public String searchString;
    /**
     * This is the base label. writeAnalytics may append Swipe and _radius_increment to it before
     * sending.
     */
    public String source;
    //сорс для бэка
    public String anlSourceToBackendStr;
    /**
     * create sets this field, but writeAnalytics does not send it.
     */
    public String savedSearchAnlSrc;
    //search parameters, including search string and filters
    public String searchParameters;
    //from swiping
    public boolean fromSwiping;
    //from brand block
    public boolean fromBrandBlock;
    /**
     * This flag travels only through JSON and a Parcel; writeAnalytics does not read it.
     */
    public boolean fromVacancyScreen;
    /**
     * The field is boxed so that null can mean unset; writeAnalytics and the JSON mapper both skip
     * it when it is null.
     */
    public Boolean afterAuth;
    public Boolean isCall;
    //расстояние до вакансии
    public int distance = -1;
    /**
     * writeAnalytics reports this category's analytics name only when fromBrandBlock is false.
     */
    public Category category;
    //расширенный радиус - увеличен ли
    public  boolean distanceIncreased;
    /**
     * When this is set, writeAnalytics adds lat, long and zoom_level.
     */
    public MapData mapData;
    public String src;

    /**
     * Only annotated fields are mapped, so latLng goes into JSON as lat_lng and zoomLevel stays
     * out of it. Both fields still go into a Parcel.
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.ANNOTATIONS_ONLY, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class MapData implements Parcelable {
        @JsonField(typeConverter = LatLngTypeConverter.class)
        public LatLng latLng;
        /**
         * writeAnalytics sends this value as text, and it never appears in the JSON form.
         */
        public float zoomLevel;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order, latLng then zoomLevel, must match the Parcel constructor below.
            dest.writeParcelable(this.latLng, flags);
            dest.writeFloat(this.zoomLevel);
        }

        /**
         * The JSON mapper needs this constructor to create an instance before filling latLng.
         */
        public MapData() {
        }

        protected MapData(Parcel in) {
            // LatLng's own class loader is passed so the nested Parcelable can be rebuilt.
            this.latLng = in.readParcelable(LatLng.class.getClassLoader());
            this.zoomLevel = in.readFloat();
        }

        /**
         * Android uses this creator to rebuild MapData instances and arrays from a Parcel.
         */
        public static final Parcelable.Creator<MapData> CREATOR = new Parcelable.Creator<MapData>() {
            @Override
            public MapData createFromParcel(Parcel source) {
                return new MapData(source);
            }

            @Override
            public MapData[] newArray(int size) {
                return new MapData[size];
            }
        };
    }

    /**
     * Each constant carries a fixed string returned by getSrc, and that string differs from the
     * constant name. For example, FEED gives personal and TINDER gives tinder.
     */
    public enum FeedType {
        FEED("personal"), FEED_NEW("fresh"), FEED_NEARBY("distance"),
        FEED_FAVORITES("favorites_feed"),
        JOB_FEED_SIMILAR("job_feed_similar"), CHAT_FEED_SIMILAR("chat_feed_similar"),
        JOB_PAGE("job_page"),
        FEED_MAP_CLUSTER("map_cluster_feed"), TINDER("tinder"),
        FEED_COMPANY("company_feed"), CHATBOT_APPLICATION_FORM("chatbot_application_form");

        private final String src;

        FeedType(String src) {
            this.src = src;
        }

        public String getSrc() {
            return src;
        }
    }

    /**
     * The JSON mapper builds instances with this constructor. The -1 initializers of feedPosition
     * and distance mark them as unset.
     */
    public VacancyStat() {
    }

    /**
     * Adds the stat's fields to json in place, and a null stat leaves json untouched. feedPosition
     * and distance are skipped at -1, search_string is skipped when empty, and after_auth, is_call
     * and src are skipped when null. A JSONException stops the remaining puts and is only logged,
     * so json may end up partly filled.
     */
    public static void writeAnalytics(VacancyStat vacancyStat, JSONObject json) {
        if (vacancyStat != null) {
            try {
                if (vacancyStat.feedPosition != -1) json.put("feed_position", vacancyStat.feedPosition);
                if (vacancyStat.afterAuth != null) json.put("after_auth", vacancyStat.afterAuth);
                if (vacancyStat.isCall != null) json.put("is_call", vacancyStat.isCall);
                // For example, source Feed with fromSwiping and distanceIncreased both true is
                // sent as FeedSwipe_radius_increment. A null source becomes the text null through
                // string concatenation, so the source key is always written.
                String source = vacancyStat.fromSwiping ? vacancyStat.source + "Swipe" : vacancyStat.source;
                json.put("source", source + (vacancyStat.distanceIncreased ? "_radius_increment" : ""));
                if (!TextUtils.isEmpty(vacancyStat.searchString)) json.put("search_string", vacancyStat.searchString);
                if (vacancyStat.distance != -1) json.put("distance", vacancyStat.distance);
                // The brand-block flag wins: the fixed label is sent even when a category is set,
                // and the category's analytics name is used only otherwise.
                if (vacancyStat.fromBrandBlock || vacancyStat.category != null)
                    json.put("category", vacancyStat.fromBrandBlock ? "Брендблок" : vacancyStat.category.getAnalyticsName());
                if (vacancyStat.src != null) json.put("src", vacancyStat.src);
                if (vacancyStat.mapData != null) {
                    // Coordinates and zoom are sent as strings through concatenation. With a null
                    // latLng the value is null, and JSONObject.put removes the key instead of
                    // storing it.
                    json.put("lat", vacancyStat.mapData.latLng == null ? null : (vacancyStat.mapData.latLng.latitude + ""));
                    json.put("long", vacancyStat.mapData.latLng == null ? null : (vacancyStat.mapData.latLng.longitude + ""));
                    json.put("zoom_level", vacancyStat.mapData.zoomLevel + "");
                }
            } catch (JSONException e) {
                Logger2.logException(e);
            }
        }
    }


    /**
     * Builds a stat for a job shown in a feed described by searchSettingsModel, where items is the
     * list the job sits in and may be null. Neither searchSettingsModel nor job may be null, since
     * both are dereferenced.
     */
    public static VacancyStat create(SearchSettingsModel searchSettingsModel, JobForCandidate job, List items) {
        VacancyStat vacancyStat = new VacancyStat();
        if (items != null) {
            //one-based position instead of the zero-based list index
            vacancyStat.feedPosition = items.indexOf(job) + 1;
        }

        vacancyStat.filtersCount = searchSettingsModel.getFiltersCount();
        vacancyStat.category = searchSettingsModel.getCategory();
        vacancyStat.source = SearchSettingsModel.getFeedSourceName(searchSettingsModel);
        vacancyStat.searchString = searchSettingsModel.getQuery();
        // The distance from the device to the job's coordinates is rounded with
        // TextHelper.roundHalfAway and stored as an int.
        vacancyStat.distance = TextHelper.roundHalfAway(GpsLocationTracker.distanceFromDevice(job.lat, job.lon));
        // fromBrandBlock is only ever set to true here, so it stays false unless companies or
        // regions are present.
        if (searchSettingsModel.hasCompaniesOrRegions()) {
            vacancyStat.fromBrandBlock = true;
        }
        vacancyStat.savedSearchAnlSrc = searchSettingsModel.getSavedSearchAnlSrc();
        // Each part has every "| " separator turned into ", " before the parts are joined with a
        // comma and space. A null title is replaced by an empty string. For example, a title of
        // Cook| Baker contributes Cook, Baker.
        vacancyStat.searchParameters = TextHelper.joinVarargs(", ", searchSettingsModel.getQueryTitle() != null ? searchSettingsModel.getQueryTitle().replace("| ", ", ") : "", searchSettingsModel.buildFilterSummary().replace("| ", ", "));
        vacancyStat.distanceIncreased = searchSettingsModel.isDistanceIncreased();
        vacancyStat.src = searchSettingsModel.getSrcForAnl();
        return vacancyStat;
    }

    /**
     * Fills a new map through fillCandidateParams inside Logger2.runSafely and returns it. The map
     * holds the job fields, the analytics fields and actionable_id.
     */
    public static Map<String, String> buildCandidateParams(VacancyStat vacancyStat, JobForCandidate job) {
        Map<String, String> params = new HashMap<>();
        Logger2.runSafely(() -> fillCandidateParams(job, vacancyStat, params));
        return params;
    }

    /**
     * Works like buildCandidateParams but for a recruiter job. Every diffable field is included
     * because no old job is passed.
     */
    public static Map<String, String> buildRecruiterParams(VacancyStat vacancyStat, JobForRecruiter newJob) {
        Map<String, String> params = new HashMap<>();
        Logger2.runSafely(() -> fillRecruiterParams(newJob, vacancyStat, params));
        return params;
    }

    /**
     * Every key is attempted unconditionally, but JSONObject.put drops a key whose value is null.
     * A JSONException stops the remaining puts and is logged, and the partly filled object is
     * returned. newJob must not be null.
     */
    public static JSONObject candidateJobJson(JobForCandidate newJob) {
        JSONObject json = new JSONObject();
        try {
            json.put("job_id", newJob.id);
            json.put("elevated_plus", newJob.elevationPlus);
            json.put("parttime", newJob.parttime);
            json.put("remote", newJob.remote);
            json.put("watch", newJob.watch);
            json.put("available_for_minors", newJob.availableForMinors);
            json.put("disabilities", newJob.disabilities);
            // Only the first profession is sent. A null or empty list gives null, which drops the
            // key.
            json.put("profession", newJob.professions != null && !newJob.professions.isEmpty() ? newJob.professions.get(0) : null);
            json.put("profession_id", newJob.getProfessionId());
            // profession_type is free only when the profession name is non-null and differs from
            // the fixed constant; otherwise it is default.
            json.put("profession_type", newJob.getProfessionName() != null && !newJob.getProfessionName().equals("00000000-0000-0000-0000-000000000000") ? "free" : "default");
            // The key contains a space, and readers of this data must match it exactly as written.
            json.put("salary set", newJob.hasSalary());
            json.put("salary_from", newJob.salaryFrom);
            json.put("salary_to", newJob.salaryTo);
            json.put("salary_period", newJob.salaryPeriod);
            // experience is sent as the inverse of noExperience.
            json.put("experience", !newJob.noExperience);
            json.put("job_type", newJob.sideJob ? "temporary" : "constant");
            json.put("recruiter_id", newJob.recruiter != null ? newJob.recruiter.id : null);
            json.put("company_id", newJob.recruiter != null ? newJob.recruiter.companyId : null);
            json.put("job_selection_id", newJob.localNote);
        } catch (JSONException ex) {
            Logger2.logException(ex);
        }
        return json;
    }

    /**
     * Describes newJob relative to oldJob. With a null oldJob every field is written; otherwise a
     * field is written only when it changed. job_id, recruiter_id and company_id are always
     * written. newJob must not be null, and a JSONException leaves a partial object that is still
     * returned.
     */
    public static JSONObject recruiterJobDiffJson(JobForRecruiter oldJob, JobForRecruiter newJob) {
        JSONObject json = new JSONObject();
        try {
            json.put("job_id", newJob.jobId);
            if (oldJob == null || oldJob.highlighted != newJob.highlighted) {
                json.put("highlighted", newJob.highlighted);
            }
            if (oldJob == null || oldJob.partTime != newJob.partTime) {
                json.put("parttime", newJob.partTime);
            }
            if (oldJob == null || oldJob.remote != newJob.remote) {
                json.put("remote", newJob.remote);
            }
            if (oldJob == null || oldJob.watch != newJob.watch) {
                json.put("watch", newJob.watch);
            }
            if (oldJob == null || oldJob.availableForMinors != newJob.availableForMinors) {
                json.put("available_for_minors", newJob.availableForMinors);
            }
            if (oldJob == null || oldJob.disabilities != newJob.disabilities) {
                json.put("disabilities", newJob.disabilities);
            }
            // Object fields are compared with equals, and a null old value always counts as a
            // change. If the new value is also null, put drops the key, so the result looks the
            // same as no change.
            if (oldJob == null || oldJob.professions == null || !oldJob.professions.equals(newJob.professions)) {
                json.put("profession", newJob.professions != null && !newJob.professions.isEmpty() ? newJob.professions.get(0) : null);
            }
            if (oldJob == null || oldJob.getFirstProfessionId() == null || !oldJob.getFirstProfessionId().equals(newJob.getFirstProfessionId())) {
                json.put("profession_id", newJob.getFirstProfessionId());
            }
            if (oldJob == null || oldJob.getFirstProfessionName() == null || !oldJob.getFirstProfessionName().equals(newJob.getFirstProfessionName())) {
                // This applies the same free or default rule as candidateJobJson, based on the
                // first profession name.
                json.put("profession_type", newJob.getFirstProfessionName() != null && !newJob.getFirstProfessionName().equals("00000000-0000-0000-0000-000000000000") ? "free" : "default");
            }
            if (oldJob == null || oldJob.hasSalary() != newJob.hasSalary()) {
                json.put("salary set", newJob.hasSalary());
            }
            if (oldJob == null || oldJob.salaryFrom == null || !oldJob.salaryFrom.equals(newJob.salaryFrom)) {
                json.put("salary_from", newJob.salaryFrom);
            }
            if (oldJob == null || oldJob.salaryTo == null || !oldJob.salaryTo.equals(newJob.salaryTo)) {
                json.put("salary_to", newJob.salaryTo);
            }
            if (oldJob == null || oldJob.salaryPeriod == null || !oldJob.salaryPeriod.equals(newJob.salaryPeriod)) {
                json.put("salary_period", newJob.salaryPeriod);
            }
            if (oldJob == null || oldJob.noExperience != newJob.noExperience) {
                json.put("experience", !newJob.noExperience);
            }
            if (oldJob == null || oldJob.sideJob != newJob.sideJob) {
                json.put("job_type", newJob.sideJob ? "temporary" : "constant");
            }
            // auto_renew appears only in this method and is never written by candidateJobJson.
            if (oldJob == null || oldJob.autoRenew != newJob.autoRenew) {
                json.put("auto_renew", newJob.autoRenew);
            }
            json.put("recruiter_id", newJob.recruiter != null ? newJob.recruiter.id : null);
            json.put("company_id", newJob.recruiter != null ? newJob.recruiter.companyId : null);
        } catch (JSONException ex) {
            Logger2.logException(ex);
        }

        return json;
    }

    /**
     * Builds the job JSON and overlays writeAnalytics on it, then copies every key into params.
     * json.getString turns non-string values into text, so true becomes "true" and 3 becomes "3".
     */
    private static void fillCandidateParams(JobForCandidate newJob, VacancyStat vacancyStat, Map<String, String> params) throws Throwable {
        JSONObject json = candidateJobJson(newJob);
        writeAnalytics(vacancyStat, json);
        // The same id is also sent under job_id from the JSON.
        params.put("actionable_id", newJob.id);
        Iterator<String> jsonIterator = json.keys();
        while (jsonIterator.hasNext()) {
            String key = jsonIterator.next();
            params.put(key, json.getString(key));
        }
    }

    private static void fillRecruiterParams(JobForRecruiter newJob, VacancyStat vacancyStat, Map<String, String> params) throws Throwable {
        // Passing null as oldJob makes every diffable field appear in the JSON.
        JSONObject json = recruiterJobDiffJson(null, newJob);
        VacancyStat.writeAnalytics(vacancyStat, json);
        params.put("actionable_id", newJob.jobId);
        Iterator<String> jsonIterator = json.keys();
        while (jsonIterator.hasNext()) {
            String key = jsonIterator.next();
            params.put(key, json.getString(key));
        }
    }

    /**
     * Makes a shallow copy, so category and mapData are shared with the original and a change
     * through one copy shows in the other. If cloning fails, the failure is logged and null is
     * returned.
     */
    @Override
    public VacancyStat clone() {
        try {
            return (VacancyStat) super.clone();
        } catch (CloneNotSupportedException e) {
            Logger2.logException(e);
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes is the stored format and must match VacancyStat(Parcel) exactly.
     * Booleans go out as single bytes, while isCall and afterAuth go through writeValue so that
     * null survives.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.feedPosition);
        dest.writeInt(this.filtersCount);
        dest.writeString(this.searchString);
        dest.writeString(this.source);
        dest.writeString(this.anlSourceToBackendStr);
        dest.writeString(this.savedSearchAnlSrc);
        dest.writeString(this.searchParameters);
        dest.writeString(this.src);
        dest.writeByte(this.fromSwiping ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fromBrandBlock ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fromVacancyScreen ? (byte) 1 : (byte) 0);
        dest.writeValue(this.isCall);
        dest.writeValue(this.afterAuth);
        dest.writeInt(this.distance);
        dest.writeParcelable(this.category, flags);
        dest.writeByte(this.distanceIncreased ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mapData, flags);
    }

    /**
     * Field initializers run first, but every field is then overwritten by the values read in
     * writeToParcel's order.
     */
    protected VacancyStat(Parcel in) {
        this.feedPosition = in.readInt();
        this.filtersCount = in.readInt();
        this.searchString = in.readString();
        this.source = in.readString();
        this.anlSourceToBackendStr = in.readString();
        this.savedSearchAnlSrc = in.readString();
        this.searchParameters = in.readString();
        this.src = in.readString();
        this.fromSwiping = in.readByte() != 0;
        this.fromBrandBlock = in.readByte() != 0;
        this.fromVacancyScreen = in.readByte() != 0;
        // Reads the value back as a Boolean or as null.
        this.isCall = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.afterAuth = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.distance = in.readInt();
        this.category = in.readParcelable(Category.class.getClassLoader());
        this.distanceIncreased = in.readByte() != 0;
        this.mapData = in.readParcelable(MapData.class.getClassLoader());
    }

    /**
     * Android uses this creator to rebuild VacancyStat instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<VacancyStat> CREATOR = new Parcelable.Creator<VacancyStat>() {
        @Override
        public VacancyStat createFromParcel(Parcel source) {
            return new VacancyStat(source);
        }

        @Override
        public VacancyStat[] newArray(int size) {
            return new VacancyStat[size];
        }
    };
}
