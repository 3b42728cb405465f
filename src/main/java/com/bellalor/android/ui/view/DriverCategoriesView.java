/*
 * Hosts the inflated category text views listed in categoryViewIds and lets the user toggle each
 * one by tapping. A tap flips the view's selected state and adds or removes its id in selectedIds.
 * getSelectedTags and setSelectedTags translate between those ids and the views' string tags. The
 * selection survives instance-state save and restore through SavedState, which parcels the id list
 * and hands it back to DimenUtils.restoreSelection. initView must have inflated the children
 * before any lookup by id can succeed.
 */
package com.bellalor.android.ui.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.customview.view.AbsSavedState;

import com.bellalor.android.R;
import com.bellalor.android.databinding.DriverCategoriesBinding;
import com.bellalor.android.util.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class DriverCategoriesView extends LinearLayout {

    public DriverCategoriesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DriverCategoriesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Ids of the selected category views, kept in tap order. It can also hold ids added by
     * setSelectedTags without a tap. State restore replaces the whole list object.
     */
    public List<Integer> selectedIds = new ArrayList<>();

    /**
     * Stays null when the view is created in edit mode, because initView returns before inflating.
     */
    public DriverCategoriesBinding binding;

    // Master list of all category views
    public static final int[] categoryViewIds = {
            R.id.a_category_textView,
            R.id.a1_category_textView,
            R.id.b_category_textView,
            R.id.be_category_textView,
            R.id.b1_category_textView,
            R.id.c_category_textView,
            R.id.ce_category_textView,
            R.id.c1_category_textView,
            R.id.c1e_category_textView,
            R.id.d_category_textView,
            R.id.de_category_textView,
            R.id.d1_category_textView,
            R.id.d1e_category_textView,
            R.id.m_category_textView,
            R.id.tm_category_textView,
            R.id.tb_category_textView

    };

    /**
     * Flips the selected state first and then reads it back, so the list change always matches the
     * new state. The Integer cast makes remove drop the matching id value; without it the id would
     * be treated as a list index.
     */
    private void toggleSelection(View view) {
        view.setSelected(!view.isSelected());
        if (view.isSelected()) selectedIds.add(view.getId());
        else selectedIds.remove((Integer) view.getId());
    }

    /**
     * The outer loop walks categoryViewIds, so tags come out in master-list order, not tap order:
     * if the user tapped c and then a, the result is a's tag followed by c's tag. An id present
     * twice in selectedIds would yield its tag twice.
     */
    public List<String> getSelectedTags() {
        final List<String> res = new ArrayList<>();
        for (int id : categoryViewIds) {
            for (Integer selectedId : selectedIds) {
                if (id == selectedId) {
                    final View tv = this.findViewById(selectedId);
                    // Each category view's tag is expected to be a String, or this cast throws.
                    res.add((String) tv.getTag());
                }
            }
        }
        return res;
    }

    // entry point to initialize the view
    void initView() {
        // The layout editor gets an empty view with no binding and no click listeners.
        if (isInEditMode()) {
            return;
        }
        // attachToParent is true, so the inflated categories become children of this layout and
        // findViewById on this view can reach them.
        binding = DriverCategoriesBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setupClickListeners(this);
    }

    public void setupClickListeners(ViewGroup root) {
        DimenUtils.setClickListeners(root, this::toggleSelection, categoryViewIds);
    }

    /**
     * Adds every id whose tag equals one of selectedTags and keeps ids that were already selected,
     * so it adds to the selection rather than replacing it. The contains check stops a second
     * copy: passing ["B"] when B is already selected leaves the list unchanged. A null list
     * changes nothing, and the tag list, not the ids, goes on to DimenUtils.applySelection.
     */
    public void setSelectedTags(List<String> selectedTags) {
        if (selectedTags != null) {
            for (String tag : selectedTags) {
                for (int id : categoryViewIds) {
                    if (this.findViewById(id).getTag().equals(tag) && !this.selectedIds.contains(id)) {
                        this.selectedIds.add(id);
                    }
                }
            }
            DimenUtils.applySelection(this, selectedTags, categoryViewIds);
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // State that is not our SavedState goes straight to the superclass untouched.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        // The superclass must get its own nested state, not the wrapper.
        super.onRestoreInstanceState(savedState.getSuperState());
        this.selectedIds = savedState.selectedIds;
        DimenUtils.restoreSelection(this, selectedIds, categoryViewIds);
    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        final SavedState savedState = new SavedState(super.onSaveInstanceState());
        // Assigns the live list, not a copy, so the parcel holds whatever the list contains when
        // writeToParcel runs.
        savedState.selectedIds = selectedIds;
        return savedState;
    }

    /**
     * Parcelable wrapper that stores the selected ids after the superclass state.
     */
    public static class SavedState extends AbsSavedState {
        public List<Integer> selectedIds = new ArrayList<>();

        public SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            // Reads the list from the same position writeToParcel wrote it, right after the
            // superclass data. The Integer class loader is enough to unparcel the boxed ids.
            selectedIds = in.readArrayList(Integer.class.getClassLoader());
        }

        public SavedState(Parcelable savedState) {
            super(savedState);
        }

        /**
         * As a ClassLoaderCreator, it lets the framework pass its loader through to AbsSavedState;
         * the one-argument overload passes null instead.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new ClassLoaderCreator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in, null);
            }

            public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new SavedState(in, loader);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        @Override
        public void writeToParcel(Parcel out, int fls) {
            super.writeToParcel(out, fls);
            out.writeList(selectedIds);
        }
    }
}
