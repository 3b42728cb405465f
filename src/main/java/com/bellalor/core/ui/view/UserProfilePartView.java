/*
 * Renders a recruiter's view of one candidate's profile into an inflated details layout. setData
 * shows or hides each section by whether the candidate has that field, and fills in its text. It
 * rebuilds the preferred-profession chips and work-experience entries only when those lists differ
 * from the ones last rendered. The candidate is kept so that a tap on the embedded map can open a
 * full map activity at the same coordinates.
 */
package com.bellalor.core.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalor.core.App;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;
import com.bellalor.core.data.remote.model.response.Experience;
import com.bellalor.core.data.remote.model.response.Nationalities;
import com.bellalor.core.data.remote.model.response.Profession;
import com.bellalor.core.ui.activity.MapActivity;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import app.candidate.ui.CandidateViewHelper;

import java.util.List;

import maps.wrapper.LatLng;

import app.resources3.LayoutIds;
import app.resources3.PluralIds;
import app.resources3.ResourceIds;
import app.resources3.StringRes;

import app.ui.binding2.ExperienceItemBinding;
import app.ui.binding2.ProfileDetailsBinding;

public class UserProfilePartView extends LinearLayout {
    /**
     * Binding of the details layout, inflated once per instance by initView.
     */
    ProfileDetailsBinding binding;

    public UserProfilePartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Last candidate passed to setData, read later by openMap.
     */
    CandidateForRecruiter candidate;
    /**
     * Lists last rendered. Both are null until the first setData, which forces the first rebuild.
     */
    List<Experience> experiences;
    List<Profession> professions;

    void initView() {
        // Inflating with this view as parent adds the layout's views directly into this
        // LinearLayout.
        binding = ProfileDetailsBinding.inflate(LayoutInflater.from(getContext()), this);
        setOrientation(VERTICAL);
    }


    public void setData(CandidateForRecruiter candidate) {
        if (candidate == null) {
            // A null candidate leaves the previous content and stored candidate untouched.
            return;
        }
        this.candidate = candidate;
        // Computed up front, and the experience block uses it rather than rechecking the list.
        final boolean noExperience = candidate.experiences == null || candidate.experiences.isEmpty();
        final boolean noDrivingLicences = null == candidate.drivingLicenseCategories || candidate.drivingLicenseCategories.isEmpty();

        Nationalities.Nationality nationality = candidate.nationality;
        if (nationality != null && !TextUtils.isEmpty(nationality.name)) {
            binding.citizenshipContainer.setVisibility(View.VISIBLE);
            binding.citizenshipTextView.setText(candidate.nationality.name);
        } else {
            binding.citizenshipContainer.setVisibility(View.GONE);
        }

        int age = candidate.getAge();
        if (age > 0) {
            binding.ageContainer.setVisibility(View.VISIBLE);
            // The age is passed twice: once to pick the plural form and once as the number
            // printed. So 25 picks the form for 25 and shows 25.
            binding.ageTextView.setText(getResources().getQuantityString(PluralIds.years, age, age));
        } else {
            binding.ageContainer.setVisibility(View.GONE);
        }

        // The title's visibility is refreshed on every call, whether or not the chips are rebuilt.
        binding.preferredProfessionTitleTextView.setVisibility(candidate.hasPrefProfessions() ? View.VISIBLE : View.GONE);
        // Chips are rebuilt only when the list differs by equals() from the last rendered one. The
        // stored list is replaced on every rebuild.
        if (professions == null || !professions.equals(candidate.prefProfessions)) {
            // Old chips are removed before new ones are inflated, so chips never pile up across
            // calls.
            binding.preferredProfessionsScrollContainer.removeAllViews();
            if (candidate.hasPrefProfessions()) {
                binding.preferredProfessionsContainer.setVisibility(View.VISIBLE);
                binding.preferredProfessionsScrollContainer.setVisibility(View.VISIBLE);
                professions = candidate.prefProfessions;
                for (Profession prefProfession : candidate.prefProfessions) {
                    ViewGroup chipPref = (ViewGroup) ViewUtils.inflate(binding.preferredProfessionsScrollContainer, LayoutIds.professionChip);
                    // Chips are display-only here.
                    chipPref.setClickable(false);
                    final TextView textView = chipPref.findViewById(ResourceIds.chipTitle);
                    textView.setText(prefProfession.getDisplayTitle());
                    binding.preferredProfessionsScrollContainer.addView(chipPref);
                }
            } else {
                binding.preferredProfessionsContainer.setVisibility(View.GONE);
                binding.preferredProfessionsScrollContainer.setVisibility(View.GONE);
                // A null list leaves professions null, so the next call takes this branch again.
                professions = candidate.prefProfessions;
            }
        }

        if (!TextHelper.isEmpty2(candidate.getCertificatesLabel())) {
            binding.certificateContainer.setVisibility(View.VISIBLE);
            binding.certificateTitleTextView.setText(candidate.getCertificatesLabel());
        } else {
            binding.certificateContainer.setVisibility(View.GONE);
        }

        // Same rule as for professions: entries are rebuilt only on a changed list, and the stored
        // list is replaced on every rebuild.
        if (experiences == null || !experiences.equals(candidate.experiences)) {
            binding.workExperienceContainer.removeAllViews();
            if (noExperience) {
                binding.workExperienceContainer.setVisibility(View.GONE);
                // A missing or empty experience list shows the "not filled" text in place of
                // entries.
                binding.experienceTextNotFilled.setVisibility(View.VISIBLE);
                experiences = candidate.experiences;
            } else {
                binding.workExperienceContainer.setVisibility(View.VISIBLE);
                binding.experienceTextNotFilled.setVisibility(View.GONE);
                experiences = candidate.experiences;
                for (Experience experience : experiences) {
                    // Each entry is inflated unattached and then added explicitly, one per
                    // experience in list order.
                    ExperienceItemBinding itemBinding = ExperienceItemBinding.inflate(LayoutInflater.from(getContext()), binding.workExperienceContainer, false);
                    itemBinding.durationTextView.setText(CandidateViewHelper.formatPeriod(experience));
                    // A missing profession shows as empty text.
                    itemBinding.professionTextView.setText(null == experience.profession ? "" : experience.profession.getDisplayTitle());
                    itemBinding.placeTextView.setText(experience.title);
                    if (!TextUtils.isEmpty(experience.description)) {
                        itemBinding.descTextView.setVisibility(View.VISIBLE);
                        itemBinding.descTextView.setText(experience.description);
                    } else {
                        itemBinding.descTextView.setVisibility(View.GONE);
                    }
                    itemBinding.lastPlaceTextView.setVisibility(experience.isCurrent() ? View.VISIBLE : View.GONE);
                    // With the edit and delete controls hidden, each entry is read-only in this
                    // view.
                    itemBinding.changeButton.setVisibility(View.GONE);
                    itemBinding.deleteButton.setVisibility(View.GONE);
                    binding.workExperienceContainer.addView(itemBinding.getRoot());
                }
            }
        }

        if (TextUtils.isEmpty(candidate.description)) {
            binding.aboutMyselfContainer.setVisibility(View.GONE);
        } else {
            binding.aboutMyselfContainer.setVisibility(View.VISIBLE);
            binding.descriptionTextView.setText(candidate.description);
        }

        if (TextUtils.isEmpty(candidate.education)) {
            binding.educationContainer.setVisibility(View.GONE);
        } else {
            binding.educationContainer.setVisibility(View.VISIBLE);
            binding.educationTextView.setText(candidate.education);
        }

        if (TextUtils.isEmpty(candidate.languages)) {
            binding.languagesContainer.setVisibility(View.GONE);
        } else {
            binding.languagesContainer.setVisibility(View.VISIBLE);
            binding.languagesTextView.setText(candidate.languages);
        }

        // This row and the vaccination row are set on every call. The medical record line shows
        // only when true, and the vaccination line always shows one of two texts.
        binding.medicalRecordTextView.setVisibility(candidate.medicalRecord ? View.VISIBLE : View.GONE);

        binding.vaccinateStatusTextView.setText(candidate.vaccinated ? StringRes.vaccinated : StringRes.notVaccinated);

        if (noDrivingLicences) {
            binding.drivingLicenseTextView.setVisibility(View.GONE);
            binding.drivingLicenseContainer.setVisibility(View.GONE);
        } else {
            binding.drivingLicenseTextView.setVisibility(View.VISIBLE);
            binding.drivingLicenseContainer.setVisibility(View.VISIBLE);
            // Categories are joined with a comma and a space, so B and C show as "B, C".
            binding.drivingLicenseCategoriesValueTextView.setText(TextUtils.join(", ", candidate.drivingLicenseCategories));
        }

        // A null or zero disabilityGroup hides the section; any positive group shows it.
        if (candidate.disabilityGroup != null && candidate.disabilityGroup > 0) {
            binding.disabilityContainer.setVisibility(View.VISIBLE);
        } else {
            binding.disabilityContainer.setVisibility(View.GONE);
        }

        // The map is shown, and its click listener set, only for coordinates that
        // isValidCoordinate accepts.
        if (GpsLocationTracker.isValidCoordinate(candidate.lat, candidate.longitude)) {
            binding.mapView.setVisibility(VISIBLE);
            binding.mapView.setLocation(candidate.lat, candidate.longitude, true, false);
            binding.mapView.setOnMapClickListener(this::onMapClick);
        } else {
            binding.mapView.setVisibility(GONE);
        }
    }

    /**
     * The tapped point is ignored, and the map opens at the candidate's own coordinates.
     */
    private void onMapClick(LatLng latLng) {
        openMap();
    }

    private void openMap() {
        // The full map opens only when a candidate is set and its coordinates are accepted by
        // isValidCoordinate.
        if (candidate != null && GpsLocationTracker.isValidCoordinate(candidate.lat, candidate.longitude)) {
            // The intent is built with the application instance but started from this view's
            // context. The location travels as the "EXTRA_LOCATION" extra, together with a
            // circle-marker flag.
            getContext().startActivity(new Intent(App.getInstance(), MapActivity.class)
                    .putExtra("EXTRA_LOCATION", new LatLng(candidate.lat, candidate.longitude))
                    .putExtra("EXTRA_CIRCLE_MARKER", true)
            );
        }
    }

    public UserProfilePartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

}
