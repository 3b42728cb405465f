/*
 * An ArrayAdapter over a fixed array of suggestions. It overrides both the closed row and the
 * drop-down rows to show each suggestion's display text, with or without a subtitle depending on
 * showSubtitle. Each suggestion's id serves as the item id. Toggling the subtitle triggers a
 * redraw only when the flag actually changes.
 */
package search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vk.search.models.SearchSuggestion;

public class SearchSuggestionAdapter extends ArrayAdapter<SearchSuggestion> {

    private boolean showSubtitle;

    public SearchSuggestionAdapter(
            boolean showSubtitle,
            @NonNull Context context,
            int resource, @NonNull SearchSuggestion[] objects) {
        super(context, resource, objects);

        this.showSubtitle = showSubtitle;
    }

    /**
     * Setting the same value does nothing, which avoids a needless notifyDataSetChanged and the
     * rebinding of every visible row.
     */
    public void setShowSubtitle(boolean showSubtitle) {
        if(this.showSubtitle != showSubtitle) {
            this.showSubtitle = showSubtitle;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent){
        // Reuse super class implementation
        View view = super.getDropDownView(position, convertView, parent);
        // Ensure view is a TextView instance
        SearchSuggestion suggestion = getItem(position);
        // super has already bound the row's default text. This replaces it with getDisplayText,
        // and when the row is not a TextView or the item is null, whatever super set stays in
        // place.
        if (view instanceof TextView && suggestion != null) {
            ((TextView) view).setText(suggestion.getDisplayText(getContext(), showSubtitle));
        }
        // Return view to caller
        return view;
    }

    @Override
    public long getItemId(int position){
        SearchSuggestion item = getItem(position);
        // A null item yields 0, so it shares an id with any suggestion whose id is 0. The id field
        // is widened to long.
        return item == null ? 0 : item.id;
    }

    @NonNull
    @Override
    public View getView (int position, View convertView, @NonNull ViewGroup parent) {
        // Reuse super class implementation
        View view = super.getView(position, convertView, parent);
        // Ensure view is a TextView instance
        SearchSuggestion suggestion = getItem(position);
        // Same substitution as in getDropDownView, so the closed row and the drop-down rows show
        // identical text for one suggestion.
        if (view instanceof TextView && suggestion != null) {
            ((TextView) view).setText(suggestion.getDisplayText(getContext(), showSubtitle));
        }
        // Return view to caller
        return view;
    }
}
