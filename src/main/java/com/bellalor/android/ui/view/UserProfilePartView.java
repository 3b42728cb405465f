/*
 * Renders a job candidate's profile section inside a vertical LinearLayout inflated from
 * view_user_profile_part: the constructors inflate and bind the child views once, then setData
 * fills them from a Candidate. setData first makes every about and documents view visible through
 * setSectionsVisible, then hides each part whose data is empty, so those two steps must keep that
 * order. The professions and experiences lists are remembered between calls, and their chip and
 * card rows are rebuilt only when the new candidate's list differs by equals. A valid location
 * shows a static map, and a click on it reaches openMap, which reads the stored candidate.
 */
package com.bellalor.android.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.remote.model.response.Candidate;
import com.bellalor.android.data.remote.model.response.Experience;
import com.bellalor.android.data.remote.model.response.Profession;
import com.bellalor.android.ui.activity.MapActivity;
import com.bellalor.android.ui.widget.StaticMapView;
import com.bellalor.android.util.DateUtils;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.LocationUtils;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.ViewUtils;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class UserProfilePartView extends LinearLayout {

    /**
     * Last candidate passed to setData; openMap reads its coordinates when the map is clicked.
     */
    Candidate candidate;
    /**
     * Experiences list last rendered into workExperienceContainer, or null after a candidate with
     * none; compared with equals so an equal list skips rebuilding the cards.
     */
    List<Experience> experiences;
    /**
     * Professions list last rendered as chips, or null after a candidate with none; used the same
     * way as experiences to skip rebuilding.
     */
    List<Profession> professions;
    LinearLayout citizenshipContainer;
    LinearLayout ageContainer;
    TextView citizenshipTextView;
    TextView ageTextView;
    LinearLayout professionsContainer;
    TextView professionTitleTextView;
    View professionDivider;
    TextView workExperienceTextView;
    LinearLayout workExperienceContainer;
    TextView experienceNotFilledTextView;
    TextView aboutMyselfTextView;
    TextView descriptionTextView;
    TextView educationTitleTextView;
    TextView educationTextView;
    TextView languageProficiencyTitleTextView;
    TextView languagesTextView;
    TextView documentsTextView;
    TextView medicalRecordTextView;
    View medicalRecordDivider;
    LinearLayout drivingLicenseContainer;
    View drivingLicenseDivider;
    TextView drivingLicenseTextView;
    TextView drivingLicenseCategoriesTitleTextView;
    TextView drivingLicenseCategoriesValueTextView;
    StaticMapView mapView;

    /**
     * Both constructors run initView, so the child views are inflated and bound before any setData
     * call.
     */
    public UserProfilePartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UserProfilePartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called with this, so the lookups on v and the unqualified findViewById calls search the same
     * inflated tree. Each id must exist in view_user_profile_part, otherwise findViewById returns
     * null and the later setVisibility calls throw.
     */
    private void bindViews(View v) {
        citizenshipTextView = v.findViewById(R.id.citizenship_textView);
        ageTextView = v.findViewById(R.id.age_textView);
        citizenshipContainer = v.findViewById(R.id.citizenship_container);
        ageContainer = v.findViewById(R.id.age_container);
        descriptionTextView = findViewById(R.id.description_textView);
        educationTitleTextView = findViewById(R.id.education_title_textView);
        educationTextView = findViewById(R.id.education_textView);
        languageProficiencyTitleTextView = findViewById(R.id.language_proficiency_title_textView);
        languagesTextView = findViewById(R.id.languages_textView);
        documentsTextView = v.findViewById(R.id.documents_textView);
        medicalRecordTextView = v.findViewById(R.id.medical_record_textView);
        medicalRecordDivider = v.findViewById(R.id.medical_record_dv);
        drivingLicenseContainer = v.findViewById(R.id.driving_license_container);
        drivingLicenseTextView = v.findViewById(R.id.driving_license_textView);
        drivingLicenseCategoriesTitleTextView = v.findViewById(R.id.driving_license_categories_title_textView);
        drivingLicenseCategoriesValueTextView = v.findViewById(R.id.driving_license_categories_value_textView);
        mapView = findViewById(R.id.mapView);

        workExperienceContainer = v.findViewById(R.id.work_experience_container);
        experienceNotFilledTextView = v.findViewById(R.id.experience_text_not_filled);
        drivingLicenseDivider = v.findViewById(R.id.driving_license_dv);

        aboutMyselfTextView = v.findViewById(R.id.about_myself_textView);
        workExperienceTextView = v.findViewById(R.id.work_experience_textView);
        professionsContainer = v.findViewById(R.id.preferred_professions_container);
        professionTitleTextView = v.findViewById(R.id.preferred_profession_title_textView);
        professionDivider = v.findViewById(R.id.preferred_profession_dv);
    }

    /**
     * Covers only the about, education, language, documents, medical and driving-licence views.
     * Citizenship, age, professions, experiences and the map are set explicitly on every setData
     * call instead.
     */
    private void setSectionsVisible(boolean visible) {
        aboutMyselfTextView.setVisibility(visible ? VISIBLE : GONE);
        descriptionTextView.setVisibility(visible ? VISIBLE : GONE);
        educationTitleTextView.setVisibility(visible ? VISIBLE : GONE);
        educationTextView.setVisibility(visible ? VISIBLE : GONE);
        languageProficiencyTitleTextView.setVisibility(visible ? VISIBLE : GONE);
        languagesTextView.setVisibility(visible ? VISIBLE : GONE);
        documentsTextView.setVisibility(visible ? VISIBLE : GONE);
        medicalRecordTextView.setVisibility(visible ? VISIBLE : GONE);
        medicalRecordDivider.setVisibility(visible ? VISIBLE : GONE);
        drivingLicenseTextView.setVisibility(visible ? VISIBLE : GONE);
        drivingLicenseDivider.setVisibility(visible ? VISIBLE : GONE);
        drivingLicenseContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Inflating with this as root attaches the layout's children directly to this LinearLayout. In
     * the layout editor binding is skipped, so the fields stay null there.
     */
    void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_user_profile_part, this);
        setOrientation(VERTICAL);
        if (isInEditMode()) {
            return;
        }
        bindViews(this);
    }

    /**
     * A null candidate leaves the view and the stored candidate exactly as they were.
     */
    public void setData(Candidate candidate) {
        if (candidate == null) return;
        this.candidate = candidate;
        // For example, an empty experiences list hides the cards and shows the not-filled text,
        // the same as a null list.
        boolean noExperience = candidate.experiences == null || candidate.experiences.isEmpty();
        boolean noDrivingLicense = candidate.drivingLicenseCategories == null || candidate.drivingLicenseCategories.isEmpty();
        boolean hasAboutInfo = !TextUtils.isEmpty(candidate.description) || !TextUtils.isEmpty(candidate.education) || !TextUtils.isEmpty(candidate.languages) || candidate.medicalRecord;
        // Resets views a previous candidate may have hidden; most checks below can only hide them
        // again, so this must run first.
        setSectionsVisible(true);

        if (candidate.nationality != null && !TextUtils.isEmpty(candidate.nationality.name)) {
            citizenshipContainer.setVisibility(View.VISIBLE);
            citizenshipTextView.setText(candidate.nationality.name);
        } else {
            citizenshipContainer.setVisibility(View.GONE);
        }

        // The container shows whenever a birthday string is present, but the age text inside it
        // shows only when parsing gives a positive age. A parse failure is logged and leaves years
        // at 0, so an unparsable date shows the container with the age text gone.
        if (!TextUtils.isEmpty(candidate.birthday)) {
            ageContainer.setVisibility(View.VISIBLE);
            int years = 0;
            try {
                Date dateOfBirth = DateUtils.dateFormat.get().parse(candidate.birthday);
                years = DateUtils.getAge(dateOfBirth);
            } catch (ParseException e) {
                ErrorLogger.logException(e);
            }
            if (years > 0) {
                ageTextView.setVisibility(VISIBLE);
                // years is passed twice: once to pick the plural form and once as the format
                // argument, so 3 selects the form for 3 and fills in the number.
                ageTextView.setText(getResources().getQuantityString(R.plurals.age_plurals, years, years));
            } else {
                ageTextView.setVisibility(GONE);
            }
        } else {
            ageContainer.setVisibility(View.GONE);
        }


        // The title and divider follow hasPreferredProfessions on every call, even when the chip
        // rows below are kept unchanged.
        professionTitleTextView.setVisibility(candidate.hasPreferredProfessions() ? View.VISIBLE : View.GONE);
        professionDivider.setVisibility(candidate.hasPreferredProfessions() ? View.VISIBLE : View.GONE);
        // Chips are rebuilt only when nothing is cached or the new list is not equal. An equal
        // list keeps the existing chips and the container's current visibility.
        if (professions == null || !professions.equals(candidate.prefProfessions)) {
            professionsContainer.removeAllViews();
            if (candidate.hasPreferredProfessions()) {
                professionsContainer.setVisibility(View.VISIBLE);
                professions = candidate.prefProfessions;
                for (Profession specialty : professions) {
                    // Each chip is inflated from view_specialty_chip, made non-clickable and
                    // labelled with the profession's display title.
                    ViewGroup chipView = (ViewGroup) ViewUtils.inflate(professionsContainer, R.layout.view_specialty_chip);
                    chipView.setClickable(false);

                    final TextView textView = chipView.findViewById(R.id.textView);
                    textView.setText(specialty.getDisplayTitle());

                    professionsContainer.addView(chipView);
                }
            }
            else {
                // Clearing the cache means the next candidate with professions always rebuilds.
                professions = null;
                professionsContainer.setVisibility(View.GONE);
            }
        }

        // Same caching rule as the professions above. When the list is equal, the cards and the
        // not-filled text keep their current state.
        if (experiences == null || !experiences.equals(candidate.experiences)) {
            workExperienceContainer.removeAllViews();
            if (!noExperience) {
                workExperienceContainer.setVisibility(View.VISIBLE);
                experienceNotFilledTextView.setVisibility(View.GONE);
                experiences = candidate.experiences;
                for (Experience experience : experiences) {
                    ViewGroup experienceView = (ViewGroup) ViewUtils.inflate(workExperienceContainer, R.layout.view_experience);

                    ((TextView) experienceView.findViewById(R.id.experience_duration)).setText(Experience.formatDuration(experience.duration));

                    TextView title = experienceView.findViewById(R.id.experience_title_textView);
                    // Builds the profession title, a newline, the localised "in" string, a space
                    // and the experience title, then highlights the profession title within it.
                    // For example, profession Driver and title Shop give "Driver\n<in> Shop" with
                    // Driver highlighted. When profession is null, both the text and the highlight
                    // are empty, so the experience title is not shown either.
                    title.setText(StringUtils.highlightSubstring(experience.profession == null ? "" : experience.profession.getDisplayTitle() + "\n" + App.getAppContext().getString(R.string.in) + " " + experience.title, experience.profession == null ? "" : experience.profession.getDisplayTitle(), -1));

                    if (!TextUtils.isEmpty(experience.description)) {
                        experienceView.findViewById(R.id.experience_desc_textView).setVisibility(View.VISIBLE);
                        ((TextView) experienceView.findViewById(R.id.experience_desc_textView)).setText(experience.description);
                    }
                    else {
                        experienceView.findViewById(R.id.experience_desc_textView).setVisibility(View.GONE);
                    }

                    // The last-place label shows only for experiences marked current.
                    experienceView.findViewById(R.id.experience_last_place_textView).setVisibility(experience.current ? View.VISIBLE : View.GONE);

                    workExperienceContainer.addView(experienceView);
                }
            }
            else {
                experiences = null;
                workExperienceContainer.setVisibility(View.GONE);
                experienceNotFilledTextView.setVisibility(View.VISIBLE);
            }
        }

        // This block and the next two only set text or hide views; making them visible was left to
        // setSectionsVisible(true) above.
        if (!TextUtils.isEmpty(candidate.description)) {
            descriptionTextView.setText(candidate.description);
        }
        else {
            aboutMyselfTextView.setVisibility(GONE);
            descriptionTextView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(candidate.education)) {
            educationTextView.setText(candidate.education);
        }
        else {
            educationTitleTextView.setVisibility(GONE);
            educationTextView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(candidate.languages)) {
            languagesTextView.setText(candidate.languages);
        }
        else {
            languageProficiencyTitleTextView.setVisibility(GONE);
            languagesTextView.setVisibility(GONE);
        }

        // The medical-record line follows the flag directly.
        medicalRecordTextView.setVisibility(candidate.medicalRecord ? VISIBLE : View.GONE);

        // The divider is hidden first and shown again below only when a licence and a medical
        // record are both present, so it appears only between the two entries.
        medicalRecordDivider.setVisibility(GONE);
        if (!noDrivingLicense) {
            drivingLicenseTextView.setVisibility(VISIBLE);
            drivingLicenseContainer.setVisibility(VISIBLE);
            // The categories are joined with a comma and a space, so B and C become "B, C".
            drivingLicenseCategoriesValueTextView.setText(TextUtils.join(", ", candidate.drivingLicenseCategories));
            medicalRecordDivider.setVisibility(candidate.medicalRecord ? VISIBLE : GONE);
            drivingLicenseDivider.setVisibility(View.VISIBLE);
        } else {
            drivingLicenseDivider.setVisibility(GONE);
            drivingLicenseTextView.setVisibility(GONE);
            drivingLicenseContainer.setVisibility(GONE);
            // The documents heading is hidden only when there is neither a licence nor a medical
            // record; otherwise it stays visible from the reset above.
            if(!candidate.medicalRecord) {
                documentsTextView.setVisibility(GONE);
            }
        }

        // The map and its click listener are set only for a valid location; otherwise the map view
        // is simply hidden.
        if (LocationUtils.isValidLocation(candidate.lat, candidate.longitude)) {
            mapView.setVisibility(View.VISIBLE);
            mapView.setLocation(candidate.lat, candidate.longitude, true, false);

            mapView.setOnClickListener(v -> openMap());
        }
        else {
            mapView.setVisibility(View.GONE);
        }
    }

    private void openMap() {
        // This uses the same check that shows the map, so any map shown opens on click.
        if (candidate != null && LocationUtils.isValidLocation(candidate.lat, candidate.longitude)) {
            // The component is named with the application context, but the activity is started
            // from the view's context. The intent carries the coordinates as a LatLng and a flag
            // asking for a circle marker.
            getContext().startActivity(new Intent(App.getAppContext(), MapActivity.class)
                    .putExtra("EXTRA_LOCATION", new LatLng(candidate.lat, candidate.longitude))
                    .putExtra("EXTRA_CIRCLE_MARKER", true));
        }
    }
}
