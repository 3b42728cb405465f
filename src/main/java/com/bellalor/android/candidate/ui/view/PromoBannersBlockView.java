/*
 * Shows a horizontal strip of dismissible promo cards, filled once at construction with up to
 * three banners while ExperimentManager reports the promo window. Each card's button either opens
 * a web page or starts resume creation. Its close icon stores a settings flag so that banner is
 * not added again, then removes the card through the adapter. When the last card goes, the block
 * runs the close listener set from outside. Card widths come from the width passed to setWidth,
 * and each holder logs a show event once its card is at least 90% visible after a scroll.
 */
package com.bellalor.android.candidate.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.core.App;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.ui.activity.WebViewActivity;
import com.bellalor.core.ui.widget.LinearPagerSnapHelper;
import com.bellalor.core.util.ViewUtils;

import adapters.BaseListAdapter;
import app.callback.ValueCallback2;
import app.ui.binding2.CardOptionBinding;
import events.CandidateEvents;
import app.experiments.ExperimentManager;
import app.resources3.ColorRes;
import app.resources3.IconIds;
import app.resources3.StringRes;

public class PromoBannersBlockView extends RecyclerView {
    BannerAdapter adapter;
    int width;

    public PromoBannersBlockView(Context context) {
        super(context);
        initBanners();
    }

    public PromoBannersBlockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBanners();
    }

    private void initBanners() {
        // With clipping off, cards scroll through the 16dp side padding, so a neighbouring card
        // can show at the edge.
        setClipToPadding(false);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setPadding(ViewUtils.dpToPx(16), ViewUtils.dpToPx(4), ViewUtils.dpToPx(16), ViewUtils.dpToPx(4));
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        new LinearPagerSnapHelper().attachToRecyclerView(this);

        adapter = new BannerAdapter();
        // Banners are added in type order 0, 1, 2, and each one is skipped once its cancel flag is
        // stored; the resume banner also needs a logged-out user. Outside the promo window the
        // adapter stays empty.
        if (ExperimentManager.getInstance().isInOctoberPromoWindow()) {
            if (!App.getSettings().getBoolean("ECOSYSTEM_BANNER_CANCELED")) {
                adapter.appendItem(new BannerItem(0), true);
            }
            if (!UserSession.isLoggedIn() && !App.getSettings().getBoolean("HIGHLIGHT_RESUME_BLOCK_CANCELED")) {
                adapter.appendItem(new BannerItem(1), true);
            }
            if (!App.getSettings().getBoolean("VK_COMBO_BANNER_CANCELED")) {
                adapter.appendItem(new BannerItem(2), true);
            }
        }
        setAdapter(adapter);
    }

    public void setCloseListener(Runnable listener) {
        adapter.setCloseListener(listener);
    }

    /**
     * Stored for onBindItem, then every item is rebound, since card widths are computed from it
     * only at bind time.
     */
    public void setWidth(int width) {
        this.width = width;

        adapter.notifyItemRangeChanged(0, adapter.getDataSize());
    }

    public class BannerAdapter extends BaseListAdapter<BannerItem, BannerAdapter.BannerViewHolder> {
        Runnable onCloseAction;

        /**
         * Runs from a card's close icon after the banner's flag has been saved.
         */
        private void onBannerClosed(BannerItem item) {
            removeItem(item);

            CandidateEvents.logPopupAction(item.getBannerName(), "close");

            // ЕСЛИ ЗАКРЫЛИ ПОСЛЕДНИЙ, ТО ЗАКРЫТЬ ВЕСЬ БАННЕРЫ
            if (isDataEmpty()) {
                // onCloseAction has no null check, so setCloseListener must be called before the
                // last banner can be closed.
                onCloseAction.run();
            }
        }

        @Override
        public void onBindItem(BannerViewHolder holder, int outerAdapterPosition, BannerItem item, int innerAdapterPosition) {
            final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();

            // A lone card fills the row; otherwise the width is 75% of the stored width capped at
            // 288dp, so a width of 1000 px gives 750 px unless 288dp is smaller. Until setWidth is
            // called the width is 0, which gives zero-width cards.
            int minWidth = innerAdapterPosition == 0 && getDataSize() == 1 ? ViewGroup.LayoutParams.MATCH_PARENT : Math.min((int) (PromoBannersBlockView.this.width * 0.75), ViewUtils.dpToPx(288));
            lp.width = minWidth;

            if (innerAdapterPosition <= getDataSize() - 1) {
                // The 8dp margins sit only between cards: the first card has no left margin and
                // the last has no right one.
                lp.leftMargin = innerAdapterPosition > 0 ? ViewUtils.dpToPx(8) : 0;
                lp.rightMargin = innerAdapterPosition != getDataSize() - 1 ? ViewUtils.dpToPx(8) : 0;
            }

            super.onBindItem(holder, outerAdapterPosition, item, innerAdapterPosition);
        }

        @Override
        public BannerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent to get its layout params, but not attached; the
            // RecyclerView adds it itself.
            final CardOptionBinding binding = CardOptionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // Each holder's dismiss callback routes to this adapter's onBannerClosed.
            return new BannerViewHolder(binding, banner -> onBannerClosed(banner));
        }

        public void setCloseListener(Runnable onCloseAction) {
            this.onCloseAction = onCloseAction;
        }

        public class BannerViewHolder extends BaseListAdapter.BaseViewHolder<BannerItem> {
            CardOptionBinding binding;
            ValueCallback2<BannerItem> dismissListener;

            BannerViewHolder(CardOptionBinding binding, ValueCallback2<BannerItem> dismissListener) {
                super(binding.getRoot());
                this.binding = binding;
                this.dismissListener = dismissListener;

                // статистика - если показал баннер
                binding.getRoot().removeOnAttachStateChangeListener(attachListener);
                binding.getRoot().addOnAttachStateChangeListener(attachListener);
            }

            /**
             * Заново создать резюме
             */
            private void onCreateResumeClick(BannerItem item, View view) {
                // Clicking through stores this flag and starts resume creation, but the banner
                // stays in the list.
                App.getSettings().putBoolean("CAN_HIGHLIGHT_RESUME_BLOCK", true);

                App.getInstance().getNavigator().startResumeCreation(getActivity(), VacancyActionContext.COMMON, false, false, null, "create_resume_banner");

                CandidateEvents.logPopupAction(item.getBannerName(), "continue");
            }

            /**
             * Закрыли баннер Highlight-КПД
             */
            private void onResumeCancelClick(BannerItem item, View view) {
                // Each cancel handler saves its flag first and then removes the card, so the
                // banner is not added again the next time the block is built.
                App.getSettings().putBoolean("HIGHLIGHT_RESUME_BLOCK_CANCELED", true);
                dismissListener.accept(item);
            }

            /**
             * ВК-комбо
             */
            private void onComboClick(BannerItem item, View view) {
                // The page opens with the card's displayed text passed along with the link.
                WebViewActivity.start(getActivity(), App.getInstance().getString(StringRes.comboBannerLink), binding.text.getText().toString());

                CandidateEvents.logPopupAction(item.getBannerName(), "continue");
            }

            /**
             * Закрыли баннер ВК-комбо
             */
            private void onComboCancelClick(BannerItem item, View view) {
                App.getSettings().putBoolean("VK_COMBO_BANNER_CANCELED", true);
                dismissListener.accept(item);
            }

            /**
             * Экосистема
             */
            private void onEcosystemClick(BannerItem item, View view) {
                WebViewActivity.start(getActivity(), App.getInstance().getString(StringRes.ecosystemBannerLink), binding.text.getText().toString());

                CandidateEvents.logPopupAction(item.getBannerName(), "continue");
            }

            /**
             * Закрыли баннер экосистемы
             */
            private void onEcosystemCancelClick(BannerItem item, View view) {
                App.getSettings().putBoolean("ECOSYSTEM_BANNER_CANCELED", true);
                dismissListener.accept(item);
            }

            @Override
            public void bind(BannerItem item, int position) {
                // Holders are reused across types, so every branch sets both images, the card
                // colour, both texts and both click listeners, clearing any image its type does
                // not use; the listeners capture this item.
                if (item.type == 0) {
                    binding.imageBackground.setImageResource(IconIds.ecosystemBannerBackground);
                    binding.getRoot().setCardBackgroundColor(Color.parseColor("#0177FF"));
                    binding.image.setImageDrawable(null);
                    binding.text.setText(StringRes.ecosystemBannerText);
                    binding.button.setText(StringRes.ecosystemBannerButton);
                    binding.button.setOnClickListener(view -> onEcosystemClick(item, view));
                    binding.cancelImage.setOnClickListener(view -> onEcosystemCancelClick(item, view));
                } else if (item.type == 1) {
                    binding.imageBackground.setImageDrawable(null);
                    binding.getRoot().setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), ColorRes.resumeBannerBackground));
                    binding.image.setImageResource(IconIds.resumeBannerImage);
                    binding.text.setText(StringRes.resumeBannerText);
                    binding.button.setText(StringRes.resumeBannerButton);
                    binding.button.setOnClickListener(view -> onCreateResumeClick(item, view));
                    binding.cancelImage.setOnClickListener(view -> onResumeCancelClick(item, view));
                } else if (item.type == 2) {
                    binding.imageBackground.setImageResource(IconIds.comboBannerBackground);
                    binding.getRoot().setCardBackgroundColor(Color.parseColor("#0277FE"));
                    binding.image.setImageDrawable(null);
                    binding.text.setText(StringRes.comboBannerText);
                    binding.button.setText(StringRes.comboBannerButton);
                    binding.button.setOnClickListener(view -> onComboClick(item, view));
                    binding.cancelImage.setOnClickListener(view -> onComboCancelClick(item, view));
                }
            }

            /**
             * Gives the anonymous listener below a handle on the enclosing adapter.
             */
            final BannerAdapter getOuterAdapter() {
                return BannerAdapter.this;
            }

            /**
             * visibilityReported belongs to one holder and is never reset, so a holder logs "show"
             * at most once, even if it is later rebound to another banner.
             */
            View.OnAttachStateChangeListener attachListener = new OnAttachStateChangeListener() {
                boolean visibilityReported;
                ViewTreeObserver.OnScrollChangedListener scrollListener;

                @Override
                public void onViewAttachedToWindow(View v) {
                    // The check runs only on scroll changes in the view tree, not at attach, so a
                    // card already in view is reported only after the first scroll.
                    scrollListener = () -> checkVisibility(v);
                    v.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
                    v.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
                }

                private void checkVisibility(View v) {
                    if (!visibilityReported && (ViewUtils.getVisiblePercent(v) >= 90f)) {
                        visibilityReported = true;
                        // The item is looked up by the holder's current adapter position; a null
                        // result logs nothing.
                        BannerItem item = getOuterAdapter().getItem(getAdapterPosition());
                        if (item != null)
                            CandidateEvents.logPopupAction(item.getBannerName(), "show");
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Detaching unregisters the scroll listener, so holders that are off screen
                    // stop checking.
                    v.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
                }
            };
        }
    }

    /**
     * One banner kind; the type code selects the card's look in bind and its analytics name below.
     */
    private static class BannerItem {
        // 0 - ЭКОСИСТЕМА, 1 - КПД, 2 - ВК-комбо
        int type;

        public BannerItem(int type) {
            this.type = type;
        }

        /**
         * This name is the key sent with every logPopupAction for the banner; any other code falls
         * back to "unknown_banner".
         */
        public String getBannerName() {
            if (type == 0) {
                return "Part_of_ecosystem";
            } else if (type == 1) {
                return "CV_in_top";
            } else if (type == 2) {
                return "Sale_for_combo";
            }

            return "unknown_banner";
        }
    }
}
