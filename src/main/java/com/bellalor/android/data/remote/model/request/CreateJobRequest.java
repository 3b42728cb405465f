/*
 * Carries a job listing's details in a nested Job, plus the ids of its professions, as snake_case
 * JSON shaped by LoganSquare annotations. A separate list of full Profession objects travels
 * alongside but is kept out of the JSON. toJob copies the request's data into the response-side
 * Job model and takes its professions from that full list. Job's setters each assign one field and
 * return the same Job.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.NullableStringConverter;
import com.bellalor.android.data.remote.model.response.Phone;
import com.bellalor.android.data.remote.model.response.Profession;

import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES, fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class CreateJobRequest {
    /**
     * Must be non-null before toJob is called, since toJob reads every value through it.
     */
    public Job job;

    // список id професий
    public List<String> professions;


    /**
     * Kept out of the JSON, so only the profession ids are serialized; toJob is what reads this
     * list.
     */
    @JsonIgnore
    public List<Profession> professionList;


    /**
     * Copies fields one by one. Lists are assigned, not copied, so later changes to actionsToApply
     * or professionList show up in the result. fiasId, parentJobId and the professions id list are
     * not carried over.
     */
    public com.bellalor.android.data.remote.model.response.Job toJob() {
        final com.bellalor.android.data.remote.model.response.Job job = new com.bellalor.android.data.remote.model.response.Job();
        job.title = this.job.title;
        job.description = this.job.description;
        job.lat = this.job.lat;
        job.longitude = this.job.longitude;

        job.salaryFrom = this.job.salaryFrom;
        job.salaryTo = this.job.salaryTo;
        job.salaryPeriod = this.job.salaryPeriod;
        job.noExperience = this.job.noExperience;
        job.watch = this.job.watch;
        job.parttime = this.job.parttime;
        job.remote = this.job.remote;
        job.sideJob = this.job.sideJob;
        job.availableForMinors = this.job.availableForMinors;
        job.disabilities = this.job.disabilities;
        job.autoRenew = this.job.autoRenew;
        job.address = this.job.address;
        job.customProfession = this.job.customProfession;
        // The result's professions come from professionList, not from the id list, so they are
        // null if professionList was never filled.
        job.professions = this.professionList;

        job.actionsToApply = this.job.actionsToApply;

        // A Phone is always created, even when phoneId is null or still holds its default.
        job.phone = new Phone();
        job.phone.id = this.job.phoneId;

        job.hasAutoreply = this.job.hasAutoreply;
        job.autoreplyText = this.job.autoreplyText;
        return job;
    }


    @JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES, fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
    public static class Job {
        public String title;

        public String description;

        public Double lat;
        @JsonField(name = "long")
        public Double longitude;

        /**
         * Numbers and flags are boxed, so an unset value stays null and is left out of the JSON
         * instead of being sent as 0 or false.
         */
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

        public String fiasId;

        // id родительской вакансии
        public String parentJobId;

        public String customProfession;

        // действия над вакансией
        public List<String> actionsToApply;


        /**
         * Reading and writing of this field go through NullableStringConverter instead of the
         * default string handling.
         */
        @JsonField(typeConverter = NullableStringConverter.class)
        public String phoneId = "null";

        public Boolean hasAutoreply;
        public String autoreplyText;

        /**
         * Each setter returns this, so calls chain, as in new Job().setTitle(t).setDescription(d).
         * The JSON mapper fills most fields through these setters.
         */
        public Job setTitle(String title) {
            this.title = title;
            return this;
        }

        public Job setDescription(String description) {
            this.description = description;
            return this;
        }

        public Job setLat(Double lat) {
            this.lat = lat;
            return this;
        }

        public Job setLongitude(Double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Job setSalaryFrom(Integer salaryFrom) {
            this.salaryFrom = salaryFrom;
            return this;
        }

        public Job setSalaryTo(Integer salaryTo) {
            this.salaryTo = salaryTo;
            return this;
        }

        public Job setSalaryPeriod(String salaryPeriod) {
            this.salaryPeriod = salaryPeriod;
            return this;
        }

        public Job setNoExperience(Boolean noExperience) {
            this.noExperience = noExperience;
            return this;
        }

        public Job setWatch(Boolean watch) {
            this.watch = watch;
            return this;
        }

        public Job setParttime(Boolean parttime) {
            this.parttime = parttime;
            return this;
        }

        public Job setRemote(Boolean remote) {
            this.remote = remote;
            return this;
        }

        public Job setSideJob(Boolean sideJob) {
            this.sideJob = sideJob;
            return this;
        }

        public Job setAvailableForMinors(Boolean availableForMinors) {
            this.availableForMinors = availableForMinors;
            return this;
        }

        public Job setDisabilities(Boolean disabilities) {
            this.disabilities = disabilities;
            return this;
        }

        public Job setAutoRenew(Boolean autoRenew) {
            this.autoRenew = autoRenew;
            return this;
        }

        public Job setActionsToApply(List<String> actionsToApply) {
            this.actionsToApply = actionsToApply;
            return this;
        }

        public Job setPhoneId(String phoneId) {
            this.phoneId = phoneId;
            return this;
        }

        public Job setAddress(String address) {
            this.address = address;
            return this;
        }

        public Job setFiasId(String fiasId) {
            this.fiasId = fiasId;
            return this;
        }

        public Job setParentJobId(String parentJobId) {
            this.parentJobId = parentJobId;
            return this;
        }

        public Job setCustomProfession(String customProfession) {
            this.customProfession = customProfession;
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

    }
}
