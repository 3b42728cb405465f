/*
 * Shows a profile as a RecyclerView list in either view or edit mode. submitState flattens a
 * ProfileEditState into an ordered list of ListItem rows and hands it to an AsyncListDiffer. The
 * differ compares that list with the current one off the main thread and then sends change
 * notifications to this adapter. Counting, view-type lookup, creation, binding and recycling all
 * read the differ's current list and forward to an AdapterDelegatesManager. Its delegates each
 * handle some row types, and the ones that take a listener share the one EditModeListener for user
 * actions. editMode is fixed at construction and decides which rows get built.
 */
package app.editor;

import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import adapters2.ActionItemDelegate;
import adapters2.ButtonAdapter;
import adapters2.ButtonRowAdapter;
import adapters2.CandidateItemDelegate;
import adapters2.ContactItemDelegate;
import adapters2.DocumentsItemDelegate;
import adapters2.EmptyStateAdapter;
import adapters2.GeneralInfoDelegate;
import adapters2.PercentItemDelegate;
import adapters2.PhotoAdapter;
import adapters2.ProfileCertificateAdapter;
import adapters2.ProgressAdapter;
import adapters2.SpacerDelegate;
import adapters2.TagsDelegate;
import adapters2.TextActionAdapter;
import adapters2.TextItemDelegate;
import adapters2.TextRowAdapter;
import adapters2.TwoTextAdapter;
import adapters2.VacancyItemDelegate;
import adapters2.VideoResumeAdapter;

import app.experiments.ExperimentManager;
import app.model.ListItem;
import app.model.ProfileEditState;

import kotlin.jvm.internal.Intrinsics;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EditModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the list now on screen; every read in the adapter goes through getCurrentList, so
     * counts and bindings match what the last finished diff dispatched.
     */
    private final AsyncListDiffer<ListItem> differ;
    /**
     * True builds editable rows; false adds the read-only header rows and the view-only sections.
     */
    private final boolean editMode;
    /**
     * Maps each row to a view type and routes create, bind and recycle calls to the delegate that
     * claims that type.
     */
    private final AdapterDelegatesManager<List<? extends ListItem>> adapterDelegates;

    public EditModeAdapter(boolean editMode, EditModeListener listener) {
        super();
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.editMode = editMode;
        adapterDelegates = new AdapterDelegatesManager<>();
        // Passing this adapter lets the differ dispatch item-range insert, remove, move and change
        // notifications instead of a full refresh.
        differ = new AsyncListDiffer<>(this, new ItemDiffCallback());
        // The manager gives each delegate a view type as it is added, so a row type that no
        // registered delegate accepts cannot be shown.
        adapterDelegates.addDelegate(new PercentItemDelegate());
        adapterDelegates.addDelegate(new PhotoAdapter(listener));
        adapterDelegates.addDelegate(new GeneralInfoDelegate(listener));
        adapterDelegates.addDelegate(new ButtonRowAdapter(listener));
        adapterDelegates.addDelegate(new SpacerDelegate());
        adapterDelegates.addDelegate(new EmptyStateAdapter());
        adapterDelegates.addDelegate(new TextItemDelegate());
        adapterDelegates.addDelegate(new CandidateItemDelegate(listener));
        adapterDelegates.addDelegate(new ActionItemDelegate(listener));
        adapterDelegates.addDelegate(new TextRowAdapter(listener));
        adapterDelegates.addDelegate(new ProgressAdapter());
        adapterDelegates.addDelegate(new ProfileCertificateAdapter(listener));
        adapterDelegates.addDelegate(new TwoTextAdapter(listener));
        adapterDelegates.addDelegate(new TagsDelegate(listener));
        adapterDelegates.addDelegate(new VacancyItemDelegate(listener));
        adapterDelegates.addDelegate(new ButtonAdapter(listener));
        adapterDelegates.addDelegate(new ContactItemDelegate(listener));
        adapterDelegates.addDelegate(new DocumentsItemDelegate(listener));
        adapterDelegates.addDelegate(new TextActionAdapter(listener));
        adapterDelegates.addDelegate(new VideoResumeAdapter(listener));
    }

    @Override
    public int getItemCount() {
        // While a diff is still running this is the size of the older list, which keeps the count
        // in step with the notifications already sent.
        Collection collection = differ.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(collection, "differ.currentList");
        return collection.size();
    }

    @Override
    public int getItemViewType(int i) {
        AdapterDelegatesManager<List<? extends ListItem>> adapterDelegatesManager = adapterDelegates;
        List<ListItem> list = differ.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(list, "differ.currentList");
        // The manager asks each delegate in turn whether it handles the item at position i and
        // returns the view type of the first that does.
        return adapterDelegatesManager.getItemViewType(list, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        AdapterDelegatesManager<List<? extends ListItem>> adapterDelegatesManager = adapterDelegates;
        List<ListItem> list = differ.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(list, "differ.currentList");
        // The manager picks the delegate by the holder's view type and gives it the whole current
        // list plus the position.
        adapterDelegatesManager.onBindViewHolder(list, i, holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // i is a view type returned by getItemViewType, which the manager maps back to the
        // delegate that inflates the holder.
        return adapterDelegates.onCreateViewHolder(viewGroup, i);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Lets the delegate that owns this holder's type reset it before the holder is reused.
        adapterDelegates.onViewRecycled(holder);
    }

    /**
     * Rebuilds the whole row list on every call, and the order of the adds is the display order.
     * The list is built even for a non-Main state, which in view mode still gets title,
     * subtitle and divider.
     */
    public final void submitState(ProfileEditState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        List<ListItem> listItems = new ArrayList<>();
        if (!this.editMode) {
            listItems.add(ListItem.ProfileTitleItem.INSTANCE);
            listItems.add(ListItem.ProfileSubtitleItem.INSTANCE);
            listItems.add(ListItem.DividerItem.INSTANCE);
        }
        if (state instanceof ProfileEditState.Main) {
            // Edit mode shows the completion hint, avatar editor and general-info editor instead
            // of the read-only summary, stats, completion and certificate rows.
            if (this.editMode) {
                listItems.add(((ProfileEditState.Main) state).getCompletionProgressHint());
                listItems.add(((ProfileEditState.Main) state).getEditAvatar());
                listItems.add(((ProfileEditState.Main) state).getEditGeneralInfo());
            } else {
                listItems.add(((ProfileEditState.Main) state).getGeneralInfo());
                listItems.add(ListItem.DividerItem.INSTANCE);
                Long value = ((ProfileEditState.Main) state).getProfileHighlight().getHighlightedTillTimeSeconds();
                // The highlight row and its divider appear only when highlightedTillTimeSeconds is
                // exactly 0 and the clock is inside the promo window; null or any nonzero value
                // skips both.
                if (value != null && value.longValue() == 0L && ExperimentManager.getInstance().isInOctoberPromoWindow()) {
                    listItems.add(((ProfileEditState.Main) state).getProfileHighlight());
                    listItems.add(ListItem.DividerItem.INSTANCE);
                }
                listItems.add(((ProfileEditState.Main) state).getStatsInfo());
                listItems.add(ListItem.DividerItem.INSTANCE);
                listItems.add(((ProfileEditState.Main) state).getCompletionInfo());
                listItems.add(ListItem.DividerItem.INSTANCE);
                listItems.add(((ProfileEditState.Main) state).getCertificate());
            }
            // This divider closes both branches, so the certificate in view mode and the
            // general-info editor in edit mode are each followed by one.
            listItems.add(ListItem.DividerItem.INSTANCE);
            // Add-info rows are added unconditionally, while the experience header, add button,
            // preferred professions and documents rows below are skipped when their getters return
            // null.
            listItems.addAll(((ProfileEditState.Main) state).getAddInfoList());
            ListItem.InfoHeader experienceHeader = ((ProfileEditState.Main) state).getExperienceHeader();
            if (experienceHeader != null) {
                listItems.add(experienceHeader);
            }
            List<ListItem.ExperienceItem> experienceInfoList = ((ProfileEditState.Main) state).getExperienceInfoList();
            if (experienceInfoList != null) {
                int index = 0;
                // Experience entries are separated by a spacer, except after the last one
                for (Object item : experienceInfoList) {
                    int position = index++;
                    // index++ wraps to a negative value after Integer.MAX_VALUE entries;
                    // throwIndexOverflow then throws rather than comparing a negative position.
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    listItems.add((ListItem.ExperienceItem) item);
                    // getLastIndex is size - 1. For 3 entries the rows are item, spacer, item,
                    // spacer, item. An empty list adds nothing.
                    if (position != CollectionsKt.getLastIndex(experienceInfoList)) {
                        listItems.add(ListItem.SpaceItem.INSTANCE);
                    }
                }
            }
            ListItem.ExperienceAddItem experienceAddButton = ((ProfileEditState.Main) state).getExperienceAddButton();
            if (experienceAddButton != null) {
                listItems.add(experienceAddButton);
            }
            ListItem.WishJobBlock preferredProfessionsInfo = ((ProfileEditState.Main) state).getPreferredProfessionsInfo();
            if (preferredProfessionsInfo != null) {
                listItems.add(preferredProfessionsInfo);
            }
            listItems.addAll(((ProfileEditState.Main) state).getDetailsInfoList());
            ListItem.DocumentsItem documentsInfo = ((ProfileEditState.Main) state).getDocumentsInfo();
            if (documentsInfo != null) {
                listItems.add(documentsInfo);
            }
            // The email row is view-only; edit mode leaves it out even when it is set.
            if (!this.editMode) {
                ListItem.EmailItem emailInfo = ((ProfileEditState.Main) state).getEmailInfo();
                if (emailInfo != null) {
                    listItems.add(emailInfo);
                }
            }
        }
        // When the state is not enabled the built list is discarded and the screen keeps its
        // previous rows.
        if (state.getEnabled()) {
            // listItems is a new local list on each call, so it is never changed after the differ
            // takes it; a newer submit before this diff finishes replaces the pending result.
            differ.submitList(listItems);
        }
    }

    /**
     * Tells DiffUtil how rows relate: identity by runtime class, contents by equals.
     */
    public static final class ItemDiffCallback extends DiffUtil.ItemCallback<ListItem> {

        ItemDiffCallback() {

        }

        @Override
        public boolean areContentsTheSame(ListItem oldItem, ListItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Decides whether a matched row must be rebound; a singleton such as
            // DividerItem.INSTANCE compares equal to itself, so it is never rebound.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(ListItem oldItem, ListItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Rows match whenever their classes match, so any two ExperienceItem rows count as the
            // same item. Example: swapping two experience entries shows up as two content changes
            // at fixed positions, not as a move.
            return Intrinsics.areEqual(oldItem.getClass(), newItem.getClass());
        }
    }
}
