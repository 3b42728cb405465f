/*
 * Shows the menu's recommendation row as a horizontal list inside one outer holder. The outer
 * holder owns a RecommendationsAdapter, and its bind hands the list from the menu item to that
 * adapter. The adapter creates RecommendationViewHolders and binds each entry to one. Each inner
 * holder shows either a loaded recommendation with icon and name or, for an Empty entry, a running
 * shimmer in their place. Taps on a bound entry go to the shared ItemListener.
 */
package app.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vk.core.extensions.ContextExtensions;
import com.vk.core.extensions.ViewExtensionsKt;
import com.vk.core.ui.themes.VKPlaceholderView;
import com.vk.core.util.DensityUtils;
import com.vk.core.view.TextViewEllipsizeEnd;
import com.vk.superapp.ui.shimmer.Shimmer;
import com.vk.superapp.ui.shimmer.ShimmerFrameLayout;

import java.util.List;

import res.AttrIds;
import res.ColorIds;
import res.LayoutIds;
import res.ResIds;

import app.superapp.api.AppServices;
import app.superapp.features.FeatureCheck;
import app.superapp.features.SuperappFeatures;

import kotlin.Unit;
import ui.RippleDrawableFactory;
import view.Banner;
import view.ViewFactory;

public final class RecommendationsHolder extends RecyclerView.ViewHolder {
    private final RecommendationsAdapter adapter;

    public static final class RecommendationViewHolder extends RecyclerView.ViewHolder {
        /**
         * Last bound entry, null until the first bind. The click handler reads it at tap time, so
         * taps before binding are ignored.
         */
        private MenuItem3 recommendation;
        private final Banner<View> banner;
        private final TextViewEllipsizeEnd textView;
        private final ShimmerFrameLayout shimmer;
        private final VKPlaceholderView placeholderView;
        private final ItemListener listener;

        public RecommendationViewHolder(ItemListener listener, LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(LayoutIds.menu_recommendation_item, parent, false));
            this.listener = listener;
            this.textView = (TextViewEllipsizeEnd) this.itemView.findViewById(ResIds.text);
            this.shimmer = (ShimmerFrameLayout) this.itemView.findViewById(ResIds.shimmer);
            View findViewById = this.itemView.findViewById(ResIds.icon);
            VKPlaceholderView vKPlaceholderView = (VKPlaceholderView) findViewById;
            ViewFactory<View> viewFactory = AppServices.getUiProvider().getViewFactory();
            Context context = vKPlaceholderView.getContext();
            Banner<View> createView = viewFactory.createView(context);
            vKPlaceholderView.setView(createView.getView());
            this.banner = createView;
            this.placeholderView = vKPlaceholderView;
            View view = this.itemView;
            ViewExtensionsKt.setSafeClickAction(view, it -> {
                MenuItem3 current = this.recommendation;
                if (current != null) {
                    this.listener.onRecommendationClick(current);
                }
                return Unit.INSTANCE;
            });
            // The shimmer starts from a fully transparent base and a fully opaque highlight, with
            // both colors taken from the current theme.
            Shimmer.Builder builder = new Shimmer.Builder().setBaseAlpha(0.0f);
            Context context1 = this.shimmer.getContext();
            Shimmer.Builder m = builder.setBaseColor(ContextExtensions.resolveColor(context1, AttrIds.shimmer_base_color));
            Context context2 = this.shimmer.getContext();
            ShimmerFrameLayout shimmerFrameLayout = this.shimmer;
            shimmerFrameLayout.setShimmer(m.setHighlightColor(ContextExtensions.resolveColor(context2, AttrIds.shimmer_highlight_color)).setHighlightAlpha(1.0f).build());
            RippleDrawableFactory rippleDrawableFactory = RippleDrawableFactory.INSTANCE;
            Context context3 = view.getContext();
            // Ripple background with 8dp as its float argument, the same as the menu header row.
            view.setBackground(RippleDrawableFactory.createRipple$default(rippleDrawableFactory, context3, 0, 0, false, 0, 0, DensityUtils.dpToPxFloat(8.0f), null, 188, null));
        }

        public final void bind(MenuItem3 recommendation) {
            this.recommendation = recommendation;
            // A loaded entry shows its text and icon, then hides and stops the shimmer. The banner
            // loads from the entry's getTitle value with a first style value of 16.
            if (recommendation instanceof MenuItem3.Recommendation) {
                this.textView.setVisibility(0);
                this.placeholderView.setVisibility(0);
                this.shimmer.setVisibility(8);
                this.banner.load(((MenuItem3.Recommendation) recommendation).getTitle(), new Banner.Style(16.0f, false, null, 0, null, null, null, 0.0f, 0, null, 1022, null));
                TextViewEllipsizeEnd.setText$default(this.textView, ((MenuItem3.Recommendation) recommendation).getName(), null, false, false, 8, null);
                this.shimmer.stop();
            } else if (recommendation instanceof MenuItem3.Empty) {
                this.shimmer.setVisibility(0);
                this.shimmer.start();
                this.shimmer.invalidate();
                this.textView.setVisibility(8);
                this.placeholderView.setVisibility(8);
            }
        }
    }

    public static final class RecommendationsAdapter extends RecyclerView.Adapter<RecommendationViewHolder> {
        private final ItemListener listener;
        /**
         * Starts from k_2.i(). setItems replaces the reference without notifying, so callers must
         * trigger the refresh themselves.
         */
        private List<? extends MenuItem3> items;

        public RecommendationsAdapter(ItemListener listener) {
            this.listener = listener;
            this.items = kotlin.collections.k_2.i();
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @SuppressWarnings("unchecked")
        public final List<MenuItem3> getItems() {
            // The cast returns the stored list itself, not a copy.
            return (List<MenuItem3>) this.items;
        }

        @Override
        public void onBindViewHolder(RecommendationViewHolder recommendationViewHolder, int position) {
            RecommendationViewHolder recommendationViewHolder2 = recommendationViewHolder;
            recommendationViewHolder2.bind(this.items.get(position));
        }

        @Override
        public RecommendationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemListener itemListener = this.listener;
            LayoutInflater from = LayoutInflater.from(parent.getContext());
            return new RecommendationViewHolder(itemListener, from, parent);
        }

        public final void setItems(List<? extends MenuItem3> list) {
            this.items = list;
        }
    }

    public RecommendationsHolder(ItemListener listener, LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(LayoutIds.menu_recommendations, parent, false));
        RecommendationsAdapter recommendationsAdapter = new RecommendationsAdapter(listener);
        this.adapter = recommendationsAdapter;
        RecyclerView recyclerView = (RecyclerView) this.itemView.findViewById(ResIds.recycler);
        // Orientation 0 is horizontal, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), 0, false));
        recyclerView.setAdapter(recommendationsAdapter);
        SuperappFeatures features = AppServices.getFeatures();
        FeatureCheck featureCheck;
        boolean featureEnabled = false;
        if (features != null && (featureCheck = features.getMenuFeature()) != null && featureCheck.isEnabled()) {
            featureEnabled = true;
        }
        // With the feature on and edit mode off, the container gets the menu background color and
        // the separator is shown. The header row hides its separator under the same condition.
        // This choice is fixed at construction.
        if (featureEnabled && !listener.isEditMode()) {
            ((ConstraintLayout) this.itemView.findViewById(ResIds.container)).setBackgroundResource(ColorIds.menu_background);
            View findViewById = this.itemView.findViewById(ResIds.separator);
            ViewExtensionsKt.show(findViewById);
        }
    }

    public final void bind(MenuItem2.Recommendations recommendations) {
        // Objects.equals compares the lists by contents, so an equal list leaves the adapter
        // untouched. Any difference replaces the whole list and rebinds all entries, with no
        // per-item diff.
        if (!java.util.Objects.equals(recommendations.getData(), this.adapter.getItems())) {
            this.adapter.setItems(recommendations.getData());
            this.adapter.notifyDataSetChanged();
        }
    }
}
