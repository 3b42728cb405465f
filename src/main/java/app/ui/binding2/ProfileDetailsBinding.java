/*
 * Binds the views of the profile details layout after it has been inflated straight into a parent
 * supplied by the caller. inflate attaches the layout to that parent and then runs bind on the
 * parent itself, so the view the binding holds is the parent, not a view of the layout. bind looks
 * up each required child by id, in a fixed order, inside a labeled block. The first lookup that
 * returns null breaks out, and that view's id is turned into its resource name for the thrown
 * NullPointerException. Only a pass in which every id is found reaches the constructor, which
 * copies the views into public final fields.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import com.bellalor.core.ui.widget.MyTextView;
import com.bellalor.core.ui.widget.StaticMapView;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

public final class ProfileDetailsBinding {
    /**
     * Holds the view given to bind; when the binding comes from inflate, this is the parent
     * ViewGroup.
     */
    private final View rootView;

    /**
     * Each field holds the view bind found for the id of the same name, typed as in its lookup
     * cast. None can be null, because bind throws before construction if any lookup fails.
     */
    @NonNull
    public final LinearLayout aboutMyselfContainer;

    @NonNull
    public final LinearLayout ageContainer;

    @NonNull
    public final TextView ageTextView;

    @NonNull
    public final LinearLayout certificateContainer;

    @NonNull
    public final TextView certificateTitleTextView;

    @NonNull
    public final LinearLayout citizenshipContainer;

    @NonNull
    public final TextView citizenshipTextView;

    /**
     * Typed as MyTextView, so the view with this id in the layout must be a MyTextView. Otherwise
     * the cast in bind throws ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final MyTextView descriptionTextView;

    @NonNull
    public final LinearLayout disabilityContainer;

    @NonNull
    public final TextView drivingLicenseCategoriesValueTextView;

    @NonNull
    public final LinearLayout drivingLicenseContainer;

    @NonNull
    public final TextView drivingLicenseTextView;

    @NonNull
    public final LinearLayout educationContainer;

    /**
     * Must also be a MyTextView in the layout, for the same cast reason as descriptionTextView.
     */
    @NonNull
    public final MyTextView educationTextView;

    @NonNull
    public final TextView experienceTextNotFilled;

    @NonNull
    public final LinearLayout languagesContainer;

    @NonNull
    public final TextView languagesTextView;

    /**
     * Must be a StaticMapView in the layout, or the lookup cast in bind fails.
     */
    @NonNull
    public final StaticMapView mapView;

    @NonNull
    public final TextView medicalRecordTextView;

    @NonNull
    public final TextView preferredProfessionTitleTextView;

    @NonNull
    public final LinearLayout preferredProfessionsContainer;

    /**
     * Cast to LinearLayout in bind, so the view with this id must be a LinearLayout or a subclass
     * of it.
     */
    @NonNull
    public final LinearLayout preferredProfessionsScrollContainer;

    @NonNull
    public final TextView vaccinateStatusTextView;

    @NonNull
    public final LinearLayout workExperienceContainer;

    /**
     * Called only from bind, once every lookup has succeeded. Parameters follow the same order as
     * the lookups, and many share a type, so a new view must go in at the matching position in
     * both the signature and the call.
     */
    private ProfileDetailsBinding(@NonNull View rootView, @NonNull LinearLayout aboutMyselfContainer, @NonNull TextView aboutMyselfTextView, @NonNull LinearLayout ageContainer, @NonNull TextView ageTextView, @NonNull LinearLayout certificateContainer, @NonNull TextView certificateTitleTextView, @NonNull LinearLayout citizenshipContainer, @NonNull TextView citizenshipTextView, @NonNull MyTextView descriptionTextView, @NonNull LinearLayout disabilityContainer, @NonNull TextView disabilityStatusTextView, @NonNull TextView disabilityTitleTextView, @NonNull LinearLayout documentsContainer, @NonNull TextView documentsTextView, @NonNull TextView drivingLicenseCategoriesTitleTextView, @NonNull TextView drivingLicenseCategoriesValueTextView, @NonNull LinearLayout drivingLicenseContainer, @NonNull TextView drivingLicenseTextView, @NonNull LinearLayout educationContainer, @NonNull MyTextView educationTextView, @NonNull TextView educationTitleTextView, @NonNull TextView experienceTextNotFilled, @NonNull TextView languageProficiencyTitleTextView, @NonNull LinearLayout languagesContainer, @NonNull TextView languagesTextView, @NonNull StaticMapView mapView, @NonNull TextView medicalRecordTextView, @NonNull TextView preferredProfessionTitleTextView, @NonNull LinearLayout preferredProfessionsContainer, @NonNull LinearLayout preferredProfessionsScrollContainer, @NonNull TextView vaccinateStatusTextView, @NonNull TextView vaccinateTextView, @NonNull LinearLayout workExperienceContainer, @NonNull TextView workExperienceTextView) {
        this.rootView = rootView;
        this.aboutMyselfContainer = aboutMyselfContainer;
        this.ageContainer = ageContainer;
        this.ageTextView = ageTextView;
        this.certificateContainer = certificateContainer;
        this.certificateTitleTextView = certificateTitleTextView;
        this.citizenshipContainer = citizenshipContainer;
        this.citizenshipTextView = citizenshipTextView;
        this.descriptionTextView = descriptionTextView;
        this.disabilityContainer = disabilityContainer;
        this.drivingLicenseCategoriesValueTextView = drivingLicenseCategoriesValueTextView;
        this.drivingLicenseContainer = drivingLicenseContainer;
        this.drivingLicenseTextView = drivingLicenseTextView;
        this.educationContainer = educationContainer;
        this.educationTextView = educationTextView;
        this.experienceTextNotFilled = experienceTextNotFilled;
        this.languagesContainer = languagesContainer;
        this.languagesTextView = languagesTextView;
        this.mapView = mapView;
        this.medicalRecordTextView = medicalRecordTextView;
        this.preferredProfessionTitleTextView = preferredProfessionTitleTextView;
        this.preferredProfessionsContainer = preferredProfessionsContainer;
        this.preferredProfessionsScrollContainer = preferredProfessionsScrollContainer;
        this.vaccinateStatusTextView = vaccinateStatusTextView;
        this.workExperienceContainer = workExperienceContainer;
    }

    @NonNull
    public static ProfileDetailsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        // The labeled block ends only by return or break; a break skips the constructor and falls
        // through to the exception after the block.
        missingId:
        {
            // Lookups run in the order below. When several views are missing, only the first in
            // this order is reported; with both ageTextView and mapView absent, for example, the
            // message names ageTextView.
            id = ResourceIds.aboutMyselfContainer;
            // findChildViewById returns null when no view under rootView has this id. The cast
            // applies to that result, so a view of the wrong type throws ClassCastException here
            // instead of producing the missing-view message.
            LinearLayout aboutMyselfContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (aboutMyselfContainer == null) {
                break missingId;
            }

            // Every view in this block is required, so removing any of them from the layout makes
            // bind throw with that view's id.
            id = ResourceIds.aboutMyselfTextView;
            TextView aboutMyselfTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (aboutMyselfTextView == null) {
                break missingId;
            }

            id = ResourceIds.ageContainer;
            LinearLayout ageContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (ageContainer == null) {
                break missingId;
            }

            id = ResourceIds.ageTextView;
            TextView ageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ageTextView == null) {
                break missingId;
            }

            id = ResourceIds.certificateContainer;
            LinearLayout certificateContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (certificateContainer == null) {
                break missingId;
            }

            id = ResourceIds.certificateTitleTextView;
            TextView certificateTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (certificateTitleTextView == null) {
                break missingId;
            }

            id = ResourceIds.citizenshipContainer;
            LinearLayout citizenshipContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (citizenshipContainer == null) {
                break missingId;
            }

            id = ResourceIds.citizenshipTextView;
            TextView citizenshipTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (citizenshipTextView == null) {
                break missingId;
            }

            // Cast to MyTextView, which matches the type of the field it fills.
            id = ResourceIds.descriptionTextView;
            MyTextView descriptionTextView = (MyTextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }

            id = ResourceIds.disabilityContainer;
            LinearLayout disabilityContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (disabilityContainer == null) {
                break missingId;
            }

            id = ResourceIds.disabilityStatusTextView;
            TextView disabilityStatusTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (disabilityStatusTextView == null) {
                break missingId;
            }

            id = ResourceIds.disabilityTitleTextView;
            TextView disabilityTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (disabilityTitleTextView == null) {
                break missingId;
            }

            // Containers and their text views are checked separately, so a layout that has the
            // container but not the text view still fails, on the text view's id.
            id = ResourceIds.documentsContainer;
            LinearLayout documentsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (documentsContainer == null) {
                break missingId;
            }

            id = ResourceIds.documentsTextView;
            TextView documentsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (documentsTextView == null) {
                break missingId;
            }

            id = ResourceIds.drivingLicenseCategoriesTitleTextView;
            TextView drivingLicenseCategoriesTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (drivingLicenseCategoriesTitleTextView == null) {
                break missingId;
            }

            id = ResourceIds.drivingLicenseCategoriesValueTextView;
            TextView drivingLicenseCategoriesValueTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (drivingLicenseCategoriesValueTextView == null) {
                break missingId;
            }

            id = ResourceIds.drivingLicenseContainer;
            LinearLayout drivingLicenseContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (drivingLicenseContainer == null) {
                break missingId;
            }

            id = ResourceIds.drivingLicenseTextView;
            TextView drivingLicenseTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (drivingLicenseTextView == null) {
                break missingId;
            }

            id = ResourceIds.educationContainer;
            LinearLayout educationContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (educationContainer == null) {
                break missingId;
            }

            id = ResourceIds.educationTextView;
            // Cast to MyTextView like descriptionTextView; a plain TextView with this id fails
            // here.
            MyTextView educationTextView = (MyTextView) ViewBindings.findChildViewById(rootView, id);
            if (educationTextView == null) {
                break missingId;
            }

            id = ResourceIds.educationTitleTextView;
            TextView educationTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (educationTitleTextView == null) {
                break missingId;
            }

            id = ResourceIds.experienceTextNotFilled;
            TextView experienceTextNotFilled = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (experienceTextNotFilled == null) {
                break missingId;
            }

            id = ResourceIds.languageProficiencyTitleTextView;
            TextView languageProficiencyTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (languageProficiencyTitleTextView == null) {
                break missingId;
            }

            id = ResourceIds.languagesContainer;
            LinearLayout languagesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (languagesContainer == null) {
                break missingId;
            }

            id = ResourceIds.languagesTextView;
            TextView languagesTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (languagesTextView == null) {
                break missingId;
            }

            // Cast to StaticMapView; any other view type with this id fails here.
            id = ResourceIds.mapView;
            StaticMapView mapView = (StaticMapView) ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = ResourceIds.medicalRecordTextView;
            TextView medicalRecordTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (medicalRecordTextView == null) {
                break missingId;
            }

            id = ResourceIds.preferredProfessionTitleTextView;
            TextView preferredProfessionTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (preferredProfessionTitleTextView == null) {
                break missingId;
            }

            id = ResourceIds.preferredProfessionsContainer;
            LinearLayout preferredProfessionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (preferredProfessionsContainer == null) {
                break missingId;
            }

            id = ResourceIds.preferredProfessionsScrollContainer;
            // Cast to LinearLayout, so a different container type with this id throws
            // ClassCastException.
            LinearLayout preferredProfessionsScrollContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (preferredProfessionsScrollContainer == null) {
                break missingId;
            }

            id = ResourceIds.vaccinateStatusTextView;
            TextView vaccinateStatusTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vaccinateStatusTextView == null) {
                break missingId;
            }

            id = ResourceIds.vaccinateTextView;
            TextView vaccinateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vaccinateTextView == null) {
                break missingId;
            }

            id = ResourceIds.workExperienceContainer;
            LinearLayout workExperienceContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (workExperienceContainer == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means every id was found.
            id = ResourceIds.workExperienceTextView;
            TextView workExperienceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (workExperienceTextView == null) {
                break missingId;
            }

            // Arguments are positional and most share a type, so two swapped TextViews would still
            // compile and fill the wrong fields. The order here follows the lookups above.
            return new ProfileDetailsBinding(rootView, aboutMyselfContainer, aboutMyselfTextView, ageContainer,
                    ageTextView, certificateContainer, certificateTitleTextView, citizenshipContainer,
                    citizenshipTextView, descriptionTextView, disabilityContainer, disabilityStatusTextView,
                    disabilityTitleTextView, documentsContainer, documentsTextView,
                    drivingLicenseCategoriesTitleTextView, drivingLicenseCategoriesValueTextView,
                    drivingLicenseContainer, drivingLicenseTextView, educationContainer, educationTextView,
                    educationTitleTextView, experienceTextNotFilled, languageProficiencyTitleTextView,
                    languagesContainer, languagesTextView, mapView, medicalRecordTextView,
                    preferredProfessionTitleTextView, preferredProfessionsContainer,
                    preferredProfessionsScrollContainer, vaccinateStatusTextView, vaccinateTextView,
                    workExperienceContainer, workExperienceTextView);
        }
        // Reached only by a break. getResourceName turns the failing id into its package:type/name
        // form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException and a wrong view type as
        // ClassCastException, so code that catches exceptions from bind sees these two kinds.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent is required because the layout is always attached to it.
     */
    @NonNull
    public static ProfileDetailsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Throws with the message "parent" before inflation starts.
        Objects.requireNonNull(parent, "parent");
        // This two-argument inflate attaches the layout to parent; its return value is not kept.
        inflater.inflate(LayoutIds.layoutProfileDetails, parent);
        // Binds against parent rather than the inflated view, so lookups search everything under
        // parent. Ids must be unique there, or a view with the same id under another child could
        // be returned.
        return bind(parent);
    }
}
