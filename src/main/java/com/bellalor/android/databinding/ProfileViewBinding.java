/*
 * Gives typed access to the views of the candidate profile page. The static inflate is the only
 * entry point: it inflates the page layout attached to the given parent, then picks out the view
 * whose id is profile_view_content. The private constructor then resolves every field by calling
 * findViewById on that content view. All fields are final and assigned once, so the binding never
 * refreshes, and views added or replaced later are not reflected in it.
 */
package com.bellalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bellalor.android.R;
import com.bellalor.core.ui.widget.MyImageView;
import com.bellalor.core.ui.widget.NetworkImageViewWithProgress;
import com.bellalor.core.ui.widget.TwoTextView;

/**
 * Views of the candidate's profile page (profile_view.xml), inflated into the page itself.
 */
public final class ProfileViewBinding {
  /**
   * The content view found by id, not the parent passed to inflate and not the layout's top view;
   * every lookup in the constructor searches only its subtree.
   */
  private final View rootView;

  /**
   * Several sections pair a LinearLayout container with a TwoTextView placeholder; this class sets
   * no visibility, so choosing which of them shows is up to the code holding the binding.
   */
  public final MyImageView avatarImageView;
  public final TwoTextView avatarPlaceholderBadgeView;
  public final TwoTextView headerInfoView;
  public final ImageView settingsImageView;
  /**
   * headerLayout is typed as a TextView and bound to change_profile_textView, so the view under
   * that id must be a TextView or construction throws.
   */
  public final TextView headerLayout;
  public final TextView fullnessLabelTextView;
  public final ProgressBar fullnessProgressBar;
  public final TextView fullnessPercentTextView;
  public final LinearLayout profileViewsContainer;
  public final TextView viewsCountTextView;
  public final TwoTextView viewsAllTimeItem;
  public final TwoTextView viewsLastWeekItem;
  public final TwoTextView nationalityItem;
  public final TwoTextView ageItem;
  public final LinearLayout specialtiesSection;
  public final LinearLayout specialtiesContainer;
  public final TwoTextView specialtiesPlaceholder;
  public final LinearLayout experiencesSection;
  public final LinearLayout experiencesList;
  public final TwoTextView experiencesPlaceholder;
  public final LinearLayout educationContainer;
  public final TextView educationTextView;
  public final TwoTextView educationPlaceholder;
  public final LinearLayout languagesContainer;
  public final TextView languagesTextView;
  public final TwoTextView languagesPlaceholder;
  public final LinearLayout documentsContainer;
  public final TextView medicalRecordTextView;
  public final TextView drivingLicenseTextView;
  public final TwoTextView drivingLicenseItem;
  public final TwoTextView documentsPlaceholder;
  public final LinearLayout aboutContainer;
  public final TextView aboutTextView;
  public final TwoTextView aboutPlaceholder;
  public final LinearLayout videoContainer;
  public final NetworkImageViewWithProgress videoImageView;
  public final TextView videoResumeEditTextView;
  public final TextView videoRetryTextView;
  public final TextView videoErrorTextView;
  public final TwoTextView videoPlaceholder;
  public final LinearLayout emailContainer;
  public final TextView emailTextView;
  public final TextView confirmEmailTextView;
  public final TwoTextView emailPlaceholder;

  private ProfileViewBinding(View rootView) {
    this.rootView = rootView;
    // findViewById is generic, so each assignment casts to the field's declared type. A view of
    // another class under the id throws ClassCastException while the binding is built, and an id
    // absent from the content view's subtree leaves the field null.
    avatarImageView = rootView.findViewById(R.id.image);
    avatarPlaceholderBadgeView = rootView.findViewById(R.id.fill_up_photo_textView);
    headerInfoView = rootView.findViewById(R.id.header_info_view);
    settingsImageView = rootView.findViewById(R.id.right_toolbar_image);
    headerLayout = rootView.findViewById(R.id.change_profile_textView);
    fullnessLabelTextView = rootView.findViewById(R.id.fullness_label_text_view);
    fullnessProgressBar = rootView.findViewById(R.id.fullness_progress_bar);
    fullnessPercentTextView = rootView.findViewById(R.id.fullness_percent_text_view);
    profileViewsContainer = rootView.findViewById(R.id.profile_views_container);
    viewsCountTextView = rootView.findViewById(R.id.views_count_text_view);
    viewsAllTimeItem = rootView.findViewById(R.id.views_all_time_item);
    viewsLastWeekItem = rootView.findViewById(R.id.views_last_week_item);
    nationalityItem = rootView.findViewById(R.id.nationality_item);
    ageItem = rootView.findViewById(R.id.age_item);
    // Specialties and experiences each bind two LinearLayouts, an outer section and an inner items
    // view, plus a placeholder; each is found on its own, with no check that one sits inside the
    // other.
    specialtiesSection = rootView.findViewById(R.id.preferred_profession_container);
    specialtiesContainer = rootView.findViewById(R.id.preferred_profession_items_container);
    specialtiesPlaceholder = rootView.findViewById(R.id.fill_up_preferred_profs_textView);
    experiencesSection = rootView.findViewById(R.id.work_experience_container);
    experiencesList = rootView.findViewById(R.id.experiences_list);
    experiencesPlaceholder = rootView.findViewById(R.id.fill_up_work_experience_textView);
    educationContainer = rootView.findViewById(R.id.education_container);
    educationTextView = rootView.findViewById(R.id.education_text_view);
    educationPlaceholder = rootView.findViewById(R.id.fill_education_textView);
    languagesContainer = rootView.findViewById(R.id.language_proficiency_container);
    languagesTextView = rootView.findViewById(R.id.languages_text_view);
    languagesPlaceholder = rootView.findViewById(R.id.fill_language_proficiency_textView);
    documentsContainer = rootView.findViewById(R.id.documents_container);
    medicalRecordTextView = rootView.findViewById(R.id.medical_record_text_view);
    drivingLicenseTextView = rootView.findViewById(R.id.driving_license_text_view);
    drivingLicenseItem = rootView.findViewById(R.id.driving_license_item);
    documentsPlaceholder = rootView.findViewById(R.id.fill_documents_textView);
    aboutContainer = rootView.findViewById(R.id.about_myself_container);
    aboutTextView = rootView.findViewById(R.id.about_text_view);
    aboutPlaceholder = rootView.findViewById(R.id.fill_about_myself_textView);
    videoContainer = rootView.findViewById(R.id.video_resume_image_view_container);
    videoImageView = rootView.findViewById(R.id.video_image_view);
    videoResumeEditTextView = rootView.findViewById(R.id.video_resume_edit_text_view);
    videoRetryTextView = rootView.findViewById(R.id.video_resume_retry_upload_text_view);
    videoErrorTextView = rootView.findViewById(R.id.video_resume_error_upload_text_view);
    videoPlaceholder = rootView.findViewById(R.id.load_video_resume_textView);
    emailContainer = rootView.findViewById(R.id.email_container);
    emailTextView = rootView.findViewById(R.id.email_text_view);
    confirmEmailTextView = rootView.findViewById(R.id.confirm_email_textView);
    emailPlaceholder = rootView.findViewById(R.id.fill_email_textView);
  }

  /**
   * Returns the content view, so attaching, detaching or hiding getRoot affects only that subtree;
   * the parent given to inflate is not kept.
   */
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the page's content into parent, which holds it as its only child.
   */
  public static ProfileViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // With attachToRoot true, LayoutInflater.inflate returns the parent rather than the inflated
    // layout, so findViewById searches the whole parent subtree for profile_view_content. If that
    // id is not found, the constructor receives null and fails on its first lookup with a
    // NullPointerException.
    return new ProfileViewBinding(inflater.inflate(R.layout.profile_view, parent, true).findViewById(R.id.profile_view_content));
  }
}
