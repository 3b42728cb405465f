/*
 * Holds listing context for a Job (feed position, page, search text, source, category, distance,
 * map view) and turns it, together with that Job, into analytics payloads. fromSearch fills an
 * instance from a SearchModel. buildJobJson writes job keys and fillJsonFields adds context keys
 * to the same JSONObject. sendEvent passes that object to AnalyticsTracker, while
 * buildAnalyticsParams flattens it into a string map for EventTracker. The same state can be
 * parceled between Android components or copied with clone.
 */
package com.bellalor.android.data.local;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.android.gms.maps.model.LatLng;
import com.bellalor.android.data.remote.model.response.Category;
import com.bellalor.android.data.remote.model.response.Job;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.LocationUtils;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.analytics.AnalyticsTracker;
import com.bellalor.android.util.analytics.EventTracker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class VacancyStat implements Parcelable, Cloneable {

    /**
     * -1 means unset: fillJsonFields omits feed_position at -1, while fromSearch stores a 1-based
     * index, or 0 when the job is not in the list.
     */
    public int feedPosition = -1;
    /**
     * page, sourceDetail, location and isFiltered go through the parcel and clone, but
     * fillJsonFields does not write them.
     */
    public int page;
    public String searchString;
    public String source;
    public String sourceDetail;
    public String location;
    public String src;
    public boolean isSwipe;
    public boolean isBrandBlock;
    /**
     * Boxed so null can mean unset; fillJsonFields skips is_call and after_auth when null, and
     * writeValue/readValue keep the null across a parcel.
     */
    public Boolean isCall;
    public Boolean afterAuth;
    public boolean isFiltered;
    /**
     * -1 is the no-distance value that fillJsonFields checks before writing distance.
     */
    public int distance = -1;
    public Category category;
    public boolean isRadiusIncrement;
    /**
     * Optional; when set, fillJsonFields adds lat, long and zoom_level.
     */
    public MapLocation mapLocation;

    public VacancyStat() {
    }

    /**
     * Adds the context keys to jsonObject, which must be non-null whenever vacancyStat is; a null
     * vacancyStat leaves it untouched. A JSONException stops the remaining puts, keeps those
     * already made and is only logged.
     */
    public static void fillJsonFields(final VacancyStat vacancyStat, final JSONObject jsonObject) {
        if (vacancyStat != null) {
            try {
                if (vacancyStat.feedPosition != -1) {
                    jsonObject.put("feed_position", vacancyStat.feedPosition);
                }
                if (vacancyStat.afterAuth != null) {
                    jsonObject.put("after_auth", vacancyStat.afterAuth);
                }
                if (vacancyStat.isCall != null) {
                    jsonObject.put("is_call", vacancyStat.isCall);
                }
                // Example: source Feed with isSwipe and isRadiusIncrement both true gives
                // FeedSwipe_radius_increment; with both false it stays Feed.
                jsonObject.put("source", (vacancyStat.isSwipe ? vacancyStat.source + "Swipe" : vacancyStat.source)
                        + (vacancyStat.isRadiusIncrement ? "_radius_increment" : "") );
                // TextUtils.isEmpty treats both null and the empty string as empty.
                if (!TextUtils.isEmpty(vacancyStat.searchString)) {
                    jsonObject.put("search_string", vacancyStat.searchString);
                }
                if (vacancyStat.distance != -1) {
                    jsonObject.put("distance", vacancyStat.distance);
                }
                // The brand-block flag takes precedence, so the fixed label is written even when
                // category is null.
                if (vacancyStat.isBrandBlock || vacancyStat.category != null) {
                    jsonObject.put("category", vacancyStat.isBrandBlock ? "Брендблок" : vacancyStat.category.getAnalyticsName());
                }
                if (vacancyStat.src != null) {
                    jsonObject.put("src", vacancyStat.src);
                }

                if(vacancyStat.mapLocation != null){
                    // JSONObject.put with a null value removes the key, so a MapLocation without
                    // latLng yields only zoom_level; coordinates go out as decimal strings, e.g.
                    // 55.75 becomes "55.75" and a zoom of 0 becomes "0.0".
                    jsonObject.put("lat", vacancyStat.mapLocation.latLng == null ? null : "" + vacancyStat.mapLocation.latLng.latitude);
                    jsonObject.put("long", vacancyStat.mapLocation.latLng == null ? null : "" + vacancyStat.mapLocation.latLng.longitude);
                    jsonObject.put("zoom_level", "" + vacancyStat.mapLocation.zoom);
                }
            } catch (JSONException e) {
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * Builds a stat for job as listed by searchModel; searchModel and job must be non-null, while
     * jobs may be null, leaving feedPosition at -1. Example: a job at index 2 of jobs gives
     * feedPosition 3.
     */
    public static VacancyStat fromSearch(final SearchModel searchModel, final Job job, final List jobs) {
        VacancyStat vacancyStat = new VacancyStat();
        if(jobs != null){
            // indexOf returns -1 for a job not in the list, giving position 0, which, unlike -1,
            // is still written.
            vacancyStat.feedPosition = jobs.indexOf(job) + 1;
        }
        vacancyStat.page = searchModel.page;
        vacancyStat.category = searchModel.category;
        vacancyStat.source = SearchModel.getSourceName(searchModel);
        vacancyStat.searchString = searchModel.searchString;
        vacancyStat.distance = StringUtils.roundToInt(LocationUtils.distanceFromCurrentLocation(job.latitude, job.longitude));
        if (searchModel.isBrandBlock()) {
            vacancyStat.isBrandBlock = true;
        }
        vacancyStat.sourceDetail = searchModel.sourceDetail;
        // Title and subtitle are joined with a comma and space, e.g. A and B give "A, B".
        vacancyStat.location = searchModel.getLocationTitle() + ", " + searchModel.getLocationSubtitle();
        vacancyStat.isRadiusIncrement = searchModel.radiusIncrement;
        vacancyStat.src = searchModel.src;

        return vacancyStat;
    }

    /**
     * Flattens the full job JSON plus the stat keys into a String map. actioner_id and
     * actionable_id are put first, then every JSON value through getString, which turns booleans
     * and numbers into text (true becomes "true", 3 becomes "3"). The two JSON sources share no
     * keys with each other or with these two, so nothing is overwritten.
     */
    public static Map<String, String> buildAnalyticsParams(final VacancyStat vacancyStat, final Job job, final String actionerId) {
        final Map<String, String> params = new HashMap<>();
        ErrorLogger.runSafely(() -> {
            final JSONObject jsonObject = buildJobJson(null, job);
            fillJsonFields(vacancyStat, jsonObject);
            params.put("actioner_id", actionerId);
            params.put("actionable_id", job.id);
            final Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                final String key = keys.next();
                params.put(key, jsonObject.getString(key));
            }
        });
        return params;
    }

    // With a null beforeJob every field is written; otherwise only fields that differ from it.
    public static JSONObject buildJobJson(final Job beforeJob, final Job afterJob) {
        // afterJob must be non-null. job_id, recruiter_id and company_id are put regardless of
        // beforeJob, and a null recruiter leaves the last two absent because putting null removes
        // a key.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("job_id", afterJob.id);
            if (beforeJob == null || beforeJob.highlighted != afterJob.hasActiveService("job_highlight")) {
                jsonObject.put("highlighted", afterJob.highlighted);
            }
            if (beforeJob == null || beforeJob.elevatedPlus != afterJob.hasActiveService("job_elevate_1d", "job_elevate_3d", "job_elevate_plus")) {
                jsonObject.put("elevated_plus", afterJob.elevatedPlus);
            }
            if (beforeJob == null || beforeJob.partTime != afterJob.partTime) {
                jsonObject.put("parttime", afterJob.partTime);
            }
            if (beforeJob == null || beforeJob.remote != afterJob.remote) {
                jsonObject.put("remote", afterJob.remote);
            }
            if (beforeJob == null || beforeJob.watch != afterJob.watch) {
                jsonObject.put("watch", afterJob.watch);
            }
            if (beforeJob == null || beforeJob.availableForMinors != afterJob.availableForMinors) {
                jsonObject.put("available_for_minors", afterJob.availableForMinors);
            }
            if (beforeJob == null || beforeJob.disabilities != afterJob.disabilities) {
                jsonObject.put("disabilities", afterJob.disabilities);
            }
            // For fields compared with equals, a null before-value always counts as changed, and a
            // null after-value leaves the key out.
            if (beforeJob == null || beforeJob.professions == null || !beforeJob.professions.equals(afterJob.professions)) {
                // Only the first profession is reported; a null or empty list reports none.
                jsonObject.put("profession", afterJob.professions == null || afterJob.professions.isEmpty() ? null : afterJob.professions.get(0));
            }
            if (beforeJob == null || beforeJob.isSalarySet() != afterJob.isSalarySet()) {
                jsonObject.put("salary set", afterJob.isSalarySet());
            }
            if (beforeJob == null || beforeJob.salaryFrom == null || !beforeJob.salaryFrom.equals(afterJob.salaryFrom)) {
                jsonObject.put("salary_from", afterJob.salaryFrom);
            }
            if (beforeJob == null || beforeJob.salaryTo == null || !beforeJob.salaryTo.equals(afterJob.salaryTo)) {
                jsonObject.put("salary_to", afterJob.salaryTo);
            }
            if (beforeJob == null || beforeJob.salaryPeriod == null || !beforeJob.salaryPeriod.equals(afterJob.salaryPeriod)) {
                jsonObject.put("salary_period", afterJob.salaryPeriod);
            }
            if (beforeJob == null || beforeJob.withoutExperience != afterJob.withoutExperience) {
                // Inverted: withoutExperience true is written as experience false.
                jsonObject.put("experience", !afterJob.withoutExperience);
            }
            if (beforeJob == null || beforeJob.temporary != afterJob.temporary) {
                jsonObject.put("job_type", afterJob.temporary ? "temporary" : "constant");
            }
            if (beforeJob == null || beforeJob.autoRenew != afterJob.autoRenew) {
                jsonObject.put("auto_renew", afterJob.autoRenew);
            }
            jsonObject.put("recruiter_id", afterJob.recruiter != null ? afterJob.recruiter.id : null);
            jsonObject.put("company_id", afterJob.recruiter != null ? afterJob.recruiter.companyId : null);
            if (beforeJob == null || beforeJob.jobSelectionId == null || !beforeJob.jobSelectionId.equals(afterJob.jobSelectionId)) {
                jsonObject.put("job_selection_id", afterJob.jobSelectionId);
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        return jsonObject;
    }

    /**
     * Same content as buildAnalyticsParams, but kept as a typed JSONObject (booleans stay
     * booleans) and without actioner_id or actionable_id, tracked under eventName.
     */
    public static void sendEvent(final VacancyStat vacancyStat, final Job job, final String eventName) {
        ErrorLogger.runSafely(() -> {
            final JSONObject jsonObject = buildJobJson(null, job);
            fillJsonFields(vacancyStat, jsonObject);
            AnalyticsTracker.getInstance().trackEvent(eventName, jsonObject);
        });
    }

    /**
     * Hands the flattened string map from buildAnalyticsParams to EventTracker under the given
     * category and action.
     */
    public static void sendEventWithParams(final VacancyStat vacancyStat, final Job job, final String eventCategory, final String eventAction, final String actionerId) {
        EventTracker.sendEvent(eventCategory, eventAction, buildAnalyticsParams(vacancyStat, job, actionerId));
    }

    @Override
    public VacancyStat clone() {
        try {
            // Object.clone copies fields shallowly, so the copy shares category and mapLocation
            // with the original; setting the clone's mapLocation.zoom changes the original's too.
            return (VacancyStat) super.clone();
        } catch (CloneNotSupportedException e) {
            // Not reached while the class implements Cloneable, because Object.clone throws only
            // for classes that do not.
            ErrorLogger.log(e);
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor read for read, so a new field goes at the
        // same position in both. Each boolean takes one byte, and the nullable Booleans go through
        // writeValue so null survives.
        dest.writeInt(this.feedPosition);
        dest.writeInt(this.page);
        dest.writeString(this.searchString);
        dest.writeString(this.source);
        dest.writeString(this.sourceDetail);
        dest.writeString(this.location);
        dest.writeString(this.src);
        dest.writeByte(this.isSwipe ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBrandBlock ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFiltered ? (byte) 1 : (byte) 0);
        dest.writeValue(this.isCall);
        dest.writeValue(this.afterAuth);
        dest.writeInt(this.distance);
        // A null category or mapLocation is written as null and read back as null.
        dest.writeParcelable(this.category, flags);
        dest.writeByte(this.isRadiusIncrement ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mapLocation, flags);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; one mismatch shifts every later value.
     */
    protected VacancyStat(Parcel in) {
        this.feedPosition = in.readInt();
        this.page = in.readInt();
        this.searchString = in.readString();
        this.source = in.readString();
        this.sourceDetail = in.readString();
        this.location = in.readString();
        this.src = in.readString();
        this.isSwipe = in.readByte() != 0;
        this.isBrandBlock = in.readByte() != 0;
        this.isFiltered = in.readByte() != 0;
        this.isCall = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.afterAuth = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.distance = in.readInt();
        this.category = in.readParcelable(Category.class.getClassLoader());
        this.isRadiusIncrement = in.readByte() != 0;
        this.mapLocation = in.readParcelable(MapLocation.class.getClassLoader());
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<VacancyStat> CREATOR = new Creator<VacancyStat>() {
        @Override
        public VacancyStat createFromParcel(Parcel source) {
            return new VacancyStat(source);
        }

        @Override
        public VacancyStat[] newArray(int size) {
            return new VacancyStat[size];
        }
    };

    /**
     * Map position and zoom attached to a stat: latLng may be null and zoom defaults to 0; it is
     * parceled as latLng then zoom and read back in the same order.
     */
    public static class MapLocation implements Parcelable {
        public LatLng latLng;
        public float zoom;

        public MapLocation() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.latLng, flags);
            dest.writeFloat(this.zoom);
        }

        protected MapLocation(Parcel in) {
            this.latLng = in.readParcelable(LatLng.class.getClassLoader());
            this.zoom = in.readFloat();
        }

        public static final Creator<MapLocation> CREATOR = new Creator<MapLocation>() {
            @Override
            public MapLocation createFromParcel(Parcel source) {
                return new MapLocation(source);
            }

            @Override
            public MapLocation[] newArray(int size) {
                return new MapLocation[size];
            }
        };
    }
}
