/*
 * Renders a mixed feed of records in one RecyclerView. The rows are full and applied job cards,
 * shimmer placeholders, tagged and brand blocks, barrier and promo banners, ad rows and slot
 * responses, plus an optional categories header and a count footer. getItemViewType maps each
 * record's runtime class to a view type constant, and createItemViewHolder builds the matching
 * holder and wires its clicks. Click handlers get the bound record, or the card holder, back from
 * view tags and turn holder positions into list positions with toAdapterPosition(..., true) before
 * calling the public callbacks. Two placeholder records, the shared categoryAdapter and the saved
 * categoriesScrollState are the state that lives across binds.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BaseListAdapter;
import app.callback.Consumer;
import app.popup.AdSlotManager;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutIds2;
import app.res.StringRes;
import app.res.ViewIds;
import app.databinding.ApplicationCardBinding;
import app.databinding.ButtonCardBinding;
import app.databinding.PhotoItemBinding;
import app.databinding.RbSlotItemBinding;
import app.databinding.ShimmerPlaceholderBinding;
import app.databinding.SlotItemBinding;
import app.databinding.VacancyCardBinding;
import app.ui.binding2.DistanceBinding;
import app.ui.binding2.PreferredProfessionItemBinding;
import com.bellalor.android.candidate.ui.view.JobApplicationView;
import com.bellalor.android.candidate.ui.view.PromoBannersBlockView;
import com.bellalor.android.candidate.ui.view.ad.AdItemView;
import com.bellalor.core.App;
import com.bellalor.core.data.local.BlankFilterState;
import com.bellalor.core.data.local.BlankSearchState;
import com.bellalor.core.data.local.EmptyActionPayload;
import com.bellalor.core.data.local.FlagRecord;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.LocalRecord;
import com.bellalor.core.data.local.MarkerRecord;
import com.bellalor.core.data.local.PagedListState;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.model.jsonapi.rbslots.RbSlotResponse;
import com.bellalor.core.data.remote.model.response.BrandBlock;
import com.bellalor.core.data.remote.model.response.Category;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.ui.view.VacancyAdditionalConditionalsView;
import com.bellalor.core.ui.widget.DebouncedClickListener;
import com.bellalor.core.ui.widget.LinearPagerSnapHelper;
import com.bellalor.core.ui.widget.NpaLinearLayoutManager;
import com.bellalor.core.ui.widget.RecyclerItemClickListener;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.SpanTextBuilder;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewAnimationHelper;
import com.bellalor.core.util.ViewUtils;

import events.CandidateEvents;

import swipe.SwipeableHolder;
import swipe.SelectionState;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class JobFeedAdapter extends BaseListAdapter<LocalRecord, JobFeedAdapter.FeedViewHolder<LocalRecord>> {
    /**
     * Each constant names one row layout picked in getItemViewType. The values only need to differ
     * from one another and from what super.getItemViewType returns for plain job cards, because
     * createItemViewHolder sends every unmatched type to the vacancy card branch.
     */
    private static final int VIEW_TYPE_BLANK_TAGGED = 2;
    private static final int VIEW_TYPE_BARRIER_BANNER = 8;
    private static final int VIEW_TYPE_BANNER = 9;
    private static final int VIEW_TYPE_BLANK_CANDIDATE = 5;
    private static final int VIEW_TYPE_CARD_APPLIED = 3;
    private static final int VIEW_TYPE_ADV_ITEM = 6;
    private static final int VIEW_TYPE_RBSLOTS_ITEM = 10;
    private static final int VIEW_TYPE_RBSLOTS_COMPACT_ITEM = 11;

    /**
     * Called from the go button of a tagged row, with the BlankFilterState that bind stored in
     * that button's tag.
     */
    public interface TaggedItemListener {
        void onTaggedItemClick(BlankFilterState item);
    }

    /**
     * Called from the action button of a brand row, with the BrandBlock that bind stored in that
     * button's tag.
     */
    public interface BrandListener {
        void onBrandClick(BrandBlock item);
    }

    /**
     * Passed to the header holder as its title click listener. A non-null value also turns the
     * header on in the constructor.
     */
    private final View.OnClickListener onSearchClick;
    public BrandListener brandListener;
    public TaggedItemListener taggedItemListener;
    /**
     * Left and right actions are attached, debounced, to the two action buttons of both job card
     * layouts.
     */
    private final View.OnClickListener onLeftAction;
    private final View.OnClickListener onRightAction;
    public BarrierBannerListener barrierBannerListener;

    /**
     * Chosen for EmptyActionPayload rows, which are drawn as shimmer placeholders.
     */
    private static final int VIEW_TYPE_ITEM_PLACEHOLDER = 12;
    private static final int VIEW_TYPE_BRAND = 4;

    /**
     * Holds two EmptyActionPayload instances created once in the constructor. showPlaceholders
     * appends these same objects, and hidePlaceholders, hasPlaceholders and isLoaded look them up
     * later.
     */
    private final List<LocalRecord> placeholderItems = new ArrayList<>();

    /**
     * The three consumers receive a list position, not a raw adapter position. The click handlers
     * convert it with toAdapterPosition(..., true) and drop clicks whose holder has no position.
     */
    public Consumer<Integer> onTertiaryAction;
    public Consumer<Integer> onSecondaryAction;
    public Consumer<Integer> onPrimaryAction;
    /**
     * Run when the card action of a stub card with localCount 2 is tapped.
     */
    public Runnable onBannerClick;
    private final View.OnClickListener onFavoriteClick;
    private BaseListAdapter.ItemClickListener<LocalRecord> itemClickListener;
    /**
     * One instance shared with the header holder, which sets it on its horizontal list.
     * setCategories replaces its items and rebinds the header.
     */
    private final TopCategoriesAdapter categoryAdapter = new TopCategoriesAdapter();
    private BaseListAdapter.ItemClickListener<Category> categoryClickListener;
    /**
     * Shown as the header title. A null or empty value makes the header fall back to a default
     * string.
     */
    private String searchQuery;
    private String sourceTag;
    /**
     * Passed to the header as searchActive. The categories list is visible only while this is
     * true.
     */
    private boolean loading;
    /**
     * The number shown in the footer row, copied into its holder on each footer bind.
     */
    private int headerCount;
    private View.OnClickListener headerClickListener;
    /**
     * Pushed into every CandidateViewHolder in onBindItem. In compact mode the holder hides its
     * "updated" line.
     */
    private boolean compactMode;
    /**
     * While this reports selection mode, taps on the body of a vacancy card are ignored.
     */
    private SelectionState clickGuard;

    /**
     * Captured in onAttachedToRecyclerView. PromoBannerViewHolder reads its width on bind.
     */
    private RecyclerView recyclerView;
    /**
     * AdViewHolder looks up the ad for a row here by the record's offset.
     */
    private final AdSlotManager adRepository;
    /**
     * Written when the header holder is recycled and restored on its next bind, so the horizontal
     * categories list keeps its scroll position.
     */
    private Parcelable categoriesScrollState;
    /**
     * Given to the categories list when it is non-null, so that list can reuse item views from a
     * pool supplied by the caller.
     */
    private final RecyclerView.RecycledViewPool sharedViewPool;
    public interface BarrierBannerListener {
        void onBarrierBannerClick(MarkerRecord item);
    }

    /**
     * Stores the listeners, pool, ad source and tag. The header row exists only when onSearchClick
     * is non-null. The two placeholder records are prepared here but not added to the list.
     */
    public JobFeedAdapter(
            View.OnClickListener onSearchClick,
            BrandListener brandListener,
            TaggedItemListener taggedItemListener,
            View.OnClickListener onFavoriteClick,
            View.OnClickListener onLeftAction,
            View.OnClickListener onRightAction,
            BarrierBannerListener barrierBannerListener,
            RecyclerView.RecycledViewPool sharedViewPool,
            AdSlotManager adRepository,
            String sourceTag
    ) {
        this.onSearchClick = onSearchClick;
        this.brandListener = brandListener;
        this.taggedItemListener = taggedItemListener;
        this.onFavoriteClick = onFavoriteClick;
        this.onLeftAction = onLeftAction;
        this.onRightAction = onRightAction;
        this.barrierBannerListener = barrierBannerListener;
        this.sharedViewPool = sharedViewPool;
        // The header is tied to the search listener because the header title uses it as its click
        // handler.
        setHasHeader(onSearchClick != null);
        this.adRepository = adRepository;
        this.sourceTag = sourceTag;
        placeholderItems.add(new EmptyActionPayload());
        placeholderItems.add(new EmptyActionPayload());
    }

    /**
     * Used later as the cursor value written into ad records in AdViewHolder.bind.
     */
    public void setSourceTag(String tag) {
        sourceTag = tag;
    }

    /**
     * Drives the footer row. count is shown by onBindLoadMore, and hasMore toggles the footer
     * through setHasFooter. listener is read only when the footer holder is created, so a holder
     * that already exists keeps its old listener.
     */
    public void setHeaderState(int count, boolean hasMore, View.OnClickListener listener) {
        headerCount = count;
        headerClickListener = listener;
        super.setHasFooter(hasMore, true);
    }

    /**
     * Stored here and read by every row click handler below, which pass it the record kept in the
     * clicked view's tag.
     */
    @Override
    public void setItemClickListener(BaseListAdapter.ItemClickListener<LocalRecord> listener) {
        this.itemClickListener = listener;
    }

    public void setCompactMode(boolean enabled) {
        compactMode = enabled;
    }

    public void setClickGuard(SelectionState state) {
        clickGuard = state;
    }

    /**
     * refreshHeader rebinds the header so the new title is shown. The same applies to
     * setCategories, showLoading2 and hideLoading.
     */
    public void setSearchQuery(String query) {
        searchQuery = query;
        refreshHeader();
    }

    public void setCategories(List<Category> categories) {
        categoryAdapter.setItems(categories);
        refreshHeader();
    }

    public void setCategoryClickListener(BaseListAdapter.ItemClickListener<Category> listener) {
        categoryClickListener = listener;
    }

    /**
     * Marks every category as checked and appends the two placeholder rows to the end of the list.
     */
    public void showPlaceholders() {
        categoryAdapter.applyCheckedToAll(true);
        appendItems(placeholderItems);
    }

    public void showLoading2() {
        loading = true;
        refreshHeader();
    }

    /**
     * The first matching instanceof check wins, so the order matters for any record that is an
     * instance of more than one of these classes. Job records with selected set get the applied
     * card. Unselected jobs and unknown records fall to the base type, which createItemViewHolder
     * builds as a vacancy card.
     */
    @Override
    public int getItemViewType(int position) {
        LocalRecord item = getItem(position);
        if (item instanceof EmptyActionPayload) {
            return VIEW_TYPE_ITEM_PLACEHOLDER;
        }
        if (item instanceof BlankFilterState) {
            return VIEW_TYPE_BLANK_TAGGED;
        }
        if (item instanceof BrandBlock) {
            return VIEW_TYPE_BRAND;
        }
        if (item instanceof BlankSearchState) {
            return VIEW_TYPE_BLANK_CANDIDATE;
        }
        if (item instanceof PagedListState) {
            return VIEW_TYPE_ADV_ITEM;
        }
        if (item instanceof MarkerRecord) {
            return VIEW_TYPE_BARRIER_BANNER;
        }
        if (item instanceof FlagRecord) {
            return VIEW_TYPE_BANNER;
        }
        if (item instanceof RbSlotResponse) {
            RbSlotResponse rbSlot = (RbSlotResponse) item;
            // Only the slot with this exact id uses the compact slot layout. Any other id,
            // including a null one, gets the full slot layout.
            return Objects.equals(rbSlot.getSlotId(), "969301")
                    ? VIEW_TYPE_RBSLOTS_COMPACT_ITEM
                    : VIEW_TYPE_RBSLOTS_ITEM;
        }
        if (item instanceof JobForCandidate && ((JobForCandidate) item).selected) {
            return VIEW_TYPE_CARD_APPLIED;
        }
        return super.getItemViewType(position);
    }

    /**
     * Each branch inflates its own binding without attaching it to the parent, as RecyclerView
     * requires. The final else catches every type not listed, including the default job card type.
     */
    @Override
    public FeedViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM_PLACEHOLDER) {
            ShimmerPlaceholderBinding binding = ShimmerPlaceholderBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
            return new PlaceholderViewHolder(binding);
        } else if (viewType == VIEW_TYPE_BLANK_TAGGED) {
            PreferredProfessionItemBinding binding = PreferredProfessionItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
            // The listener passed to the holder serves the inner go button. The row view itself
            // reports the click through itemClickListener.
            TaggedViewHolder holder = new TaggedViewHolder(binding, taggedItemListener);
            holder.itemView.setClickable(true);
            holder.itemView.setOnClickListener(v -> onTaggedItemClick(v));
            return holder;
        } else if (viewType == VIEW_TYPE_BRAND) {
            PhotoItemBinding binding = PhotoItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
            // The brand button goes to brandListener, and the whole row goes to itemClickListener.
            BrandViewHolder holder = new BrandViewHolder(binding, brandListener);
            holder.itemView.setClickable(true);
            holder.itemView.setOnClickListener(v -> onBrandClick(v));
            return holder;
        } else if (viewType == VIEW_TYPE_BARRIER_BANNER) {
            ButtonCardBinding binding = ButtonCardBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
            // The inner action button goes to barrierBannerListener, and the whole card goes to
            // itemClickListener.
            BarrierBannerViewHolder holder = new BarrierBannerViewHolder(binding, barrierBannerListener);
            holder.itemView.setClickable(true);
            holder.itemView.setOnClickListener(v -> onPromoClick(v));
            return holder;
        } else if (viewType == VIEW_TYPE_BANNER) {
            PromoBannersBlockView bannerView = new PromoBannersBlockView(parent.getContext());
            PromoBannerViewHolder holder = new PromoBannerViewHolder(bannerView);
            // Closing the banner block removes its row at the holder's current position.
            bannerView.setCloseListener(() -> onPromoBannersTap(holder));
            return holder;
        } else if (viewType == VIEW_TYPE_RBSLOTS_COMPACT_ITEM) {
            return new RbSlotCompactViewHolder(
                    SlotItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
            );
        } else if (viewType == VIEW_TYPE_RBSLOTS_ITEM) {
            return new RbSlotViewHolder(
                    RbSlotItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
            );
        } else if (viewType == VIEW_TYPE_BLANK_CANDIDATE) {
            // This row has an empty bind, so only its click does anything. The click reaches
            // itemClickListener with whatever record the view tag holds.
            View view = ViewUtils.inflate(parent, LayoutIds2.layoutBlankSearch);
            view.setClickable(true);
            view.setOnClickListener(v -> onSectionClick(v));
            return new FeedViewHolder<BlankSearchState>(view) {
                @Override
                public void bind(BlankSearchState item, int position) {
                }
            };
        } else if (viewType == VIEW_TYPE_CARD_APPLIED) {
            ApplicationCardBinding binding = ApplicationCardBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
            // Arguments arrive in the order onLeftAction, onRightAction, onFavoriteClick. The
            // holder's secondaryButton therefore fires the left action and its primaryButton fires
            // the right action.
            CandidateCardViewHolder holder = new CandidateCardViewHolder(
                    binding,
                    onLeftAction,
                    onRightAction,
                    onFavoriteClick
            );
            holder.itemView.setClickable(true);
            holder.itemView.setOnClickListener(v -> onFilterClick(v));
            return holder;
        } else if (viewType == VIEW_TYPE_ADV_ITEM) {
            return new AdViewHolder(new AdItemView(parent.getContext()));
        } else {
            VacancyCardBinding binding = VacancyCardBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
            // The first three handlers are adapter methods that read the CandidateViewHolder from
            // the clicked view's tag, so they can resolve the row's current position when tapped.
            CandidateViewHolder holder = new CandidateViewHolder(
                    binding,
                    v -> onCardActionClick(v),
                    v -> onSecondaryActionClick(v),
                    v -> onTertiaryActionClick(v),
                    onFavoriteClick,
                    onLeftAction,
                    onRightAction
            );
            // The card body carries the job record as its tag and reports an item click. cardText
            // carries the holder as its tag and triggers the primary action instead.
            holder.binding.cardLayout.setClickable(true);
            holder.binding.cardLayout.setOnClickListener(v -> onCandidateClick(v));
            holder.binding.cardText.setOnClickListener(v -> onPrimaryActionClick(v));
            return holder;
        }
    }

    /**
     * Builds the footer row. headerClickListener is captured now, so setHeaderState must be called
     * before the footer first appears for its listener to be used.
     */
    @Override
    public BaseViewHolder createLoadMoreViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(
                DistanceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
                headerClickListener
        );
    }

    @Override
    public BaseViewHolder createHeaderViewHolder(ViewGroup parent) {
        return new CategoriesViewHolder(
                ViewUtils.inflate(parent, LayoutIds2.layoutCategories),
                categoryAdapter,
                categoryClickListener,
                sharedViewPool
        );
    }

    /**
     * setHeaderCount must come before bind, because bind formats the stored count into the text.
     */
    @Override
    public void onBindLoadMore(BaseViewHolder item) {
        super.onBindLoadMore(item);
        HeaderViewHolder holder = (HeaderViewHolder) item;
        holder.setHeaderCount(headerCount);
        holder.bind(null, -1);
    }

    /**
     * bindQuery must come before bind, because bind reads the query, flag and listener that
     * bindQuery stores.
     */
    @Override
    public void onBindHeaderDefault(BaseViewHolder item) {
        CategoriesViewHolder holder = (CategoriesViewHolder) item;
        holder.bindQuery(searchQuery, loading, onSearchClick);
        holder.bind(null, -1);
    }

    /**
     * Unchecks every category and removes each of the two placeholder records from the list.
     */
    public void hidePlaceholders() {
        categoryAdapter.applyCheckedToAll(false);
        for (LocalRecord item : placeholderItems) {
            removeItem(item);
        }
    }

    public void hideLoading() {
        loading = false;
        refreshHeader();
    }

    /**
     * Whether the placeholder rows are in the list.
     */
    public boolean hasPlaceholders() {
        // True only when both placeholder instances are in the list. A null list counts as false.
        return getItems() != null && getItems().containsAll(placeholderItems);
    }

    /**
     * Whether the list holds anything besides the placeholder rows.
     */
    public boolean isLoaded() {
        // Returns true at the first record that is not a placeholder. A null list, an empty list,
        // or a list holding only placeholders gives false.
        if (getItems() == null) {
            return false;
        }
        for (LocalRecord item : getItems()) {
            if (!placeholderItems.contains(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Switches between showPlaceholders and hidePlaceholders. Those are the only ways the two
     * placeholder rows get into or out of the list.
     */
    public void setPlaceholdersEnabled(boolean enabled) {
        if (enabled) {
            showPlaceholders();
        } else {
            hidePlaceholders();
        }
    }

    /**
     * Makes the list hold the given jobs, as replaceItems does.
     */
    public void setDisplayedJobs(List<JobForCandidate> jobs) {
        replaceItems(jobs);
    }

    /**
     * Keeps a reference to the RecyclerView so promo banner rows can size themselves to its width.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindItem(
            JobFeedAdapter.FeedViewHolder holder,
            int position,
            LocalRecord item,
            int viewType
    ) {
        // The base bind runs first, so the card's content is in place before compact mode or the
        // hint animation is applied.
        super.onBindItem(holder, position, item, viewType);
        if (holder instanceof CandidateViewHolder) {
            CandidateViewHolder card = (CandidateViewHolder) holder;
            card.setCompactMode(compactMode);
            // One-time hint animation on the first card
            if (viewType == toAdapterPosition(0, false)
                    && App.getSettings().getInt("CAN_SHOW_ANIMATION_ABOUT_VACANCY_HIDING") == 1) {
                App.getSettings().putInt("CAN_SHOW_ANIMATION_ABOUT_VACANCY_HIDING", 2);
                card.binding.cardText.setAlpha(1f);
                // Posted so it runs after layout, when cardText has a width for getSwipeWidth to
                // measure.
                card.binding.cardLayout.post(() -> playSlideInAnimation(card));
            }
        }
    }

    /**
     * Shows one BlankFilterState. Its debounced go button reports the record stored in its tag on
     * the last bind, so a recycled row reports its current record.
     */
    private static class TaggedViewHolder extends FeedViewHolder<BlankFilterState> {
        PreferredProfessionItemBinding binding;

        TaggedViewHolder(PreferredProfessionItemBinding binding, TaggedItemListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.goButton.setOnClickListener(new DebouncedClickListener(v -> dispatchTagClick(listener, v)));
        }

        /**
         * Does nothing when no listener was supplied.
         */
        private static void dispatchTagClick(TaggedItemListener listener, View view) {
            if (listener != null) {
                listener.onTaggedItemClick((BlankFilterState) view.getTag());
            }
        }

        @Override
        public void bind(BlankFilterState item, int position) {
            binding.goButton.setTag(item);
        }
    }

    /**
     * Shows one BrandBlock, with optional image, title, action text and colours taken from the
     * record.
     */
    private static class BrandViewHolder extends FeedViewHolder<BrandBlock> {
        PhotoItemBinding binding;

        BrandViewHolder(PhotoItemBinding binding, BrandListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.actionButton.setOnClickListener(new DebouncedClickListener(v -> dispatchBrandClick(listener, v)));
        }

        private static void dispatchBrandClick(BrandListener listener, View view) {
            BrandBlock item = (BrandBlock) view.getTag();
            if (listener != null) {
                listener.onBrandClick(item);
            }
        }

        @Override
        public void bind(BrandBlock item, int position) {
            // The photo is loaded only when a URL is present. Otherwise the view is hidden.
            if (!TextUtils.isEmpty(item.imageUrl)) {
                binding.photoView.setVisibility(View.VISIBLE);
                binding.photoView.loadImage(item.imageUrl, false, 0);
            } else {
                binding.photoView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.titleColor)) {
                // Colour strings go through parseColorSafe, and each one is applied only when the
                // record carries a non-empty value.
                binding.titleText.setTextColor(TextHelper.parseColorSafe(item.titleColor));
            }
            binding.titleText.setText(item.title);
            // The title and action button are hidden when their text is empty, so a block can show
            // only an image.
            binding.titleText.setVisibility(TextUtils.isEmpty(item.title) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(item.subtitleColor)) {
                binding.actionButton.setTextColor(TextHelper.parseColorSafe(item.subtitleColor));
            }
            binding.actionButton.setText(item.subtitle);
            // The tag lets the debounced click report this block after the row has been rebound.
            binding.actionButton.setTag(item);
            binding.actionButton.setVisibility(TextUtils.isEmpty(item.subtitle) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(item.backgroundColor)) {
                itemView.setBackgroundColor(TextHelper.parseColorSafe(item.backgroundColor));
            }
            if (!TextUtils.isEmpty(item.tintColor)) {
                binding.actionButton.setBackgroundTintList(
                        ColorStateList.valueOf(TextHelper.parseColorSafe(item.tintColor))
                );
            }
        }
    }

    /**
     * Applied job card. Its buttons share listeners across rows and find their job through the
     * view tags set in bind.
     */
    static class CandidateCardViewHolder extends FeedViewHolder<JobForCandidate> {
        ApplicationCardBinding binding;

        CandidateCardViewHolder(
                ApplicationCardBinding binding,
                View.OnClickListener listener,
                View.OnClickListener onLeftAction,
                View.OnClickListener onFavoriteClick
        ) {
            super(binding.getRoot());
            this.binding = binding;
            binding.favoriteImage.setOnClickListener(onFavoriteClick);
            binding.secondaryButton.setOnClickListener(new DebouncedClickListener(listener));
            binding.primaryButton.setOnClickListener(new DebouncedClickListener(onLeftAction));
        }

        @Override
        public void bind(JobForCandidate item, int position) {
            // Favourite and both buttons get the job as their tag so the shared click listeners
            // know which job was tapped.
            ViewUtils.setTagOnViews(
                    item,
                    binding.favoriteImage,
                    binding.primaryButton,
                    binding.secondaryButton
            );
            // The logo shows only when the record has a background with a cropped image URL.
            // Otherwise the loader is given null.
            binding.logoImage.setVisibility(
                    item.getBackground() != null && item.getBackground().cropped != null ? View.VISIBLE : View.GONE
            );
            binding.logoImage.loadUrlWithPlaceholder(
                    item.getBackground() != null && item.getBackground().cropped != null
                            ? item.getBackground().cropped
                            : null,
                    0
            );
            binding.favoriteImage.bind(item, false);
            binding.statusText.setText(item.getProfessionLabel());
            binding.dateText.setText(item.getSalaryText());
            // Bold type marks jobs that have a salary. The text colour comes from the colour
            // resource returned by getViewType.
            binding.dateText.setTypeface(item.hasSalary() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            binding.dateText.setTextColor(ContextCompat.getColor(itemView.getContext(), item.getViewType()));
            binding.descriptionText.setText(item.description);
            binding.conditionalsView.bindConditions(
                    new VacancyAdditionalConditionalsView.Conditions(
                            item.noExperience,
                            item.watch,
                            item.parttime,
                            item.availableForMinors,
                            item.sideJob,
                            item.remote,
                            item.disabilities
                    ),
                    false
            );
            // The extra address line shows only when collapsedJobsCount is above zero.
            binding.addressText.setVisibility(item.collapsedJobsCount > 0 ? View.VISIBLE : View.GONE);
            binding.titleText.setText(buildCandidateBadgesFor(itemView.getContext(), item));
            // Remote jobs replace the distance and address line with a fixed remote-work string
            // and hide the metro view.
            if (item.remote) {
                binding.metroView.setVisibility(View.GONE);
                binding.salaryText.setText(itemView.getContext().getString(StringRes.remoteWork));
            } else {
                binding.metroView.setVisibility(View.VISIBLE);
                binding.metroView.bindMetros(item, 3, false);
                // With a positive distance, the text becomes the formatted distance, a bullet,
                // then the address, with the distance bolded. For example, 1.5 km against a near
                // limit of 2 km uses the near colour, and 3 km uses the far colour. A distance of
                // zero or less shows only the address.
                float distance = GpsLocationTracker.distanceFromDevice(item.lat, item.lon);
                boolean isNear = distance > 0f && distance <= LocalCache.getNearDistanceKm();
                String distanceLabel = TextHelper.formatCount(distance);
                binding.salaryText.setText(
                        TextHelper.highlightBold(
                                (distance > 0f ? (distanceLabel + " • ") : "") + item.address,
                                distance > 0f ? distanceLabel : "",
                                ContextCompat.getColor(itemView.getContext(),
                                        isNear ? ColorRes.distanceNear : ColorRes.distanceFar)
                        )
                );
            }
            // Passes secondaryButton into the primaryButton parameter of bindActionButtons and
            // primaryButton into its secondaryButton parameter, so the visibility rules there
            // apply crosswise.
            bindActionButtons(item, binding.applicationView, binding.secondaryButton, binding.primaryButton);
        }
    }

    /**
     * Default vacancy card, which can be swiped. It supports stub states driven by localCount, a
     * dimmed look for jobs already viewed, and a compact mode.
     */
    public static class CandidateViewHolder extends FeedViewHolder<JobForCandidate> implements SwipeableHolder {
        public VacancyCardBinding binding;
        boolean compactMode;
        /**
         * The text views whose alpha is halved when the job is already viewed.
         */
        TextView[] priceViews;

        CandidateViewHolder(
                VacancyCardBinding binding,
                View.OnClickListener onCardActionClick,
                View.OnClickListener onSecondaryActionClick,
                View.OnClickListener onTertiaryActionClick,
                View.OnClickListener onFavoriteClick,
                View.OnClickListener onLeftAction,
                View.OnClickListener onRightAction
        ) {
            super(binding.getRoot());
            this.binding = binding;
            // A null handler leaves that view with no click listener rather than a debounced
            // wrapper around null.
            binding.iconImage.setOnClickListener(
                    onTertiaryActionClick == null ? null : new DebouncedClickListener(onTertiaryActionClick)
            );
            binding.scheduleText.setOnClickListener(
                    onSecondaryActionClick == null ? null : new DebouncedClickListener(onSecondaryActionClick)
            );
            binding.salaryText.setOnClickListener(
                    onCardActionClick == null ? null : new DebouncedClickListener(onCardActionClick)
            );
            binding.favoriteImage.setOnClickListener(onFavoriteClick);
            binding.actionButton.setOnClickListener(
                    onLeftAction == null ? null : new DebouncedClickListener(onLeftAction)
            );
            binding.button.setOnClickListener(
                    onRightAction == null ? null : new DebouncedClickListener(onRightAction)
            );
            priceViews = new TextView[]{
                    binding.educationText,
                    binding.statusText,
                    binding.descriptionText,
                    binding.dateText,
                    binding.titleText,
                    binding.experienceText,
                    binding.addressText
            };
        }

        /**
         * The distance the card can slide, which is the width of cardText minus 4 dp. For example,
         * 300 px wide at density 2 gives 292 px. This is also the distance the hint animation
         * nudges the card.
         */
        @Override
        public float getSwipeWidth() {
            return binding.cardText.getWidth() - ViewUtils.dpToPx(4);
        }

        @Override
        public void bind(JobForCandidate item, int position) {
            Context context = itemView.getContext();
            // The job record goes on the views whose clicks report an item. The holder goes on the
            // views whose handlers need the row's current adapter position.
            ViewUtils.setTagOnViews(item, binding.cardLayout, binding.button, binding.actionButton);
            ViewUtils.setTagOnViews(
                    this,
                    binding.cardText,
                    binding.iconImage,
                    binding.scheduleText,
                    binding.salaryText
            );
            // Viewed state comes from the locally cached set of viewed vacancy ids. It sets both
            // the text alpha and the card background.
            boolean viewed = LocalCache.getViewedVacancyIds().contains(item.id);
            for (TextView priceView : priceViews) {
                priceView.setAlpha(viewed ? 0.5f : 1f);
            }
            // A localCount of 0 shows the normal card and hides the stub footer. Any other value
            // hides the card and shows the footer. Texts are chosen for 1 and 2, and any other
            // nonzero count gets the empty stub strings.
            binding.footerLayout.setVisibility(item.localCount == 0 ? View.GONE : View.VISIBLE);
            binding.cardLayout.setVisibility(item.localCount == 0 ? View.VISIBLE : View.GONE);
            binding.cardText.setVisibility(item.localCount == 0 ? View.VISIBLE : View.GONE);
            binding.extraInfoText.setText(
                    item.localCount == 1 ? StringRes.stubTitleStateOne
                            : item.localCount == 2 ? StringRes.stubTitleStateTwo : StringRes.stubEmpty
            );
            binding.extraText.setText(
                    item.localCount == 1 ? StringRes.stubTextStateOne
                            : item.localCount == 2 ? StringRes.stubTextStateTwo : StringRes.stubEmpty
            );
            // This text also serves as the stub's action, and onCardActionClick decides what it
            // does from localCount.
            binding.salaryText.setText(
                    item.localCount == 1 ? StringRes.stubActionStateOne
                            : item.localCount == 2 ? StringRes.stubActionStateTwo : StringRes.stubEmpty
            );
            // The action text is hidden for recruiters marked as not hideable.
            binding.salaryText.setVisibility(item.recruiter.cannotBeHidden ? View.GONE : View.VISIBLE);
            binding.favoriteImage.bind(item, false);
            binding.titleText.setText(buildCandidateBadgesFor(context, item));
            binding.educationText.setText(item.getProfessionLabel());
            binding.workTypeText.setVisibility(item.highlighted ? View.VISIBLE : View.GONE);
            // Four backgrounds come from two flags. For example, highlighted and viewed uses
            // cardHighlightedViewed, and neither flag uses cardDefault.
            binding.cardLayout.setCardBackgroundColor(
                    ContextCompat.getColor(
                            context,
                            item.highlighted
                                    ? (viewed ? ColorRes.cardHighlightedViewed : ColorRes.cardHighlighted)
                                    : (viewed ? ColorRes.cardViewed : ColorRes.cardDefault)
                    )
            );
            binding.statusText.setText(item.getSalaryText());
            binding.statusText.setTypeface(item.hasSalary() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            binding.statusText.setTextColor(ContextCompat.getColor(context, item.getViewType()));
            binding.descriptionText.setText(TextHelper.replaceLineBreaks(item.description));
            binding.conditionalsView.bindConditions(
                    new VacancyAdditionalConditionalsView.Conditions(
                            item.noExperience,
                            item.watch,
                            item.parttime,
                            item.availableForMinors,
                            item.sideJob,
                            item.remote,
                            item.disabilities
                    ),
                    false
            );
            binding.logoImage.setVisibility(
                    item.getBackground() != null && item.getBackground().cropped != null ? View.VISIBLE : View.GONE
            );
            // Mirrors the applied card: remote jobs show a fixed string in dateText and hide
            // metros, and other jobs show distance and address.
            if (item.remote) {
                binding.metroView.setVisibility(View.GONE);
                binding.dateText.setText(itemView.getContext().getString(StringRes.remoteWork));
            } else {
                float distance = GpsLocationTracker.distanceFromDevice(item.lat, item.lon);
                boolean isNear = distance > 0f && distance <= LocalCache.getNearDistanceKm();
                String distanceLabel = TextHelper.formatCount(distance);
                binding.dateText.setText(
                        TextHelper.highlightBold(
                                (distance > 0f ? (distanceLabel + " • ") : "") + item.address,
                                distance > 0f ? distanceLabel : "",
                                ContextCompat.getColor(context, isNear ? ColorRes.distanceNear : ColorRes.distanceFar)
                        )
                );
                binding.metroView.setVisibility(View.VISIBLE);
                binding.metroView.bindMetros(item, 3, false);
            }
            boolean showAddress = item.collapsedJobsCount > 0;
            binding.addressText.setVisibility(showAddress ? View.VISIBLE : View.GONE);
            // Compact mode hides the "updated" line. Otherwise it shows a prefix and the
            // lowercased relative time of the refresh or creation date.
            if (compactMode) {
                binding.experienceText.setVisibility(View.GONE);
            } else {
                binding.experienceText.setVisibility(View.VISIBLE);
                binding.experienceText.setText(
                        String.format(
                                "%s %s",
                                App.getInstance().getString(StringRes.updatedPrefix),
                                DateTimeUtils.formatLastTime(item.getRefreshedOrCreatedAt(), false).toLowerCase()
                        )
                );
            }
            binding.logoImage.loadUrlWithPlaceholder(
                    item.getBackground() != null && item.getBackground().cropped != null
                            ? item.getBackground().cropped
                            : null,
                    0
            );
            // The checks below must come after bindActionButtons. That call sets button visibility
            // first, and these checks then hide any button that has no click listener, plus the
            // whole row when neither has one.
            bindActionButtons(item, binding.applicationView, binding.actionButton, binding.button);
            if (!binding.actionButton.hasOnClickListeners()) {
                binding.actionButton.setVisibility(View.GONE);
            }
            if (!binding.button.hasOnClickListeners()) {
                binding.button.setVisibility(View.GONE);
            }
            if (!binding.actionButton.hasOnClickListeners() && !binding.button.hasOnClickListeners()) {
                binding.buttonsLayout.setVisibility(View.GONE);
            }
        }

        void setCompactMode(boolean compact) {
            compactMode = compact;
        }
    }

    /**
     * Common base for every row holder in this adapter, typed by the record it binds.
     */
    public abstract static class FeedViewHolder<T extends LocalRecord> extends BaseViewHolder<T> {
        protected FeedViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Footer row built by createLoadMoreViewHolder, which shows headerCount and an
     * increase-distance button.
     */
    static class HeaderViewHolder extends FeedViewHolder {
        DistanceBinding binding;
        int headerCount;

        HeaderViewHolder(DistanceBinding binding, View.OnClickListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            binding.increaseDistanceButton.setOnClickListener(listener);
        }

        @Override
        public void bind(Object item, int position) {
            // With at least one item the row wraps its content. With none it fills the parent.
            // Layout params are replaced only when the height differs, which avoids a new layout
            // request on every bind.
            if (getItems() != null && getItems().size() >= 1) {
                if (itemView.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    itemView.setLayoutParams(
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    );
                }
            } else if (itemView.getLayoutParams().height != ViewGroup.LayoutParams.MATCH_PARENT) {
                itemView.setLayoutParams(
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                );
            }
            binding.distanceText.setText(TextHelper.formatCount(headerCount));
        }

        public void setHeaderCount(int count) {
            headerCount = count;
        }
    }

    /**
     * Shimmer row for a placeholder record, which only stores the record as a tag.
     */
    private static class PlaceholderViewHolder extends FeedViewHolder<EmptyActionPayload> {
        ShimmerPlaceholderBinding binding;

        PlaceholderViewHolder(ShimmerPlaceholderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(EmptyActionPayload item, int position) {
            binding.shimmerLayout.setTag(item);
        }
    }

    /**
     * Header row holding a title and a horizontal categories list. It is an inner class so it can
     * read and write the adapter's categoriesScrollState.
     */
    private class CategoriesViewHolder extends FeedViewHolder {
        RecyclerView categoriesList;
        TopCategoriesAdapter categoryAdapter;
        TextView titleView;
        String query;
        View.OnClickListener onClearClick;
        boolean searchActive;

        CategoriesViewHolder(
                View view,
                TopCategoriesAdapter categoryAdapter,
                BaseListAdapter.ItemClickListener<Category> categoryClickListener,
                RecyclerView.RecycledViewPool sharedViewPool
        ) {
            super(view);
            view.setClickable(true);
            this.categoryAdapter = categoryAdapter;
            titleView = view.findViewById(ViewIds.categoriesTitle);
            categoriesList = view.findViewById(ViewIds.categoriesList);
            // Taps on category items are turned into calls on categoryClickListener with the
            // tapped Category.
            categoriesList.addOnItemTouchListener(
                    new RecyclerItemClickListener(
                            view.getContext(),
                            (item, v, position) -> onCategorySelected(categoryClickListener, item, v, position)
                    )
            );
            categoriesList.setLayoutManager(
                    new NpaLinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false)
            );
            // Sharing the pool is optional. Without one the list keeps its own.
            if (sharedViewPool != null) {
                categoriesList.setRecycledViewPool(sharedViewPool);
            }
            // The snap helper makes the horizontal list settle on item boundaries like a pager.
            new LinearPagerSnapHelper().attachToRecyclerView(categoriesList);
            categoryAdapter.setCanShowProgressBar(false);
            categoriesList.setAdapter(categoryAdapter);
        }

        private static void onCategorySelected(BaseListAdapter.ItemClickListener categoryClickListener, Object item, View view, int position) {
            categoryClickListener.onItemClick(view, (Category) item);
        }

        /**
         * The default title replaces only a null or empty query, and the result is kept in query.
         */
        @Override
        public void bind(Object item, int position) {
            if (TextUtils.isEmpty(query)) {
                query = App.getInstance().getString(StringRes.headerDefaultTitle);
            }
            titleView.setCompoundDrawablePadding(ViewUtils.dpToPx(10));
            titleView.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableRes.headerIconStart,
                    0,
                    DrawableRes.headerIconEnd,
                    0
            );
            titleView.setText(query);
            titleView.setOnClickListener(new DebouncedClickListener(onClearClick));
            // The categories list is visible only while searchActive, which the adapter takes from
            // its loading flag.
            categoriesList.setVisibility(searchActive ? View.VISIBLE : View.GONE);
            // Restores the scroll position saved when a previous header holder was recycled.
            if (categoriesScrollState != null) {
                categoriesList.getLayoutManager().onRestoreInstanceState(categoriesScrollState);
            }
        }

        /**
         * Setting the adapter again on a partial rebind makes the categories list rebind against
         * the shared adapter.
         */
        @Override
        public void bindPayloads(Object item, int position, List payloads) {
            super.bindPayloads(item, position, payloads);
            categoriesList.setAdapter(categoryAdapter);
        }

        /**
         * Saves the horizontal scroll position before the holder is reused, so the next bind can
         * restore it.
         */
        @Override
        public void onRecycled() {
            super.onRecycled();
            categoriesScrollState = categoriesList.getLayoutManager().onSaveInstanceState();
        }

        /**
         * Stores what bind reads. The adapter calls this just before bind in onBindHeaderDefault.
         */
        public void bindQuery(String query, boolean searchActive, View.OnClickListener onClearClick) {
            this.query = query;
            this.searchActive = searchActive;
            this.onClearClick = onClearClick;
        }
    }

    /**
     * Promo banner block sized to the RecyclerView's width on each bind, using the reference
     * captured on attach.
     */
    private class PromoBannerViewHolder extends FeedViewHolder<FlagRecord> {
        PromoBannerViewHolder(PromoBannersBlockView view) {
            super(view);
        }

        @Override
        public void bind(FlagRecord item, int position) {
            ((PromoBannersBlockView) itemView).setWidth(recyclerView.getWidth());
        }
    }

    /**
     * Barrier banner card. An attach listener watches scrolling and records one impression per
     * holder once the card is at least 90% visible.
     */
    private static class BarrierBannerViewHolder extends FeedViewHolder<MarkerRecord> {
        View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
            // Kept inside the listener, so it belongs to the holder. Once set it stays set even if
            // the holder is rebound to another record.
            boolean barrierShown;
            ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

            // Counts the banner as shown once at least 90% of it is visible
            private void checkBarrierShown(View view) {
                if (!barrierShown && ViewUtils.getVisiblePercent(view) >= 90d) {
                    barrierShown = true;
                    CandidateEvents.logBannerEvent(true);
                    // Bumps a persisted show counter by one, starting from 0 when it has never
                    // been written.
                    int initialCount = App.getSettings().getInt("NO_BARRIER_BANNER_SHOW_COUNT", 0);
                    App.getSettings().putInt("NO_BARRIER_BANNER_SHOW_COUNT", initialCount + 1);
                }
            }

            @Override
            public void onViewAttachedToWindow(View v) {
                // A new scroll listener is built on each attach and stored, so the detach callback
                // can unregister that same instance.
                scrollChangedListener = () -> checkBarrierShown(v);
                v.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
                v.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
            }
        };

        ButtonCardBinding binding;

        BarrierBannerViewHolder(ButtonCardBinding binding, BarrierBannerListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            binding.actionButton.setOnClickListener(new DebouncedClickListener(v -> dispatchBannerClick(listener, v)));
            // Removing before adding keeps the holder's listener registered no more than once on
            // its root view.
            binding.getRoot().removeOnAttachStateChangeListener(attachStateListener);
            binding.getRoot().addOnAttachStateChangeListener(attachStateListener);
        }

        private static void dispatchBannerClick(BarrierBannerListener listener, View view) {
            if (listener != null) {
                listener.onBarrierBannerClick((MarkerRecord) view.getTag());
            }
        }

        @Override
        public void bind(MarkerRecord item, int position) {
            binding.actionButton.setTag(item);
        }
    }

    /**
     * Full-size slot row. The root view binds the response with a new PagedListState each time and
     * is unbound on recycle.
     */
    static class RbSlotViewHolder extends FeedViewHolder<RbSlotResponse> {
        RbSlotItemBinding binding;

        RbSlotViewHolder(RbSlotItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onRecycled() {
            super.onRecycled();
            binding.getRoot().unbind();
        }

        @Override
        public void bind(RbSlotResponse item, int position) {
            binding.getRoot().bind(item, new PagedListState());
        }
    }

    /**
     * Compact slot row, used only for the slot id singled out in getItemViewType. It has the same
     * bind and unbind cycle as the full slot row.
     */
    public static class RbSlotCompactViewHolder extends FeedViewHolder<RbSlotResponse> {
        SlotItemBinding binding;

        RbSlotCompactViewHolder(SlotItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onRecycled() {
            super.onRecycled();
            binding.getRoot().unbind();
        }

        @Override
        public void bind(RbSlotResponse item, int position) {
            binding.getRoot().bind(item, new PagedListState());
        }
    }

    /**
     * Ad row that looks up its ad by the record's offset and writes the row's list position and
     * the adapter's source tag into the record before binding.
     */
    public class AdViewHolder extends FeedViewHolder<PagedListState> {
        AdViewHolder(View view) {
            super(view);
        }

        @Override
        public void onRecycled() {
            super.onRecycled();
            ((AdItemView) itemView).unbind();
        }

        @Override
        public void bind(PagedListState item, int position) {
            AdSlotManager.AdSlotRecord slot = adRepository.getSlot(item.offset);
            // With no slot or no ad for this offset, bind returns and leaves the view as it was
            // after its last unbind.
            if (slot == null || slot.ad == null) {
                return;
            }
            item.total = toAdapterPosition(position, false);
            item.cursor = sourceTag;
            ((AdItemView) itemView).bind(slot.ad, item);
        }
    }

    /**
     * The row click handlers pass the record in the clicked view's tag to itemClickListener, and
     * do nothing when no listener is set.
     */
    private void onTaggedItemClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, (LocalRecord) view.getTag());
        }
    }
    private void onBrandClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, (LocalRecord) view.getTag());
        }
    }

    /**
     * An adapter position of -1 means the holder is not bound to a row at that moment, so the tap
     * is dropped. Otherwise the position is turned into a list position for the consumer.
     */
    private void onPrimaryActionClick(View view) {
        if (((CandidateViewHolder) view.getTag()).getAdapterPosition() == -1) return;
        if (onPrimaryAction != null) {
            onPrimaryAction.accept(toAdapterPosition(((CandidateViewHolder) view.getTag()).getAdapterPosition(), true));
        }
    }

    private void onPromoClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, (LocalRecord) view.getTag());
        }
    }

    /**
     * Removes the banner row at the holder's current adapter position.
     */
    private void onPromoBannersTap(PromoBannerViewHolder holder) {
        removeItemAt(holder.getAdapterPosition());
    }

    private void onSectionClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, (LocalRecord) view.getTag());
        }
    }

    private void onFilterClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, (LocalRecord) view.getTag());
        }
    }

    /**
     * Stub card action. It resolves the list position, then checks the job's localCount: 1 calls
     * onPrimaryAction with that position, 2 runs onBannerClick, and any other value does nothing.
     */
    private void onCardActionClick(View view) {
        if (((CandidateViewHolder) view.getTag()).getAdapterPosition() == -1) return;
        int position = toAdapterPosition(((CandidateViewHolder) view.getTag()).getAdapterPosition(), true);
        // The converted position is used as an index into getItems(), so the record there must be
        // a JobForCandidate.
        int localCount = ((JobForCandidate) getItems().get(position)).localCount;
        if (localCount == 1) {
            if (onPrimaryAction != null) onPrimaryAction.accept(position);
        } else if (localCount == 2 && onBannerClick != null) {
            onBannerClick.run();
        }
    }

    /**
     * Secondary and tertiary actions follow the same pattern as the primary one: drop taps without
     * a position, then report the list position.
     */
    private void onSecondaryActionClick(View view) {
        if (((CandidateViewHolder) view.getTag()).getAdapterPosition() == -1) return;
        if (onSecondaryAction != null) {
            onSecondaryAction.accept(toAdapterPosition(((CandidateViewHolder) view.getTag()).getAdapterPosition(), true));
        }
    }

    private void onTertiaryActionClick(View view) {
        if (((CandidateViewHolder) view.getTag()).getAdapterPosition() == -1) return;
        if (onTertiaryAction != null) {
            onTertiaryAction.accept(toAdapterPosition(((CandidateViewHolder) view.getTag()).getAdapterPosition(), true));
        }
    }

    /**
     * Taps on the card body are dropped while the click guard is in selection mode, so selection
     * gestures do not open the job.
     */
    private void onCandidateClick(View view) {
        if (clickGuard != null && clickGuard.isInSelectionMode()) return;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, (LocalRecord) view.getTag());
        }
    }

    /**
     * Slides the card body by the swipe width, which hints that the card can be swiped.
     */
    private static void playSlideInAnimation(JobFeedAdapter.CandidateViewHolder holder) {
        ViewAnimationHelper.nudgeView(holder.binding.cardLayout, holder.getSwipeWidth());
    }

    /**
     * Sets the visibility of both buttons from login state and job flags. For example, for a
     * logged-in user with a job where callOnly is false, no application, canContact is true and
     * isFlRu is false, both buttons show. Then it binds the application status view.
     */
    private static void bindActionButtons(
            JobForCandidate item,
            JobApplicationView view,
            Button primaryButton,
            Button secondaryButton
    ) {
        boolean loggedIn = UserSession.isLoggedIn();
        // Logged out: the secondary button shows only when isFlRu is false and either callOnly or
        // canContact is true.
        if (!loggedIn) {
            boolean canContact = item.callOnly || item.canContact();
            secondaryButton.setVisibility(item.isFlRu() || !canContact ? View.GONE : View.VISIBLE);
        } else if (item.callOnly) {
            secondaryButton.setVisibility(View.GONE);
        } else {
            // Logged in and not call-only: the secondary button also needs no existing application
            // or status.
            boolean visible = !item.isFlRu() && !item.hasApplicationOrStatus() && item.canContact();
            secondaryButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        // The primary button is hidden for call-only jobs and jobs that already have an
        // application or status, whatever the login state.
        primaryButton.setVisibility(item.callOnly || item.hasApplicationOrStatus() ? View.GONE : View.VISIBLE);
        primaryButton.setText(item.getWorkFormatLabel());
        view.bind(item, false);
    }

    /**
     * Builds the title text and adds a 4 dp gap and a badge after it for a verified company, then
     * the same for pro status. A job with both flags gets both badges in that order.
     */
    private static CharSequence buildCandidateBadgesFor(Context context, JobForCandidate item) {
        SpanTextBuilder builder = SpanTextBuilder.create().appendText(item.getTitle());
        if (item.recruiter.companyVerified) {
            builder
                    .appendGap(false, ViewUtils.dpToPx(4))
                    .appendDrawable(ContextCompat.getDrawable(context, DrawableRes.recruiterBadge), 0, null);
        }
        if (item.withProStatus) {
            builder
                    .appendGap(false, ViewUtils.dpToPx(4))
                    .appendDrawable(ContextCompat.getDrawable(context, DrawableRes.proBadge), 0, null);
        }
        return builder.build();
    }
}
