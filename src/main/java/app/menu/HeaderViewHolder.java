/*
 * Builds and fills the header row of the menu. The constructor inflates the layout, puts a banner
 * from the shared view factory into the icon placeholder, installs the click handler and adjusts
 * sizes and the separator by the menu feature flag. Later, bind writes the header's title, icon
 * and "more" state. The canShowMore field is the state they share: bind sets it and the click
 * handler reads it. Clicks therefore do nothing before the first bind, or for headers that cannot
 * show more.
 */
package app.menu;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vk.core.extensions.ViewExtensionsKt;
import com.vk.core.ui.themes.VKPlaceholderView;
import com.vk.core.util.DensityUtils;

import res.LayoutIds;
import res.ResIds;

import app.superapp.api.AppServices;
import app.superapp.features.FeatureCheck;
import app.superapp.features.SuperappFeatures;

import kotlin.Unit;
import ui.RippleDrawableFactory;
import view.Banner;
import view.ViewFactory;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    private boolean canShowMore;
    private final Banner<View> banner;
    private final TextView moreView;
    private final TextView titleView;

    public HeaderViewHolder(final ItemListener menuClickListener, LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(LayoutIds.menu_header, parent, false));
        this.moreView = (TextView) this.itemView.findViewById(ResIds.more);
        this.titleView = (TextView) this.itemView.findViewById(ResIds.title);
        VKPlaceholderView placeholderView = (VKPlaceholderView) this.itemView.findViewById(ResIds.icon);
        SuperappFeatures features = AppServices.getFeatures();
        FeatureCheck featureCheck;
        boolean featureEnabled;
        boolean separatorFeatureEnabled = false;
        // The flag is off when the features object or its menu feature is missing, or when the
        // enabled check returns false.
        if (features == null || (featureCheck = features.getMenuFeature()) == null || !featureCheck.isEnabled()) {
            featureEnabled = false;
        } else {
            featureEnabled = true;
        }
        // With the feature on, the icon is fixed at 40dp square; otherwise the layout's own size
        // stays.
        if (featureEnabled) {
            ViewExtensionsKt.setWidth(placeholderView, DensityUtils.dpToPx(40));
            ViewExtensionsKt.setHeight(placeholderView, DensityUtils.dpToPx(40));
        }
        ViewFactory<View> viewFactory = AppServices.getUiProvider().getViewFactory();
        Context context = placeholderView.getContext();
        Banner<View> createView = viewFactory.createView(context);
        placeholderView.setView(createView.getView());
        this.banner = createView;
        View view = this.itemView;
        // Clicks open "more" only when the header allows it
        ViewExtensionsKt.setSafeClickAction(view, it -> {
            if (this.canShowMore) {
                menuClickListener.onMoreClick();
            }
            return Unit.INSTANCE;
        });
        RippleDrawableFactory rippleDrawableFactory = RippleDrawableFactory.INSTANCE;
        Context context2 = view.getContext();
        // Ripple background with 8dp as its float argument. For headers that can show more, bind
        // replaces it with the theme's selectable background.
        view.setBackground(RippleDrawableFactory.createRipple$default(rippleDrawableFactory, context2, 0, 0, false, 0, 0, DensityUtils.dpToPxFloat(8.0f), null, 188, null));
        SuperappFeatures separatorFeatures = AppServices.getFeatures();
        FeatureCheck separatorCheck;
        if (!(separatorFeatures == null || (separatorCheck = separatorFeatures.getMenuFeature()) == null || !separatorCheck.isEnabled())) {
            separatorFeatureEnabled = true;
        }
        // The separator is hidden only when the feature is on and the listener is not in edit
        // mode. This is decided once per holder, so a later mode change does not reach headers
        // that already exist.
        if (separatorFeatureEnabled && !menuClickListener.isEditMode()) {
            View findViewById2 = view.findViewById(ResIds.separator);
            ViewExtensionsKt.hide(findViewById2);
        }
    }

    public final void bind(MenuItem2.Header2 header2) {
        this.canShowMore = header2.getCanShowMore();
        Banner<View> banner = this.banner;
        String iconUrl = header2.getIconUrl();
        Object companion = Banner.Style.Companion;
        SuperappFeatures features = AppServices.getFeatures();
        FeatureCheck featureCheck;
        boolean featureEnabled = false;
        if (!(features == null || (featureCheck = features.getMenuFeature()) == null || !featureCheck.isEnabled())) {
            featureEnabled = true;
        }
        // The first style value is 12 with the feature on and 10 with it off.
        banner.load(iconUrl, new Banner.Style(featureEnabled ? 12.0f : 10.0f, false, null, 0, null, null, null, 0.0f, 0, null, 1022, null));
        this.titleView.setText(header2.getTitle());
        // For headers that can show more, the label appears, and the row switches to the theme's
        // selectable background and becomes clickable.
        if (header2.getCanShowMore()) {
            this.moreView.setVisibility(0);
            TypedValue typedValue = new TypedValue();
            this.itemView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            this.itemView.setBackgroundResource(typedValue.resourceId);
            this.itemView.setClickable(true);
            return;
        }
        // Otherwise the label is removed from the layout with GONE. Any background and clickable
        // state set by an earlier bind stay as they were.
        this.moreView.setVisibility(8);
    }
}
