/*
 * Builds, in code, a horizontal bar of three text buttons: one that opens filters, one that
 * switches between list and map, and a right-aligned sort label that opens a popup of sort
 * options. Taps are passed out through FiltersListener. It must be set with setListener before a
 * filters or map tap or a setShowVacanciesOnMap change, because it is called without a null check.
 * bindSortLabel stores the search model the sort popup needs and picks the label text, and
 * bindFilters rewrites the filters button with a count badge. The map toggle hides the sort button
 * while the map is shown.
 */
package com.bellalor.android.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;

import com.bellalor.android.R;
import com.bellalor.android.data.local.SearchModel;
import com.bellalor.android.ui.widget.PopupStyle;
import com.bellalor.android.util.ChoiceDialog;
import com.bellalor.android.util.SpannableBuilder;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.ViewUtils;

public class FiltersView extends LinearLayout {

    public FiltersView(Context context) {
        super(context);
        initViews();
    }

    public FiltersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    TextView filtersButton;
    public TextView mapButton;
    TextView sortButton;
    FiltersListener listener;
    SearchModel filter;
    /**
     * Current mode; false means the list is shown, which matches the initial on_map label and the
     * visible sort button.
     */
    boolean showVacanciesOnMap;

    void initViews() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.toolbar_fiolet));
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);

        filtersButton = new TextView(getContext());
        filtersButton.setPadding(ViewUtils.dpToPx(8), ViewUtils.dpToPx(14), ViewUtils.dpToPx(8), ViewUtils.dpToPx(14));
        filtersButton.setGravity(Gravity.CENTER_VERTICAL);
        filtersButton.setEllipsize(TextUtils.TruncateAt.END);
        filtersButton.setLines(1);
        filtersButton.setTextColor(getResources().getColor(R.color.violet_text));
        filtersButton.setTextSize(14);
        filtersButton.setTypeface(Typeface.DEFAULT_BOLD);
        filtersButton.setText(R.string.filters);
        filtersButton.setBackgroundResource(DrawableUtils.getSelectableItemBackgroundBorderless(getContext()));
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.leftMargin = ViewUtils.dpToPx(8);
        params2.rightMargin = ViewUtils.dpToPx(6);
        filtersButton.setLayoutParams(params2);
        addView(filtersButton);
        filtersButton.setOnClickListener(view -> {
            listener.onFiltersClicked();
        });


        mapButton = new TextView(getContext());
        mapButton.setPadding(ViewUtils.dpToPx(8), ViewUtils.dpToPx(14), ViewUtils.dpToPx(8), ViewUtils.dpToPx(14));
        mapButton.setGravity(Gravity.CENTER_VERTICAL);
        mapButton.setEllipsize(TextUtils.TruncateAt.END);
        mapButton.setLines(1);
        mapButton.setTextColor(getResources().getColor(R.color.violet_text));
        mapButton.setTextSize(14);
        mapButton.setTypeface(Typeface.DEFAULT_BOLD);
        mapButton.setText(R.string.on_map);
        mapButton.setBackgroundResource(DrawableUtils.getSelectableItemBackgroundBorderless(getContext()));
        LinearLayout.LayoutParams mapParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mapParams.leftMargin = ViewUtils.dpToPx(8);
        mapParams.rightMargin = ViewUtils.dpToPx(6);
        mapButton.setLayoutParams(mapParams);
        addView(mapButton);
        mapButton.setOnClickListener(view -> {
            // Flips the mode through setShowVacanciesOnMap so the listener and the labels stay in
            // step.
            setShowVacanciesOnMap(!showVacanciesOnMap);
        });

        FrameLayout frame = new FrameLayout(getContext());
        // Zero width with weight 1 lets the frame take all the space left after the other two
        // buttons, and END gravity inside it pushes the sort label to the right edge.
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params3.leftMargin = ViewUtils.dpToPx(8);
        params3.rightMargin = ViewUtils.dpToPx(8);
        params3.weight = 1;
        sortButton = new TextView(getContext());
        sortButton.setEllipsize(TextUtils.TruncateAt.END);
        sortButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        sortButton.setLines(1);
        sortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dropdown2, 0);
        sortButton.setCompoundDrawablePadding(ViewUtils.dpToPx(8));
        sortButton.setPadding(ViewUtils.dpToPx(8), ViewUtils.dpToPx(14), ViewUtils.dpToPx(8), ViewUtils.dpToPx(14));
        sortButton.setTextColor(getResources().getColor(R.color.white_text));
        sortButton.setTextSize(14);
        sortButton.setTypeface(Typeface.DEFAULT_BOLD);
        sortButton.setBackgroundResource(DrawableUtils.getSelectableItemBackgroundBorderless(getContext()));
        FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params4.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        sortButton.setLayoutParams(params4);
        frame.addView(sortButton);
        frame.setLayoutParams(params3);
        addView(frame);
        sortButton.setText(R.string.tab_relevant_vacancy);
        sortButton.setOnClickListener(view -> {
            // No popup opens until bindSortLabel has stored a model.
            if (filter == null) return;
            ListPopupWindow popup = new ListPopupWindow(getContext());
            popup.o(new SortPopupAdapter(this));
            popup.setOnItemClickListener((adapterView, view1, i, l) -> {
                // Each adapter item is a ChoiceDialog.SortOption, and only its id goes to the
                // listener. The label is not changed here; it changes only when bindSortLabel is
                // called again.
                int item = ((ChoiceDialog.SortOption) adapterView.getAdapter().getItem(i)).id;
                listener.onSortSelected(item);
                popup.dismiss();
            });
            popup.A(ViewUtils.dpToPx(156));
            popup.B(Gravity.END);
            popup.I(true);
            popup.y(view);
            popup.F(true);
            popup.E(new PopupStyle());
            popup.show();
        });
    }


    public void bindSortLabel(SearchModel filter) {
        this.filter = filter;
        // An empty sort maps to the relevance label, and any value other than distance or fresh
        // leaves the current text in place. The model must not be null, because its sort field is
        // read.
        if (StringUtils.isEmpty(filter.sort))
            sortButton.setText(R.string.tab_relevant_vacancy);
        else if ("distance".equals(filter.sort))
            sortButton.setText(R.string.tab_remoteness_vacancy);
        else if ("fresh".equals(filter.sort))
            sortButton.setText(R.string.tab_on_novelty_vacancy);
    }

    public void bindFilters(SearchModel filtersApplied) {
        // A null model leaves the button text as it is.
        if (filtersApplied == null) return;
        SpannableBuilder filtersText = SpannableBuilder.create();
        filtersText.append(getContext().getString(R.string.filters), true, 14, ContextCompat.getColor(getContext(), R.color.violet_text));
        // The badge is added only for a positive count, so zero shows the bare title. Example: a
        // count of 3 gives the title, the separator and a pink badge with white text reading 3.
        if (filtersApplied.filtersCount > 0) {
            filtersText.append(StringUtils.SEPARATOR, false, 14, 0);
            filtersText.appendBadge(getContext(), String.valueOf(filtersApplied.filtersCount), 10, ContextCompat.getColor(getContext(), R.color.pink_text), ContextCompat.getColor(getContext(), R.color.white_text), ViewUtils.dpToPx(4), ViewUtils.dpToPx(4), ViewUtils.dpToPx(3), ViewUtils.dpToPx(4), ViewUtils.dpToPx(3));
        }
        filtersButton.setText(filtersText.build());
    }

    public void setListener(FiltersListener listener) {
        this.listener = listener;
    }

    public void setShowVacanciesOnMap(boolean showMap) {
        // Returns early when nothing changes, so the listener is never told about a mode it
        // already has. The listener is told before the labels change.
        if (showVacanciesOnMap == showMap) return;
        showVacanciesOnMap = showMap;
        listener.onMapToggled(showVacanciesOnMap);
        updateToggleText(showVacanciesOnMap);
    }

    private void updateToggleText(boolean showingMap) {
        // The sort control is hidden on the map, and the map button's label names the mode a tap
        // would switch to.
        if (!showingMap) {
            sortButton.setVisibility(VISIBLE);
            mapButton.setText(R.string.on_map);
        } else {
            sortButton.setVisibility(GONE);
            mapButton.setText(R.string.list);
        }
    }

    public interface FiltersListener {
        void onSortSelected(int id);

        void onFiltersClicked();

        void onMapToggled(boolean showingMap);
    }
}
