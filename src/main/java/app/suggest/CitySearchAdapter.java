/*
 * Supplies city rows to a list view, either by matching names in a locally supplied list or by
 * asking a CityLoader for cities of the current country. In remote mode allCities caches the
 * unfiltered load, searchResults holds the latest query's results, and shownCities points at
 * whichever list the views read. Typing is debounced by 500 ms before searchCities runs, and
 * loader results come back through the handler. getView highlights the part of each name that
 * matches lastQuery and shows area and region only when both are present.
 */
package app.suggest;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.vk.superapp.api.dto.identity.WebCity;

import java.util.ArrayList;
import java.util.List;

import search.ItemViewIds;
import search.LayoutIds;
import search.SearchResIds;
import search.StringResIds;

import io.reactivex.rxjava3.core.Single;

public class CitySearchAdapter extends BaseAdapter implements Filterable {
    private int countryId;
    private Handler handler;
    private boolean includeSelf;
    /**
     * The debounced search not yet run; publishResults cancels and replaces it on every call.
     */
    private Runnable pendingTask;
    /**
     * Lower-cased term that getView highlights; null turns highlighting off. The remote filter
     * also overwrites it with the raw text before the debounced search runs.
     */
    private String lastQuery;
    /**
     * Generation counter: a loader result is applied only if no newer search and no country change
     * has incremented it since the request started.
     */
    private int requestCount;
    private CityLoader cityLoader;
    private List<WebCity> allCities;
    private List<WebCity> searchResults;
    /**
     * Always an alias of another list, never a copy, so clearing allCities or searchResults while
     * aliased empties the display too.
     */
    private List<WebCity> shownCities;
    private Filter filter;
    /**
     * Synthetic entry with cityId 0 whose name comes from a string resource; it is put first
     * whenever includeSelf is set.
     */
    private WebCity headerCity;
    /**
     * Source list for local name matching; setExtraCities replaces it wholesale.
     */
    private List<WebCity> extraCities;

    private void searchCities(final String searchTerm) {
        // Lower-cased so getView can compare it against lower-cased names.
        lastQuery = searchTerm != null ? searchTerm.toLowerCase() : null;

        // A null term with cities already cached reuses them without a request; with an empty
        // cache it falls through and loads the full list.
        if (searchTerm == null && allCities.size() > 0) {
            shownCities = allCities;
            notifyDataSetChanged();
            return;
        } else if (searchTerm != null) {
            // The display is pointed at the search list before clearing it, so stale rows
            // disappear at once.
            shownCities = searchResults;
            searchResults.clear();
            notifyDataSetChanged();
        }

        // Results reach the adapter only through the handler, so lists are changed on the
        // handler's thread, and only the latest request's results are applied.
        final int request = ++requestCount;
        // An error leaves the lists as they are, which for a query means the cleared, empty list
        // stays shown.
        cityLoader.loadCities(countryId, searchTerm).subscribe(result -> {
            handler.post(() -> {
                if (request == requestCount) {
                    addResults(result, searchTerm);
                }
            });
        }, error -> {
        });
    }

    /**
     * Posts an already available list through the handler so it is applied like a loader result,
     * but without the requestCount check.
     */
    private void postResults(final String searchTerm, final List<WebCity> cities) throws Throwable {
        handler.post(() -> addResults(cities, searchTerm));
    }

    /**
     * A null term appends to allCities, any other to searchResults, and shownCities is repointed
     * to that list. With includeSelf the incoming list itself gets the header at index 0, so it
     * must accept insertion.
     */
    private void addResults(List<WebCity> cities, String searchTerm) {
        if (includeSelf) {
            cities.add(0, headerCity);
        }

        if (searchTerm == null) {
            allCities.addAll(cities);
            shownCities = allCities;
        } else {
            searchResults.addAll(cities);
            shownCities = searchResults;
        }

        notifyDataSetChanged();
    }

    /**
     * Returns cities of a country, optionally narrowed by a name prefix; searchCities passes null
     * as the prefix for the full list.
     */
    public interface CityLoader {
        Single<List<WebCity>> loadCities(int country_id, String city_prefix);
    }

    /**
     * Remote-mode filter: nothing is matched in the filtering step, and publishResults schedules
     * the real search on the handler.
     */
    private class DelayedQueryFilter extends Filter {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence s) {
            lastQuery = "" + s;
            // Empty results; the actual list arrives later through searchCities.
            return new Filter.FilterResults();
        }

        @Override
        protected void publishResults(CharSequence s, FilterResults results) {
            // Cancels a search still waiting from an earlier keystroke, so only text left
            // unchanged for 500 ms is searched.
            if (pendingTask != null) {
                handler.removeCallbacks(pendingTask);
                pendingTask = null;
            }

            final String queryString;
            // Empty text becomes null, which searchCities treats as a request for the whole
            // country list.
            if (s != null && s.length() > 0) {
                queryString = s.toString();
            } else {
                queryString = null;
            }

            // the search starts only once typing has paused
            pendingTask = new Runnable() {
                @Override
                public void run() {
                    // Cleared first so a later publishResults does not try to cancel a task that
                    // has already run.
                    pendingTask = null;
                    searchCities(queryString);
                }
            };
            handler.postDelayed(pendingTask, 500);
        }
    }

    /**
     * Local-mode filter: case-insensitive substring match over extraCities, with the header city
     * placed first when includeSelf is set.
     */
    private class CityNameFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence text) {
            FilterResults fr = new FilterResults();
            // Null or empty text becomes the empty string, which every name contains, so the whole
            // extraCities list is returned.
            String constraint = TextUtils.isEmpty(text) ? "" : text.toString().toLowerCase();
            ArrayList<WebCity> cities = new ArrayList<WebCity>();

            if (includeSelf) {
                cities.add(headerCity);
            }

            for (WebCity city : extraCities) {
                if (city.name.toLowerCase().contains(constraint)) {
                    cities.add(city);
                }
            }

            fr.count = cities.size();
            fr.values = cities;
            return fr;
        }

        @Override
        protected void publishResults(CharSequence text, FilterResults fr) {
            // Replaces shownCities with the fresh list; allCities and searchResults are left
            // untouched.
            shownCities = (List<WebCity>) fr.values;
            notifyDataSetChanged();
        }
    }

    /**
     * localFilter picks name matching over extraCities, otherwise the debounced loader search. The
     * Handler is bound to the constructing thread's looper, so posted results run on that thread.
     */
    public CitySearchAdapter(Context context, boolean localFilter, CityLoader loader) {
        countryId = 0;
        lastQuery = null;
        allCities = new ArrayList<WebCity>();
        searchResults = new ArrayList<WebCity>();
        // Starts by showing the empty full list.
        shownCities = allCities;
        extraCities = new ArrayList<WebCity>();
        handler = new Handler();
        headerCity = new WebCity();
        headerCity.cityId = 0;
        headerCity.name = context.getResources().getString(StringResIds.headerCityNameId);
        filter = localFilter ? new CityNameFilter() : new DelayedQueryFilter();
        cityLoader = loader;
    }

    public int getCount() {
        return shownCities.size();
    }

    public Filter getFilter() {
        return filter;
    }

    public Object getItem(int pos) {
        return shownCities.get(pos);
    }

    /**
     * Uses the city id, so the header city reports 0.
     */
    public long getItemId(int pos) {
        return shownCities.get(pos).cityId;
    }

    public View getView(int pos, View view, ViewGroup container) {
        // A recycled row is reused; only a missing one is inflated.
        if (view == null) {
            view = View.inflate(container.getContext(), LayoutIds.cityItemLayoutId, null);
        }

        final WebCity city = shownCities.get(pos);
        final CharSequence cityName;

        if (lastQuery != null) {
            // Finds the first occurrence anywhere in the name, not only at the start: for name
            // Lakeport and query port the index is 4, so characters 4 to 8 get the color span.
            int start = city.name.toLowerCase().indexOf(lastQuery);
            if (start != -1) {
                Spannable spannedName = Spannable.Factory.getInstance().newSpannable(city.name);
                spannedName.setSpan(new ForegroundColorSpan(container.getResources().getColorStateList(SearchResIds.emptyRes).getDefaultColor()), start, start + lastQuery.length(), 0);
                cityName = spannedName;
            } else {
                cityName = city.name;
            }
        } else {
            cityName = city.name;
        }

        ((TextView) view.findViewById(ItemViewIds.nameViewId)).setText(cityName);
        ((TextView) view.findViewById(ItemViewIds.nameViewId)).setTypeface(city.important ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        // The area row shows only when both region and area are non-empty; hiding it otherwise
        // also clears state left on a reused row.
        if (city.region == null || city.area == null || city.region.length() <= 0 || city.area.length() <= 0) {
            view.findViewById(ItemViewIds.areaViewId).setVisibility(View.GONE);
        } else {
            view.findViewById(ItemViewIds.areaViewId).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(ItemViewIds.areaViewId)).setText(city.area + ", " + city.region);
        }

        return view;
    }

    /**
     * Incrementing requestCount discards any result still loading for the old country.
     * filter(null) then reaches publishResults with empty text, so in remote mode a debounced
     * full-list load follows, since allCities is now empty.
     */
    public void setCountry(int id) {
        countryId = id;
        requestCount++;
        allCities.clear();
        searchResults.clear();
        notifyDataSetChanged();
        filter.filter(null);
    }

    /**
     * Stores the caller's list itself; it takes effect at the next local filtering pass, not
     * immediately.
     */
    public void setExtraCities(List<WebCity> cities) {
        extraCities = cities;
    }
}
