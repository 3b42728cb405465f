package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.bellalor.core.ui.widget.DrawShadowLinearLayout;
import com.bellalor.core.ui.widget.NestedScrollView;
import com.bellalor.core.ui.widget.TwoTextView;
import com.bellalor.core.ui.widget.foreground.ForegroundRelativeLayout;

import res.Ids;
import res.Layouts;

/**
 * Holds typed references to the views of the profile_card layout. bind only returns an instance
 * when every required view is present, so all fields are non-null.
 */
public final class ProfileCardBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final TwoTextView activityInfo;

  @NonNull
  public final Button btnMain;

  @NonNull
  public final TextView cardDescription;

  @NonNull
  public final TextView cardParamsTitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView firstParamTitle;

  @NonNull
  public final ForegroundRelativeLayout firstParam;

  @NonNull
  public final ImageView firstParamIcon;

  @NonNull
  public final TextView firstParamLabel;

  @NonNull
  public final ImageView firstParamCheck;

  @NonNull
  public final TextView secondParamTitle;

  @NonNull
  public final TextView secondParamSubtitle;

  @NonNull
  public final ForegroundRelativeLayout secondParam;

  @NonNull
  public final ImageView secondParamIcon;

  @NonNull
  public final TextView secondParamLabel;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView thirdParamTitle;

  @NonNull
  public final TextView thirdParamSubtitle;

  @NonNull
  public final ForegroundRelativeLayout thirdParam;

  @NonNull
  public final ImageView thirdParamIcon;

  @NonNull
  public final TextView thirdParamLabel;

  /**
   * coordinatorLayout is the same object as rootView. contentLayout, cardParamsLayout,
   * firstParamSubtitle and the two hint views must exist for bind to succeed, but they are not
   * kept as fields.
   */
  private ProfileCardBinding(@NonNull CoordinatorLayout rootView, @NonNull TwoTextView activityInfo,
      @NonNull Button btnMain, @NonNull DrawShadowLinearLayout contentLayout,
      @NonNull TextView cardDescription, @NonNull LinearLayout cardParamsLayout,
      @NonNull TextView cardParamsTitle, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextView firstParamTitle,
      @NonNull TextView firstParamSubtitle, @NonNull ForegroundRelativeLayout firstParam,
      @NonNull ImageView firstParamIcon, @NonNull TextView firstParamLabel,
      @NonNull ImageView firstParamCheck, @NonNull TextView secondParamTitle,
      @NonNull TextView secondParamSubtitle, @NonNull TextView secondParamHint,
      @NonNull ForegroundRelativeLayout secondParam, @NonNull ImageView secondParamIcon,
      @NonNull TextView secondParamLabel, @NonNull Toolbar toolbar,
      @NonNull TextView thirdParamTitle, @NonNull TextView thirdParamSubtitle,
      @NonNull TextView thirdParamHint, @NonNull ForegroundRelativeLayout thirdParam,
      @NonNull ImageView thirdParamIcon, @NonNull TextView thirdParamLabel) {
    // The root is the view handed to bind, cast to CoordinatorLayout.
    this.root = rootView;
    this.activityInfo = activityInfo;
    this.btnMain = btnMain;
    this.cardDescription = cardDescription;
    this.cardParamsTitle = cardParamsTitle;
    this.scrollView = scrollView;
    this.firstParamTitle = firstParamTitle;
    this.firstParam = firstParam;
    this.firstParamIcon = firstParamIcon;
    this.firstParamLabel = firstParamLabel;
    this.firstParamCheck = firstParamCheck;
    this.secondParamTitle = secondParamTitle;
    this.secondParamSubtitle = secondParamSubtitle;
    this.secondParam = secondParam;
    this.secondParamIcon = secondParamIcon;
    this.secondParamLabel = secondParamLabel;
    this.toolbar = toolbar;
    this.thirdParamTitle = thirdParamTitle;
    this.thirdParamSubtitle = thirdParamSubtitle;
    this.thirdParam = thirdParam;
    this.thirdParamIcon = thirdParamIcon;
    this.thirdParamLabel = thirdParamLabel;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false and adds the view afterwards, so that bind gets the layout root
   * rather than the parent. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order written and reports the first one missing. Child lookups never match
   * rootView itself. A wrong view class fails with ClassCastException instead of the missing-view
   * message.
   */
  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    int id;
    // Every break jumps past the return to the throw. id always names the lookup that failed.
    missingId: {
      id = Ids.activity_info;
      TwoTextView activityInfo = (TwoTextView) ViewBindings.findChildViewById(rootView, id);
      if (activityInfo == null) {
        break missingId;
      }

      id = Ids.btn_main;
      Button btnMain = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnMain == null) {
        break missingId;
      }

      id = Ids.content_layout;
      DrawShadowLinearLayout contentLayout = (DrawShadowLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = Ids.card_description;
      TextView cardDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardDescription == null) {
        break missingId;
      }

      id = Ids.card_params_layout;
      LinearLayout cardParamsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardParamsLayout == null) {
        break missingId;
      }

      id = Ids.card_params_title;
      TextView cardParamsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardParamsTitle == null) {
        break missingId;
      }

      // The root cast sits after the first six lookups. A missing view among those is reported
      // before a root of the wrong type, which fails here with ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = Ids.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = Ids.first_param_title;
      TextView firstParamTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstParamTitle == null) {
        break missingId;
      }

      id = Ids.first_param_subtitle;
      TextView firstParamSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstParamSubtitle == null) {
        break missingId;
      }

      id = Ids.first_param;
      ForegroundRelativeLayout firstParam = (ForegroundRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstParam == null) {
        break missingId;
      }

      id = Ids.first_param_icon;
      ImageView firstParamIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstParamIcon == null) {
        break missingId;
      }

      id = Ids.first_param_label;
      TextView firstParamLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstParamLabel == null) {
        break missingId;
      }

      id = Ids.first_param_check;
      ImageView firstParamCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstParamCheck == null) {
        break missingId;
      }

      id = Ids.second_param_title;
      TextView secondParamTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondParamTitle == null) {
        break missingId;
      }

      id = Ids.second_param_subtitle;
      TextView secondParamSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondParamSubtitle == null) {
        break missingId;
      }

      id = Ids.second_param_hint;
      TextView secondParamHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondParamHint == null) {
        break missingId;
      }

      id = Ids.second_param;
      ForegroundRelativeLayout secondParam = (ForegroundRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondParam == null) {
        break missingId;
      }

      id = Ids.second_param_icon;
      ImageView secondParamIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondParamIcon == null) {
        break missingId;
      }

      id = Ids.second_param_label;
      TextView secondParamLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondParamLabel == null) {
        break missingId;
      }

      id = Ids.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Ids.third_param_title;
      TextView thirdParamTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdParamTitle == null) {
        break missingId;
      }

      id = Ids.third_param_subtitle;
      TextView thirdParamSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdParamSubtitle == null) {
        break missingId;
      }

      id = Ids.third_param_hint;
      TextView thirdParamHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdParamHint == null) {
        break missingId;
      }

      id = Ids.third_param;
      ForegroundRelativeLayout thirdParam = (ForegroundRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdParam == null) {
        break missingId;
      }

      id = Ids.third_param_icon;
      ImageView thirdParamIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdParamIcon == null) {
        break missingId;
      }

      id = Ids.third_param_label;
      TextView thirdParamLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdParamLabel == null) {
        break missingId;
      }

      // The cast root goes in twice, as the root and as coordinatorLayout.
      return new ProfileCardBinding(coordinatorLayout, activityInfo, btnMain, contentLayout,
          cardDescription, cardParamsLayout, cardParamsTitle, coordinatorLayout, scrollView,
          firstParamTitle, firstParamSubtitle, firstParam, firstParamIcon, firstParamLabel,
          firstParamCheck, secondParamTitle, secondParamSubtitle, secondParamHint, secondParam,
          secondParamIcon, secondParamLabel, toolbar, thirdParamTitle, thirdParamSubtitle,
          thirdParamHint, thirdParam, thirdParamIcon, thirdParamLabel);
    }
    // Builds the message from the full resource name of the last id tried, for example
    // "<package>:id/first_param_check" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
