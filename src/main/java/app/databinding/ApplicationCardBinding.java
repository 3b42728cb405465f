/*
 * Holds typed references to the views of the application card layout, whose root must be a
 * CardRelativeLayout. inflate builds the layout from LayoutIds2.layoutApplicationCard, adds it to
 * the parent when asked and hands the root to bind. bind looks up sixteen required children by id
 * in a fixed order and passes them by position to the private constructor, which keeps fourteen of
 * them as public final fields. The first lookup that returns null ends the chain in a
 * NullPointerException naming that id. A binding is therefore either built with every field set or
 * not built at all.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardRelativeLayout;

import com.bellalor.android.candidate.ui.view.JobApplicationView;
import com.bellalor.android.candidate.ui.view.JobFavImageView;
import com.bellalor.android.candidate.ui.view.MetroView;
import com.bellalor.core.ui.view.VacancyAdditionalConditionalsView;
import com.bellalor.core.ui.widget.MyTextView;
import com.bellalor.core.ui.widget.NetworkImageViewWithProgress;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ApplicationCardBinding {
  /**
   * The view handed to bind, cast to CardRelativeLayout only when the constructor is called;
   * getRoot returns this same object.
   */
  private final CardRelativeLayout rootView;

  /**
   * Found under ViewIds.mainButton, the first id bind checks.
   */
  public final Button primaryButton;

  public final TextView statusText;

  public final MyTextView descriptionText;

  public final View divider;

  public final JobFavImageView favoriteImage;

  public final NetworkImageViewWithProgress logoImage;

  /**
   * Found under ViewIds.jobApplication.
   */
  public final JobApplicationView applicationView;

  public final TextView salaryText;

  /**
   * Found under ViewIds.metro.
   */
  public final MetroView metroView;

  public final Button secondaryButton;

  public final TextView addressText;

  public final TextView dateText;

  public final TextView titleText;

  /**
   * Found under ViewIds.additionalConditions.
   */
  public final VacancyAdditionalConditionalsView conditionalsView;

  /**
   * Fields follow argument position: statusText holds headerText, salaryText infoText,
   * addressText detailsText and dateText extraText. Many arguments share a type, so swapping two of them in bind still compiles but
   * binds the wrong view.
   */
  private ApplicationCardBinding(CardRelativeLayout paramCardRelativeLayout1, Button paramButton1, TextView paramTextView1, MyTextView paramMyTextView, View paramView, JobFavImageView paramJobFavImageView, NetworkImageViewWithProgress paramNetworkImageViewWithProgress, JobApplicationView paramJobApplicationView, TextView paramTextView2, MetroView paramMetroView, Button paramButton2, LinearLayout paramLinearLayout, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5, VacancyAdditionalConditionalsView paramVacancyAdditionalConditionalsView, TextView paramTextView6) {
    this.rootView = paramCardRelativeLayout1;
    this.primaryButton = paramButton1;
    this.statusText = paramTextView1;
    this.descriptionText = paramMyTextView;
    this.divider = paramView;
    this.favoriteImage = paramJobFavImageView;
    this.logoImage = paramNetworkImageViewWithProgress;
    this.applicationView = paramJobApplicationView;
    this.salaryText = paramTextView2;
    this.metroView = paramMetroView;
    this.secondaryButton = paramButton2;
    this.addressText = paramTextView3;
    this.dateText = paramTextView4;
    this.titleText = paramTextView5;
    this.conditionalsView = paramVacancyAdditionalConditionalsView;
  }

  /**
   * Each step stores the id in i before its lookup. When a lookup returns null, control drops out
   * of every nested if with i still naming that view's id. findChildViewById searches the views
   * below paramView, so a child may sit at any depth under the root.
   */
  public static ApplicationCardBinding bind(View paramView) {
    int i = ViewIds.mainButton;
    Button button2 = (Button)ViewBindings.findChildViewById(paramView, i);
    if (button2 != null) {
      i = ViewIds.headerText;
      TextView textView6 = (TextView)ViewBindings.findChildViewById(paramView, i);
      if (textView6 != null) {
        i = ViewIds.descriptionText;
        MyTextView myTextView = (MyTextView)ViewBindings.findChildViewById(paramView, i);
        if (myTextView != null) {
          i = ViewIds.divider;
          View view = ViewBindings.findChildViewById(paramView, i);
          if (view != null) {
            i = ViewIds.favoriteImage;
            JobFavImageView jobFavImageView = (JobFavImageView)ViewBindings.findChildViewById(paramView, i);
            if (jobFavImageView != null) {
              i = ViewIds.logoImage;
              NetworkImageViewWithProgress networkImageViewWithProgress = (NetworkImageViewWithProgress)ViewBindings.findChildViewById(paramView, i);
              if (networkImageViewWithProgress != null) {
                i = ViewIds.jobApplication;
                JobApplicationView jobApplicationView = (JobApplicationView)ViewBindings.findChildViewById(paramView, i);
                if (jobApplicationView != null) {
                  i = ViewIds.infoText;
                  TextView textView5 = (TextView)ViewBindings.findChildViewById(paramView, i);
                  if (textView5 != null) {
                    i = ViewIds.metro;
                    MetroView metroView = (MetroView)ViewBindings.findChildViewById(paramView, i);
                    if (metroView != null) {
                      i = ViewIds.secondaryButton;
                      Button button1 = (Button)ViewBindings.findChildViewById(paramView, i);
                      if (button1 != null) {
                        // buttonsLayout must exist for bind to succeed, yet no field keeps it, so
                        // removing it from the layout still makes bind throw.
                        i = ViewIds.buttonsLayout;
                        LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(paramView, i);
                        if (linearLayout != null) {
                          i = ViewIds.detailsText;
                          TextView textView4 = (TextView)ViewBindings.findChildViewById(paramView, i);
                          if (textView4 != null) {
                            i = ViewIds.extraText;
                            TextView textView3 = (TextView)ViewBindings.findChildViewById(paramView, i);
                            if (textView3 != null) {
                              i = ViewIds.titleText;
                              TextView textView2 = (TextView)ViewBindings.findChildViewById(paramView, i);
                              if (textView2 != null) {
                                i = ViewIds.additionalConditions;
                                VacancyAdditionalConditionalsView vacancyAdditionalConditionalsView = (VacancyAdditionalConditionalsView)ViewBindings.findChildViewById(paramView, i);
                                if (vacancyAdditionalConditionalsView != null) {
                                  // summaryText is the last id checked. Like buttonsLayout, it is
                                  // required but not kept as a field.
                                  i = ViewIds.summaryText;
                                  TextView textView1 = (TextView)ViewBindings.findChildViewById(paramView, i);
                                  // The root is cast only here, after all sixteen lookups succeed.
                                  // A layout whose children are all present but whose root is
                                  // another type fails with ClassCastException rather than the
                                  // missing-view message.
                                  if (textView1 != null)
                                    return new ApplicationCardBinding((CardRelativeLayout)paramView, button2, textView6, myTextView, view, jobFavImageView, networkImageViewWithProgress, jobApplicationView, textView5, metroView, button1, linearLayout, textView4, textView3, textView2, vacancyAdditionalConditionalsView, textView1); 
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
    // Reached only when some lookup returned null. For example, if the layout lacks the
    // favoriteImage view, i still equals ViewIds.favoriteImage and the message ends with that id's
    // full resource name.
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * paramViewGroup is passed to inflate with attachToRoot false, so the root gets layout params
   * generated from that parent without being added. The addView below attaches it only when
   * paramBoolean is true, which needs a non-null paramViewGroup.
   */
  public static ApplicationCardBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
    View view = paramLayoutInflater.inflate(LayoutIds2.layoutApplicationCard, paramViewGroup, false);
    if (paramBoolean)
      paramViewGroup.addView(view); 
    return bind(view);
  }

  public CardRelativeLayout getRoot() {
    return this.rootView;
  }
}
