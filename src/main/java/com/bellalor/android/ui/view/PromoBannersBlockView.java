/*
 * Shows a horizontally scrolling, snapping strip of up to three promo banner cards. Which cards
 * appear is decided once, at construction, from an experiment flag and per-banner dismissal
 * preferences. PromoBannerAdapter sizes each card from the width given through setWidth and binds
 * type-specific artwork, text and button actions. Closing a banner first stores a preference so
 * later instances skip it, then removes the card, logs a close event and runs the optional close
 * callback. Each view holder logs one show event once its card is at least 90% visible during a
 * scroll.
 */
package com.bellalor.android.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.common.adapter.BaseAdapter;
import com.bellalor.android.config.experiment.ExperimentManager;
import com.bellalor.android.data.local.AppPrefs;
import com.bellalor.android.databinding.PromoBannerBinding;
import com.bellalor.android.ui.activity.WebViewActivity;
import com.bellalor.android.ui.listener.BannerClickListener;
import com.bellalor.android.ui.widget.PromoSnapHelper;
import com.bellalor.android.util.DimenUtils;
import com.bellalor.android.util.Analytics;

/**
 * Банеры с рекламой
 */
public class PromoBannersBlockView extends RecyclerView {

    /**
     * Parent width used to size the cards in bindViewHolder. It stays 0 until setWidth is called.
     */
    int width;

    public PromoBannersBlockView(Context context) {
        super(context);
        initBanners();
    }

    public PromoBannersBlockView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBanners();
    }

    /**
     * Adds banners in a fixed order: ecosystem, resume, then combo. When the promo experiment is
     * off, the adapter is set empty. Preferences are read only here, so the banner list is not
     * re-evaluated while this instance lives.
     */
    private void initBanners() {
        // Lets content scroll through the 16dp side padding instead of being clipped at it.
        setClipToPadding(false);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setPadding(DimenUtils.dp(16), DimenUtils.dp(4), DimenUtils.dp(16), DimenUtils.dp(4));
        setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        new PromoSnapHelper().attachToRecyclerView(this);
        adapter = new PromoBannerAdapter();
        boolean isPromoEnabled = ExperimentManager.getInstance().isPromoEnabled();
        if (isPromoEnabled) {
            if (!App.prefs().getBoolean("ECOSYSTEM_BANNER_CANCELED")) {
                adapter.addItem(new PromoBannerItem(PROMO_TYPE_ECOSYSTEM), true);
            }
            // The resume banner also requires AppPrefs.hasResume() to be false.
            if (!AppPrefs.hasResume() && !App.prefs().getBoolean("HIGHLIGHT_RESUME_BLOCK_CANCELED")) {
                adapter.addItem(new PromoBannerItem(PROMO_TYPE_RESUME), true);
            }
            if (!App.prefs().getBoolean("VK_COMBO_BANNER_CANCELED")) {
                adapter.addItem(new PromoBannerItem(PROMO_TYPE_VK_COMBO), true);
            }
        }
        setAdapter(adapter);
    }

    /**
     * Banner type codes, stored in PromoBannerItem.type and switched on in getAnalyticsName and
     * bind.
     */
    private static final int PROMO_TYPE_ECOSYSTEM = 0;
    private static final int PROMO_TYPE_RESUME = 1;
    private static final int PROMO_TYPE_VK_COMBO = 2;

    PromoBannerAdapter adapter;

    private static class PromoBannerItem {
        int type;

        public PromoBannerItem(int type) {
            this.type = type;
        }

        /**
         * Gives the event name used for all analytics events of this banner; any other type gets
         * unknown_banner.
         */
        public String getAnalyticsName() {
            if (type == PROMO_TYPE_ECOSYSTEM) {
                return "Part_of_ecosystem";
            } else if (type == PROMO_TYPE_RESUME) {
                return "CV_in_top";
            } else if (type == PROMO_TYPE_VK_COMBO) {
                return "Sale_for_combo";
            }
            return "unknown_banner";
        }
    }

    public class PromoBannerAdapter extends BaseAdapter<PromoBannerItem, PromoBannerAdapter.PromoBannerViewHolder> {
        Runnable onCloseListener;

        /**
         * The item is already removed from the adapter when the close event is logged and the
         * close callback runs.
         */
        private void dismissBanner(PromoBannerItem item) {
            removeItem(item);
            Analytics.logEvent(item.getAnalyticsName(), "close");
            if (hasCloseCallback()) onCloseListener.run();
        }

        @Override
        public void bindViewHolder(PromoBannerViewHolder holder, int adapterPosition, PromoBannerItem item, int position) {
            // Changes the holder's existing params in place, so the item root's params must be
            // MarginLayoutParams or this cast throws.
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            // A lone banner fills the row. Otherwise each card gets 75% of width, capped at
            // dp(288). For example, with width 1000 and dp(288) returning 864, a card gets
            // min(750, 864) = 750.
            params.width = position == 0 && getCount() == 1 ? ViewGroup.LayoutParams.MATCH_PARENT : Math.min((int) (0.75 * width), DimenUtils.dp(288));
            if (position <= getCount() - 1) {
                // Inner edges get 8dp on each side, which leaves 16dp between neighbouring cards.
                // The first card has no left margin and the last has no right margin, so the
                // list's own padding is the only outer inset.
                params.leftMargin = position > 0 ? DimenUtils.dp(8) : 0;
                params.rightMargin = position != getCount() - 1 ? DimenUtils.dp(8) : 0;
            }
            super.bindViewHolder(holder, adapterPosition, item, position);
        }

        @NonNull
        @Override
        public PromoBannerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // attachToParent is false because RecyclerView attaches item views itself.
            PromoBannerBinding binding = PromoBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // dismissBanner becomes the holder's click listener, and the close buttons call it.
            return new PromoBannerViewHolder(binding, this::dismissBanner);
        }

        public void setCloseCallback(Runnable onCloseListener) {
            this.onCloseListener = onCloseListener;
        }

        public class PromoBannerViewHolder extends BaseViewHolder<PromoBannerItem> {

            PromoBannerBinding binding;

            BannerClickListener<PromoBannerItem> clickListener;

            PromoBannerViewHolder(PromoBannerBinding binding, BannerClickListener<PromoBannerItem> clickListener) {
                super(binding.getRoot());
                this.binding = binding;
                this.clickListener = clickListener;
                // attachListener is a field, and its initialiser runs before this constructor
                // body, so it is non-null here. Removing it before adding keeps it registered
                // once.
                binding.getRoot().removeOnAttachStateChangeListener(attachListener);
                binding.getRoot().addOnAttachStateChangeListener(attachListener);
            }

            @Override
            public void bind(PromoBannerItem item, int position) {
                if(item.type == PROMO_TYPE_ECOSYSTEM) {
                    binding.image.setImageResource(R.drawable.item_highlight_resume_block_banner_1);
                    binding.getRoot().setCardBackgroundColor(Color.parseColor("#0177FF"));
                    binding.icon.setImageDrawable(null);
                    binding.title.setText(R.string.promo_banner_ecosystem);
                    binding.actionButton.setText(R.string.read_more);
                    binding.actionButton.setOnClickListener((v) -> openEcosystemUrl(item, v));
                    binding.closeButton.setOnClickListener((v) -> cancelEcosystemBanner(item, v));
                } else if (item.type == PROMO_TYPE_RESUME) {
                    binding.image.setImageDrawable(null);
                    binding.getRoot().setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorAccent));
                    binding.icon.setImageResource(R.drawable.ic_highlight_resume_block);
                    binding.title.setText(R.string.create_resume_text);
                    binding.actionButton.setText(R.string.create_resume);
                    binding.actionButton.setOnClickListener((v) -> createResume(item, v));
                    binding.closeButton.setOnClickListener((v) -> cancelResumeBanner(item, v));
                } else if (item.type == PROMO_TYPE_VK_COMBO) {
                    binding.image.setImageResource(R.drawable.item_highlight_resume_block_banner_3);
                    binding.getRoot().setCardBackgroundColor(Color.parseColor("#0277FE"));
                    binding.icon.setImageDrawable(null);
                    binding.title.setText(R.string.promo_banner_vk_combo_text);
                    binding.actionButton.setText(R.string.get_discount);
                    binding.actionButton.setOnClickListener((v) -> openComboUrl(item, v));
                    binding.closeButton.setOnClickListener((v) -> cancelComboBanner(item, v));
                }
            }

            /**
             * Counts one impression per holder. The attached flag is never reset, so a holder that
             * is later rebound to another banner does not log again.
             */
            View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {

                ViewTreeObserver.OnScrollChangedListener scrollListener;

                // влидит первые n% элемента, тогда считаем его показом
                boolean attached;

                // Runs on each scroll change while the view is attached. Once visiblePercent
                // reports 90 or more, it logs show for the item at the holder's current adapter
                // position. The null check skips a position that has no item.
                private void trackImpression(View itemView) {
                    if (attached) {
                        return;
                    }

                    final double percentage = DimenUtils.visiblePercent(itemView);
                    if (percentage >= 90) {
                        attached = true;
                        PromoBannerItem service = outerAdapter().getItem(getAdapterPosition());
                        if (service != null) {
                            Analytics.logEvent(service.getAnalyticsName(), "show");
                        }
                    }
                }

                @Override
                public void onViewAttachedToWindow(View v) {
                    // A new lambda is created on every attach and kept in scrollListener, so
                    // detach removes exactly the one that was added. Nothing is checked at attach
                    // time itself, only on later scroll changes.
                    scrollListener = () -> {
                        trackImpression(v);
                    };
                    v.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
                    v.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    v.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
                }
            };

            /**
             * Opens the ecosystem URL in WebViewActivity, titled with the banner's current title
             * text, and then logs continue.
             */
            private void openEcosystemUrl(PromoBannerItem item, View v) {
                WebViewActivity.open(getActivity(), App.context().getString(R.string.banner_part_of_ecosystem_url), binding.title.getText().toString());
                Analytics.logEvent(item.getAnalyticsName(), "continue");
            }

            /**
             * Writes the preference that initBanners checks before dismissing, so this banner is
             * left out of later instances. clickListener is dismissBanner, which removes the card
             * now.
             */
            private void cancelEcosystemBanner(PromoBannerItem item, View v) {
                App.prefs().putBoolean("ECOSYSTEM_BANNER_CANCELED", true);
                clickListener.onBannerClick(item);
            }

            /**
             * Same flow as openEcosystemUrl, with the combo sale URL.
             */
            private void openComboUrl(PromoBannerItem item, View v) {
                WebViewActivity.open(getActivity(), App.context().getString(R.string.banner_sale_for_combo_url), binding.title.getText().toString());
                Analytics.logEvent(item.getAnalyticsName(), "continue");
            }

            /**
             * Same pattern as cancelEcosystemBanner, with the combo preference key.
             */
            private void cancelComboBanner(PromoBannerItem item, View v) {
                App.prefs().putBoolean("VK_COMBO_BANNER_CANCELED", true);
                clickListener.onBannerClick(item);
            }

            /**
             * Same pattern as cancelEcosystemBanner, with the resume preference key.
             */
            private void cancelResumeBanner(PromoBannerItem item, View v) {
                App.prefs().putBoolean("HIGHLIGHT_RESUME_BLOCK_CANCELED", true);
                clickListener.onBannerClick(item);
            }

            /**
             * Unlike the close actions, this leaves the banner in place. It sets
             * CAN_HIGHLIGHT_RESUME_BLOCK and starts the authorization check tagged
             * create_resume_banner.
             */
            private void createResume(PromoBannerItem item, View v) {
                App.prefs().putBoolean("CAN_HIGHLIGHT_RESUME_BLOCK", true);
                getActivity().checkAuthorization(false, false, null, "create_resume_banner");
                Analytics.logEvent(item.getAnalyticsName(), "continue");
            }

            /**
             * Inside the anonymous attach listener, this refers to the listener, so this method
             * hands it the enclosing adapter instead.
             */
            final PromoBannerAdapter outerAdapter() {
                return PromoBannerAdapter.this;
            }

        }
    }

    /**
     * Forwards to the adapter, which exists from construction on.
     */
    public void setOnBannerCloseListener(Runnable onCloseListener) {
        adapter.setCloseCallback(onCloseListener);
    }

    /**
     * Only multi-banner rows depend on this width, since a lone banner is MATCH_PARENT.
     */
    public void setWidth(int width) {
        this.width = width;
        // обновляем все текущие view, чтобы они вычислили свои ширины заново
        adapter.notifyItemRangeChanged(0, adapter.getCount());
    }

}
