/*
 * Shows a grid of toggleable driving-licence category buttons inflated from CategoryGridBinding
 * and tracks the selection as a list of view ids. Each click flips a button's selected state and
 * adds or removes its id. getSelectedCategories turns ids back into the buttons' string tags, and
 * setSelectedCategories maps tags to ids. SavedState carries the id list across configuration
 * changes, and the buttons are re-marked from it on restore.
 */
package com.bellalor.core.ui.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.customview.view.AbsSavedState;

import com.bellalor.core.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import app.resources3.ResourceIds;

import app.ui.binding2.CategoryGridBinding;

public class DriverCategoriesView extends LinearLayout {

    /**
     * Fixes output order and lookup. Every id must exist in the inflated layout, since
     * findViewById results for these ids are used without a null check.
     */
    public static final int[] categoryIds = new int[]{
            ResourceIds.categoryA,
            ResourceIds.categoryA1,
            ResourceIds.categoryB,
            ResourceIds.categoryB1,
            ResourceIds.categoryBE,
            ResourceIds.categoryC,
            ResourceIds.categoryC1,
            ResourceIds.categoryCE,
            ResourceIds.categoryC1E,
            ResourceIds.categoryD,
            ResourceIds.categoryD1,
            ResourceIds.categoryDE,
            ResourceIds.categoryD1E,
            ResourceIds.categoryM,
            ResourceIds.categoryTm,
            ResourceIds.categoryTb
    };

    /**
     * Ids are kept in click order. No duplicates occur as long as only onCategoryClicked and
     * setSelectedCategories add to the list.
     */
    public List<Integer> selectedIds = new ArrayList<>();

    public DriverCategoriesView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }


    private void onCategoryClicked(View view) {
        view.setSelected(!view.isSelected());
        if (view.isSelected()) {
            selectedIds.add(view.getId());
        } else {
            // The Integer cast selects remove(Object), which deletes the matching value;
            // remove(int) would treat the id as a list index.
            selectedIds.remove((Integer) view.getId());
        }
    }

    /**
     * The outer loop over categoryIds makes output follow the fixed order, not click order:
     * selecting C and then A yields A's tag first. Each tag must be a String or the cast throws.
     */
    public List<String> getSelectedCategories() {
        List<String> list = new ArrayList<>();
        for (int id : categoryIds) {
            for (int selectedId : selectedIds) {
                if (id == selectedId) {
                    list.add((String) findViewById(selectedId).getTag());
                }
            }
        }
        return list;
    }

    void initView() {
        // In edit mode nothing is inflated, so the preview shows an empty layout.
        if (isInEditMode()) return;
        CategoryGridBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setupCategoryViews(this);
    }

    public void setupCategoryViews(ViewGroup root) {
        ViewUtils.setClickListenerOnIds(root, this::onCategoryClicked, categoryIds);
    }

    /**
     * Null keeps the current selection. Tags matching no view are ignored, and ids are added
     * without clearing, skipping any id already selected.
     */
    public void setSelectedCategories(List<String> driverLicenseCategories) {
        if (driverLicenseCategories == null) return;
        for (String tag : driverLicenseCategories) {
            // Each tag is compared with all 16 category views, and a null view tag throws on
            // equals.
            for (int id : categoryIds) {
                if (findViewById(id).getTag().equals(tag) && !selectedIds.contains(id)) selectedIds.add(id);
            }
        }
        ViewUtils.selectViewsByTag(this, driverLicenseCategories, categoryIds);
    }

    public DriverCategoriesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // State saved by another class goes to the superclass untouched.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // The restored list replaces the current one, and the buttons are re-marked from it.
        selectedIds = savedState.selectedIds;
        ViewUtils.selectViewsById(this, selectedIds, categoryIds);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        // The live list is stored and serialized only when the parcel is written.
        savedState.selectedIds = selectedIds;
        return savedState;
    }

    public static class SavedState extends AbsSavedState {

        public List<Integer> selectedIds = new ArrayList<>();

        public SavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
            // Reads the list that writeToParcel wrote after the superclass state, in the same
            // order, using Integer's class loader for the elements.
            selectedIds = source.readArrayList(Integer.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);

            out.writeList(selectedIds);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * ClassLoaderCreator lets the system pass a loader; the one-argument form passes null to
         * AbsSavedState.
         */
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.ClassLoaderCreator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in, null);
            }

            @Override
            public SavedState createFromParcel(Parcel parcel, ClassLoader loader) {
                return new SavedState(parcel, loader);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
