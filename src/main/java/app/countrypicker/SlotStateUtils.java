/*
 * Backs a RecyclerView with the country picker's rows: either the full list it was given or the
 * subset that filter picks for a search query. filter replaces the shown list and asks the view to
 * rebind everything. getItemViewType maps each row's class to one of four view types, and
 * onCreateViewHolder builds matching views in code. onBindViewHolder fills header and country
 * rows, and a click on a country row passes that Country to onSelect. A query that starts with "+"
 * or a digit matches by phone code; any other query matches a part of the name.
 */
package app.countrypicker;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vk.auth.enterphone.choosecountry.Country;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The country picker's list: letter headers and countries, narrowed by the search query (a phone
 * code prefix such as "+7" or "7", or a part of the country's name); a click on a country hands
 * it to onSelect.
 */
final class SlotStateUtils extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids shared by getItemViewType and onCreateViewHolder; any row that is not a
     * header, country or divider falls to TYPE_PLACEHOLDER.
     */
    private static final int TYPE_CHAR = 0;
    private static final int TYPE_COUNTRY = 1;
    private static final int TYPE_DIVIDER = 2;
    private static final int TYPE_PLACEHOLDER = 3;

    /**
     * The unfiltered rows in their given order; filter only reads them.
     */
    private final List<CountryListItem> allItems;
    private final Function1<Country, Unit> onSelect;
    /**
     * Starts as the same list as allItems and is replaced as a whole by filter, never edited in
     * place.
     */
    private List<CountryListItem> shown;

    SlotStateUtils(List<CountryListItem> items, Function1<Country, Unit> onSelect) {
        this.allItems = items;
        this.onSelect = onSelect;
        this.shown = items;
    }

    /** Shows the items the query matches, or the placeholder row when none does. */
    void filter(String query) {
        // Surrounding spaces are dropped, so a query of only spaces restores the full list,
        // headers and dividers included.
        String q = query.trim();
        if (q.isEmpty()) {
            shown = allItems;
        } else {
            // Both "+7" and "7" search by code, and the predicate always gets one leading "+": "7"
            // becomes "+7", and "+7" is passed unchanged.
            boolean byCode = q.startsWith("+") || Character.isDigit(q.charAt(0));
            CountryPrefixPredicate byPrefix = new CountryPrefixPredicate(q.startsWith("+") ? q : "+" + q);
            // Both sides are lowercased with the device locale, so "ger" matches a name containing
            // "Ger".
            String name = q.toLowerCase(Locale.getDefault());
            List<CountryListItem> found = new ArrayList<>();
            for (CountryListItem item : allItems) {
                // Only country rows can match, so a filtered list never has letter headers or
                // dividers.
                if (!(item instanceof CountryItem)) continue;
                CountryItem country = (CountryItem) item;
                if (byCode ? byPrefix.invoke(country)
                        : country.getCountry().getName().toLowerCase(Locale.getDefault()).contains(name)) {
                    found.add(country);
                }
            }
            // Only code matches are reordered, by CountryCodeLengthComparator; name matches keep
            // the order of allItems.
            if (byCode) {
                Collections.sort(found, new CountryCodeLengthComparator<CountryItem>());
            }
            // A query with no matches still shows one row, the placeholder, so the list is never
            // empty while a query is set.
            if (found.isEmpty()) {
                found.add(PlaceholderItem.INSTANCE);
            }
            shown = found;
        }
        // The list is swapped as a whole, so the whole view is refreshed rather than single rows.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public int getItemViewType(int position) {
        CountryListItem item = shown.get(position);
        if (item instanceof CharItem) return TYPE_CHAR;
        if (item instanceof CountryItem) return TYPE_COUNTRY;
        if (item instanceof DividerItem) return TYPE_DIVIDER;
        return TYPE_PLACEHOLDER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view;
        // Country row: the first text has width 0 and weight 1, so the name takes the spare width,
        // and the second wraps the phone code. onBindViewHolder finds both by this child order.
        if (viewType == TYPE_COUNTRY) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.addView(rowText(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(rowText(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view = row;
        } else if (viewType == TYPE_DIVIDER) {
            // A divider is an empty view at least 1 pixel tall; onBindViewHolder sets nothing on
            // it.
            view = new View(context);
            view.setMinimumHeight(1);
        } else {
            // Headers and the placeholder are single TextViews; the placeholder is never bound, so
            // it gets no text here.
            view = rowText(context);
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountryListItem item = shown.get(position);
        if (item instanceof CharItem) {
            ((TextView) holder.itemView).setText(String.valueOf(((CharItem) item).getSymbol()));
        } else if (item instanceof CountryItem) {
            Country country = ((CountryItem) item).getCountry();
            LinearLayout row = (LinearLayout) holder.itemView;
            ((TextView) row.getChildAt(0)).setText(country.getName());
            ((TextView) row.getChildAt(1)).setText("+" + country.getPhoneCode());
            // The listener is set again on each bind, so a recycled row reports the country bound
            // to it now.
            row.setOnClickListener(v -> onSelect.invoke(country));
        }
    }

    private static TextView rowText(Context context) {
        TextView text = new TextView(context);
        // 12dp converted with the display density, for example 36 pixels at density 3.0, used on
        // all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        text.setPadding(padding, padding, padding, padding);
        return text;
    }
}
