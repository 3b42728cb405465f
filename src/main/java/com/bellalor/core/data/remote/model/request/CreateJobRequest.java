/*
 * Holds a request to create a job, plus local state that travels with it: the crop result and the
 * draft, registration and reopen flags. create assembles a request from form values. It turns a
 * salary bound of zero or less into null and picks either a custom profession title or a single
 * profession id. The JSON mappers send job and professions, and the @JsonIgnore fields stay local.
 * toJobForRecruiter builds a JobForRecruiter from the same data, and both classes implement
 * Parcelable so the whole request can be written to a Parcel and rebuilt field by field.
 */
package com.bellalor.core.data.remote.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.NullableStringConverter;
import com.bellalor.core.data.local.Salary;
import com.bellalor.core.data.remote.model.response.JobForRecruiter;
import com.bellalor.core.data.remote.model.response.Phone;
import com.bellalor.core.data.remote.model.response.Profession;
import com.bellalor.core.data.remote.model.response.Region;
import com.theartofdev.edmodo.cropper.CropImage;

import java.util.ArrayList;
import java.util.List;

import maps.wrapper.LatLng;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CreateJobRequest implements Parcelable {

    public Job job;
    /**
     * Profession ids as strings. create puts exactly one id here when the profession is not custom
     * and otherwise leaves the list null.
     */
    public List<String> professions;
    @JsonIgnore
    public List<Profession> professionList;
    @JsonIgnore
    public CropImage.ActivityResult image;
    @JsonIgnore
    public boolean fromDraft;
    @JsonIgnore
    public boolean fromRegistration;
    @JsonIgnore
    public boolean canReopen;

    /**
     * The public no-argument constructor is what the JSON mapper calls in parse before filling
     * fields.
     */
    public CreateJobRequest() {}

    /**
     * region, salary, addressLatLng and profession are checked for null, and the remaining values
     * are copied as given. A null boxed flag therefore stays null and is left out of the JSON.
     */
    public static CreateJobRequest create(Region region, CropImage.ActivityResult cropResult, String parentJobId, String title, String description, Salary salary, Boolean bNoExperience, Boolean bWatch,
                                          Boolean bParttime, Boolean bRemote, Boolean bHasSideJob, Boolean bForMinors, Boolean bForDisability, Boolean isRepost, Profession profession, String phoneId, boolean jobToCall, String jobMessage, LatLng addressLatLng, String addressString, boolean fromDraft, boolean fromRegistration, boolean canReopen) {
        CreateJobRequest res = new CreateJobRequest();
        res.job = new Job()
                .setTitle(title)
                .setDescription(description);
        res.job.setParentJobId(parentJobId);
        res.image = cropResult;
        // Without a region, fiasId stays null and the fias_id key is omitted.
        if (region != null)
            res.job.setFiasId(region.fiasId);
        if (salary != null) {
            // Non-positive bounds become null. For example, a salary of 0 to 50000 is stored as
            // salaryFrom null and salaryTo 50000, so only salary_to is sent.
            res.job.setSalaryFrom(salary.getSalaryFrom() <= 0 ? null : salary.getSalaryFrom());
            res.job.setSalaryTo(salary.getSalaryTo() <= 0 ? null : salary.getSalaryTo());
            // The period is copied even when both bounds became null.
            res.job.setSalaryPeriod(salary.getSalaryPeriod());
        }
        // Without coordinates, lat and lng stay null, and toJobForRecruiter later reads them as 0.
        if (addressLatLng != null) {
            res.job.setLat(addressLatLng.latitude)
                    .setLng(addressLatLng.longitude);
        }
        // jobToCall is a primitive, so hasAutoreply is always set to true or false, never null.
        // setPhoneId is always called, so it replaces the default phone id.
        res.job.setAddress(addressString)
                .setSideJob(bHasSideJob)
                .setNoExperience(bNoExperience)
                .setParttime(bParttime)
                .setWatch(bWatch)
                .setRemote(bRemote)
                .setAvailableForMinors(bForMinors)
                .setDisabilities(bForDisability)
                .setAutoRenew(isRepost)
                .setPhoneId(phoneId)
                .setHasAutoreply(jobToCall)
                .setAutoreplyText(jobMessage);
        if (profession != null) {
            // For a custom profession, only the display title is sent, and professions and
            // professionList both stay null.
            if (profession.custom) {
                res.job.setCustomProfession(profession.getDisplayTitle());
            } else {
                res.professions = new ArrayList<>();
                res.professions.add(String.valueOf(profession.id));
                // A double-brace initializer builds a one-item list as an anonymous ArrayList
                // subclass that holds the same profession whose id was added above.
                res.professionList = new ArrayList<Profession>() {{add(profession);}};
            }
        }

        res.fromDraft = fromDraft;
        res.fromRegistration = fromRegistration;
        res.canReopen = canReopen;

        return res;
    }

    /**
     * job must already be set, as create always does, because its fields are read without a null
     * check. Missing coordinates become 0, the phone id is wrapped in a new Phone, and professions
     * comes from professionList rather than the id strings. fiasId and parentJobId are not carried
     * over.
     */
    public JobForRecruiter toJobForRecruiter() {
        JobForRecruiter jobForRecruiter = new JobForRecruiter();
        jobForRecruiter.title = job.title;
        jobForRecruiter.description = job.description;
        jobForRecruiter.latitude = job.lat == null ? 0 : job.lat;
        jobForRecruiter.longitude = job.lng != null ? job.lng : 0.0;
        jobForRecruiter.salaryFrom = job.salaryFrom;
        jobForRecruiter.salaryTo = job.salaryTo;
        jobForRecruiter.salaryPeriod = job.salaryPeriod;
        jobForRecruiter.noExperience = job.noExperience;
        jobForRecruiter.watch = job.watch;
        jobForRecruiter.partTime = job.parttime;
        jobForRecruiter.remote = job.remote;
        jobForRecruiter.sideJob = job.sideJob;
        jobForRecruiter.availableForMinors = job.availableForMinors;
        jobForRecruiter.disabilities = job.disabilities;
        jobForRecruiter.autoRenew = job.autoRenew;
        jobForRecruiter.address = job.address;
        jobForRecruiter.customProfession = job.customProfession;
        jobForRecruiter.professions = professionList;
        jobForRecruiter.actionsToApply = job.actionsToApply;
        jobForRecruiter.userPhone = new Phone();
        jobForRecruiter.userPhone.id = job.phoneId;
        jobForRecruiter.hasAutoreply = job.hasAutoreply;
        jobForRecruiter.autoreplyText = job.autoreplyText;
        return jobForRecruiter;
    }

    /**
     * The fields sent under the request's "job" key. The same naming policy applies, so
     * availableForMinors travels as available_for_minors.
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Job implements Parcelable {

        /**
         * Starts as the text "null" rather than a Java null, and keeps that value unless
         * setPhoneId or a parsed phone_id key replaces it.
         */
        @JsonField(typeConverter = NullableStringConverter.class)
        public String phoneId = "null";

        /**
         * Used by the JSON mapper to create a Job before parseField fills it.
         */
        public Job() {}

        public String fiasId;
        public String parentJobId;
        public String title;
        public String description;
        public Double lat;
        /**
         * Stored as lng but named "long" in JSON.
         */
        @JsonField(name = "long")
        public Double lng;
        public Integer salaryFrom;
        public Integer salaryTo;
        public String salaryPeriod;
        public Boolean noExperience;
        public Boolean watch;
        public Boolean parttime;
        public Boolean remote;
        public Boolean sideJob;
        public Boolean availableForMinors;
        public Boolean disabilities;
        public Boolean autoRenew;
        public String address;
        public String customProfession;
        public List<String> actionsToApply;
        public Boolean hasAutoreply;
        public String autoreplyText;

        /**
         * Each setter stores its argument and returns this, which lets create chain calls on one
         * Job.
         */
        public Job setActionsToApply(List<String> actionsToApply) {
            this.actionsToApply = actionsToApply;
            return this;
        }

        public Job setAddress(String address) {
            this.address = address;
            return this;
        }

        public Job setAutoRenew(Boolean autoRenew) {
            this.autoRenew = autoRenew;
            return this;
        }

        public Job setHasAutoreply(Boolean hasAutoreply) {
            this.hasAutoreply = hasAutoreply;
            return this;
        }

        public Job setAutoreplyText(String autoreplyText) {
            this.autoreplyText = autoreplyText;
            return this;
        }

        public Job setAvailableForMinors(Boolean availableForMinors) {
            this.availableForMinors = availableForMinors;
            return this;
        }

        public Job setCustomProfession(String customProfession) {
            this.customProfession = customProfession;
            return this;
        }

        public Job setDescription(String description) {
            this.description = description;
            return this;
        }

        public Job setDisabilities(Boolean disabilities) {
            this.disabilities = disabilities;
            return this;
        }

        public Job setFiasId(String fiasId) {
            this.fiasId = fiasId;
            return this;
        }

        public Job setLat(Double lat) {
            this.lat = lat;
            return this;
        }

        public Job setLng(Double lng) {
            this.lng = lng;
            return this;
        }

        public Job setNoExperience(Boolean noExperience) {
            this.noExperience = noExperience;
            return this;
        }

        public Job setParentJobId(String parentJobId) {
            this.parentJobId = parentJobId;
            return this;
        }

        public Job setParttime(Boolean parttime) {
            this.parttime = parttime;
            return this;
        }

        public Job setPhoneId(String phoneId) {
            this.phoneId = phoneId;
            return this;
        }

        public Job setRemote(Boolean remote) {
            this.remote = remote;
            return this;
        }

        public Job setSalaryFrom(Integer salaryFrom) {
            this.salaryFrom = salaryFrom;
            return this;
        }

        public Job setSalaryPeriod(String salaryPeriod) {
            this.salaryPeriod = salaryPeriod;
            return this;
        }

        public Job setSalaryTo(Integer salaryTo) {
            this.salaryTo = salaryTo;
            return this;
        }

        public Job setSideJob(Boolean sideJob) {
            this.sideJob = sideJob;
            return this;
        }

        public Job setTitle(String title) {
            this.title = title;
            return this;
        }

        public Job setWatch(Boolean watch) {
            this.watch = watch;
            return this;
        }

        // Parcelable
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here must match the read order in Job(Parcel) exactly, so a new
            // field has to go at the same position in both. writeValue keeps nulls for the boxed
            // numbers and flags.
            dest.writeString(this.fiasId);
            dest.writeString(this.parentJobId);
            dest.writeString(this.title);
            dest.writeString(this.description);
            dest.writeValue(this.lat);
            dest.writeValue(this.lng);
            dest.writeValue(this.salaryFrom);
            dest.writeValue(this.salaryTo);
            dest.writeString(this.salaryPeriod);
            dest.writeValue(this.noExperience);
            dest.writeValue(this.watch);
            dest.writeValue(this.parttime);
            dest.writeValue(this.remote);
            dest.writeValue(this.sideJob);
            dest.writeValue(this.availableForMinors);
            dest.writeValue(this.disabilities);
            dest.writeValue(this.autoRenew);
            dest.writeString(this.address);
            dest.writeString(this.customProfession);
            // writeStringList accepts a null list, and createStringArrayList reads it back as
            // null.
            dest.writeStringList(this.actionsToApply);
            dest.writeString(this.phoneId);
            dest.writeValue(this.hasAutoreply);
            dest.writeString(this.autoreplyText);
        }

        /**
         * Reads fields in the order writeToParcel wrote them. Each readValue cast relies on the
         * matching writeValue of the same boxed type.
         */
        protected Job(Parcel in) {
            this.fiasId = in.readString();
            this.parentJobId = in.readString();
            this.title = in.readString();
            this.description = in.readString();
            this.lat = (Double) in.readValue(Double.class.getClassLoader());
            this.lng = (Double) in.readValue(Double.class.getClassLoader());
            this.salaryFrom = (Integer) in.readValue(Integer.class.getClassLoader());
            this.salaryTo = (Integer) in.readValue(Integer.class.getClassLoader());
            this.salaryPeriod = in.readString();
            this.noExperience = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.watch = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.parttime = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.remote = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.sideJob = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.availableForMinors = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.disabilities = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.autoRenew = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.address = in.readString();
            this.customProfession = in.readString();
            this.actionsToApply = in.createStringArrayList();
            this.phoneId = in.readString();
            this.hasAutoreply = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.autoreplyText = in.readString();
        }

        /**
         * Parcelable lookup point: readParcelable in the outer constructor finds this field to
         * rebuild a Job.
         */
        public static final Creator<Job> CREATOR = new Creator<Job>() {
            @Override
            public Job createFromParcel(Parcel source) {
                return new Job(source);
            }

            @Override
            public Job[] newArray(int size) {
                return new Job[size];
            }
        };
    }


    // Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match CreateJobRequest(Parcel). writeParcelable records the Job
        // class so readParcelable can find Job.CREATOR again.
        dest.writeParcelable(this.job, flags);
        dest.writeStringList(this.professions);
        // Writing a typed list requires Profession to be Parcelable; the reading side rebuilds it
        // with Profession.CREATOR.
        dest.writeTypedList(this.professionList);
        dest.writeParcelable(this.image, flags);
        // Each flag is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.fromDraft ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fromRegistration ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canReopen ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel step for step. A byte counts as true when it is nonzero.
     */
    protected CreateJobRequest(Parcel in) {
        // The Job class loader lets the nested Parcelable class be resolved while reading.
        this.job = in.readParcelable(Job.class.getClassLoader());
        this.professions = in.createStringArrayList();
        this.professionList = in.createTypedArrayList(Profession.CREATOR);
        this.image = in.readParcelable(CropImage.ActivityResult.class.getClassLoader());
        this.fromDraft = in.readByte() != 0;
        this.fromRegistration = in.readByte() != 0;
        this.canReopen = in.readByte() != 0;
    }

    /**
     * Parcelable lookup point for rebuilding a whole request from a Parcel.
     */
    public static final Creator<CreateJobRequest> CREATOR = new Creator<CreateJobRequest>() {
        @Override
        public CreateJobRequest createFromParcel(Parcel source) {
            return new CreateJobRequest(source);
        }

        @Override
        public CreateJobRequest[] newArray(int size) {
            return new CreateJobRequest[size];
        }
    };
}
