/*
 * Binds the vacancy card layout, whose root must be a FrameLayout. inflate builds
 * LayoutIds2.layoutVacancyCard, adds it to the parent when asked and passes the root to bind. bind
 * looks up twenty-eight required children by id in a fixed order, keeping the current id in i, and
 * hands them with the root by position to the private constructor. The constructor stores the root
 * as both rootView and rootLayout and keeps twenty-six children as fields, dropping the Space and
 * the MyButtonBarLayout. Any null lookup ends the chain in a NullPointerException naming that
 * view's id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardRelativeLayout;
import androidx.cardview.widget.CardTextView;

import com.google.android.material.button.MaterialButton;
import com.bellalor.android.candidate.ui.view.JobApplicationView;
import com.bellalor.android.candidate.ui.view.JobFavImageView;
import com.bellalor.android.candidate.ui.view.MetroView;
import com.bellalor.core.ui.view.VacancyAdditionalConditionalsView;
import com.bellalor.core.ui.widget.MyButtonBarLayout;
import com.bellalor.core.ui.widget.MyTextView;
import com.bellalor.core.ui.widget.NetworkImageViewWithProgress;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class VacancyCardBinding {
  /**
   * The FrameLayout bind received; the same object is also stored in rootLayout.
   */
  private final FrameLayout rootView;

  /**
   * Found under ViewIds.mainButton, the first id bind checks.
   */
  public final MaterialButton actionButton;

  /**
   * Found under ViewIds.headerText, not under an id of its own name.
   */
  public final TextView workTypeText;

  /**
   * A child found under ViewIds.cardLayout, distinct from the FrameLayout root.
   */
  public final CardRelativeLayout cardLayout;

  public final CardTextView cardText;

  public final MyTextView descriptionText;

  public final View divider;

  public final View secondDivider;

  public final JobFavImageView favoriteImage;

  /**
   * Found under ViewIds.subtitleText.
   */
  public final TextView educationText;

  public final NetworkImageViewWithProgress logoImage;

  /**
   * Found under ViewIds.jobApplication.
   */
  public final JobApplicationView applicationView;

  /**
   * Found under ViewIds.infoText.
   */
  public final TextView experienceText;

  /**
   * Found under ViewIds.metro.
   */
  public final MetroView metroView;

  public final ImageView iconImage;

  /**
   * Found under ViewIds.secondaryButton; actionButton holds the mainButton view instead.
   */
  public final MaterialButton button;

  public final LinearLayout buttonsLayout;

  /**
   * The same object as rootView, because bind passes the cast root view for both constructor
   * arguments.
   */
  public final FrameLayout rootLayout;

  /**
   * Found under ViewIds.detailsText.
   */
  public final TextView addressText;

  public final TextView extraText;

  /**
   * Found under ViewIds.noteText.
   */
  public final TextView scheduleText;

  public final TextView titleText;

  public final TextView statusText;

  public final TextView dateText;

  /**
   * Found under ViewIds.additionalConditions.
   */
  public final VacancyAdditionalConditionalsView conditionalsView;

  /**
   * Found under ViewIds.bottomLayout.
   */
  public final RelativeLayout footerLayout;

  /**
   * Found under ViewIds.footerText.
   */
  public final TextView extraInfoText;

  /**
   * Found under ViewIds.secondFooterText, the last id bind checks.
   */
  public final TextView salaryText;

  /**
   * Arguments arrive in lookup order, and many of them share a type. Reordering the call in bind
   * still compiles but binds views to the wrong fields. paramSpace and paramMyButtonBarLayout are
   * accepted but not assigned.
   */
  private VacancyCardBinding(FrameLayout paramFrameLayout, MaterialButton paramMaterialButton, TextView paramTextView1, CardRelativeLayout paramCardRelativeLayout, CardTextView paramCardTextView, MyTextView paramMyTextView, View paramView1, View paramView2, JobFavImageView paramJobFavImageView, TextView paramTextView2, NetworkImageViewWithProgress paramNetworkImageViewWithProgress, JobApplicationView paramJobApplicationView, TextView paramTextView3, MetroView paramMetroView, ImageView paramImageView, MaterialButton paramMaterialButton1, LinearLayout paramLinearLayout, FrameLayout paramFrameLayout1, TextView paramTextView4, TextView paramTextView5, Space paramSpace, TextView paramTextView6, TextView paramTextView7, TextView paramTextView8, TextView paramTextView9, VacancyAdditionalConditionalsView paramVacancyAdditionalConditionalsView, MyButtonBarLayout paramMyButtonBarLayout, RelativeLayout paramRelativeLayout, TextView paramTextView10, TextView paramTextView11) {
    this.rootView = paramFrameLayout;
    this.actionButton = paramMaterialButton;
    this.workTypeText = paramTextView1;
    this.cardLayout = paramCardRelativeLayout;
    this.cardText = paramCardTextView;
    this.descriptionText = paramMyTextView;
    this.divider = paramView1;
    this.secondDivider = paramView2;
    this.favoriteImage = paramJobFavImageView;
    this.educationText = paramTextView2;
    this.logoImage = paramNetworkImageViewWithProgress;
    this.applicationView = paramJobApplicationView;
    this.experienceText = paramTextView3;
    this.metroView = paramMetroView;
    this.iconImage = paramImageView;
    this.button = paramMaterialButton1;
    this.buttonsLayout = paramLinearLayout;
    this.rootLayout = paramFrameLayout1;
    this.addressText = paramTextView4;
    this.extraText = paramTextView5;
    this.scheduleText = paramTextView6;
    this.titleText = paramTextView7;
    this.statusText = paramTextView8;
    this.dateText = paramTextView9;
    this.conditionalsView = paramVacancyAdditionalConditionalsView;
    this.footerLayout = paramRelativeLayout;
    this.extraInfoText = paramTextView10;
    this.salaryText = paramTextView11;
  }

  /**
   * Each step assigns i before its lookup, so when any lookup returns null, control falls out of
   * all nested blocks with i naming that view. The search covers the views below paramView, not
   * paramView itself.
   */
  public static VacancyCardBinding bind(View paramView) {
    int i = ViewIds.mainButton;
    MaterialButton materialButton2 = (MaterialButton)ViewBindings.findChildViewById(paramView, i);
    if (materialButton2 != null) {
      i = ViewIds.headerText;
      TextView textView11 = (TextView)ViewBindings.findChildViewById(paramView, i);
      if (textView11 != null) {
        i = ViewIds.cardLayout;
        CardRelativeLayout cardRelativeLayout = (CardRelativeLayout)ViewBindings.findChildViewById(paramView, i);
        if (cardRelativeLayout != null) {
          i = ViewIds.cardText;
          CardTextView cardTextView = (CardTextView)ViewBindings.findChildViewById(paramView, i);
          if (cardTextView != null) {
            i = ViewIds.descriptionText;
            MyTextView myTextView = (MyTextView)ViewBindings.findChildViewById(paramView, i);
            if (myTextView != null) {
              i = ViewIds.divider;
              View view3 = ViewBindings.findChildViewById(paramView, i);
              if (view3 != null) {
                i = ViewIds.secondDivider;
                View view4 = ViewBindings.findChildViewById(paramView, i);
                if (view4 != null) {
                  i = ViewIds.favoriteImage;
                  JobFavImageView jobFavImageView = (JobFavImageView)ViewBindings.findChildViewById(paramView, i);
                  if (jobFavImageView != null) {
                    i = ViewIds.subtitleText;
                    TextView textView10 = (TextView)ViewBindings.findChildViewById(paramView, i);
                    if (textView10 != null) {
                      i = ViewIds.logoImage;
                      NetworkImageViewWithProgress networkImageViewWithProgress = (NetworkImageViewWithProgress)ViewBindings.findChildViewById(paramView, i);
                      if (networkImageViewWithProgress != null) {
                        i = ViewIds.jobApplication;
                        JobApplicationView jobApplicationView = (JobApplicationView)ViewBindings.findChildViewById(paramView, i);
                        if (jobApplicationView != null) {
                          i = ViewIds.infoText;
                          TextView textView9 = (TextView)ViewBindings.findChildViewById(paramView, i);
                          if (textView9 != null) {
                            i = ViewIds.metro;
                            MetroView metroView = (MetroView)ViewBindings.findChildViewById(paramView, i);
                            if (metroView != null) {
                              i = ViewIds.iconImage;
                              ImageView imageView = (ImageView)ViewBindings.findChildViewById(paramView, i);
                              if (imageView != null) {
                                i = ViewIds.secondaryButton;
                                MaterialButton materialButton1 = (MaterialButton)ViewBindings.findChildViewById(paramView, i);
                                if (materialButton1 != null) {
                                  i = ViewIds.buttonsLayout;
                                  LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(paramView, i);
                                  if (linearLayout != null) {
                                    // The root is cast here, after sixteen lookups. A root that is
                                    // not a FrameLayout throws ClassCastException before any later
                                    // missing child is reported. The same reference fills both the
                                    // root and rootLayout arguments.
                                    FrameLayout frameLayout = (FrameLayout)paramView;
                                    i = ViewIds.detailsText;
                                    TextView textView8 = (TextView)ViewBindings.findChildViewById(paramView, i);
                                    if (textView8 != null) {
                                      i = ViewIds.extraText;
                                      TextView textView7 = (TextView)ViewBindings.findChildViewById(paramView, i);
                                      if (textView7 != null) {
                                        // The Space here and the button bar further down are
                                        // required lookups whose results the constructor does not
                                        // keep. Removing either from the layout still makes bind
                                        // throw.
                                        i = ViewIds.space;
                                        Space space = (Space)ViewBindings.findChildViewById(paramView, i);
                                        if (space != null) {
                                          i = ViewIds.noteText;
                                          TextView textView6 = (TextView)ViewBindings.findChildViewById(paramView, i);
                                          if (textView6 != null) {
                                            i = ViewIds.titleText;
                                            TextView textView5 = (TextView)ViewBindings.findChildViewById(paramView, i);
                                            if (textView5 != null) {
                                              i = ViewIds.statusText;
                                              TextView textView4 = (TextView)ViewBindings.findChildViewById(paramView, i);
                                              if (textView4 != null) {
                                                i = ViewIds.dateText;
                                                TextView textView3 = (TextView)ViewBindings.findChildViewById(paramView, i);
                                                if (textView3 != null) {
                                                  i = ViewIds.additionalConditions;
                                                  VacancyAdditionalConditionalsView vacancyAdditionalConditionalsView = (VacancyAdditionalConditionalsView)ViewBindings.findChildViewById(paramView, i);
                                                  if (vacancyAdditionalConditionalsView != null) {
                                                    i = ViewIds.buttonBar;
                                                    MyButtonBarLayout myButtonBarLayout = (MyButtonBarLayout)ViewBindings.findChildViewById(paramView, i);
                                                    if (myButtonBarLayout != null) {
                                                      i = ViewIds.bottomLayout;
                                                      RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(paramView, i);
                                                      if (relativeLayout != null) {
                                                        i = ViewIds.footerText;
                                                        TextView textView2 = (TextView)ViewBindings.findChildViewById(paramView, i);
                                                        if (textView2 != null) {
                                                          i = ViewIds.secondFooterText;
                                                          TextView textView1 = (TextView)ViewBindings.findChildViewById(paramView, i);
                                                          // Reached only when all twenty-eight children were
                                                          // found. The argument order must match the
                                                          // constructor's parameter list position by position.
                                                          if (textView1 != null)
                                                            return new VacancyCardBinding(frameLayout, materialButton2, textView11, cardRelativeLayout, cardTextView, myTextView, view3, view4, jobFavImageView, textView10, networkImageViewWithProgress, jobApplicationView, textView9, metroView, imageView, materialButton1, linearLayout, frameLayout, textView8, textView7, space, textView6, textView5, textView4, textView3, vacancyAdditionalConditionalsView, myButtonBarLayout, relativeLayout, textView2, textView1);
                                                        } 
                                                      } 
                                                    } 
                                                  } 
                                                } 
                                              } 
                                            } 
                                          } 
                                        } 
                                      } 
                                    } 
                                  } 
                                } 
                              } 
                            } 
                          } 
                        } 
                      } 
                    } 
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // For example, if the layout has no noteText view, the chain stops at that step with i equal
    // to ViewIds.noteText, and the message carries that id's full resource name.
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * The parent is passed with attachToRoot false so the root gets parent-generated layout params.
   * addView attaches it only when paramBoolean is true, which needs a non-null paramViewGroup.
   */
  public static VacancyCardBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
    View view = paramLayoutInflater.inflate(LayoutIds2.layoutVacancyCard, paramViewGroup, false);
    if (paramBoolean)
      paramViewGroup.addView(view); 
    return bind(view);
  }

  /**
   * Returns the FrameLayout bind received, the same object as rootLayout.
   */
  public FrameLayout getRoot() {
    return this.rootView;
  }
}
