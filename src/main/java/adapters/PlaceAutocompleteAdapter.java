/*
 * Supplies address suggestions to a delayed autocomplete field by trying providers in turn on the
 * filter's worker thread: Google Places predictions limited to Russia when GMS is available, then
 * a Huawei site text search when HMS is available, then the platform Geocoder. It stops at the
 * first provider that yields anything. onPreFilter switches the list to one loading row, and
 * publishResults swaps in the results or one hint row. getCount and getItem choose between these
 * states from the loading and showMessage flags.
 */
package adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.huawei.hms.site.api.SearchResultListener;
import com.huawei.hms.site.api.SearchService;
import com.huawei.hms.site.api.SearchServiceFactory;
import com.huawei.hms.site.api.model.HwLocationType;
import com.huawei.hms.site.api.model.SearchStatus;
import com.huawei.hms.site.api.model.Site;
import com.huawei.hms.site.api.model.TextSearchRequest;
import com.huawei.hms.site.api.model.TextSearchResponse;
import com.bellalor.core.App;
import com.bellalor.core.ui.widget.DelayAutoCompleteTextView;
import com.bellalor.core.util.DeviceUtils2;
import com.bellalor.core.util.GeoCoder;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.ViewUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import maps.wrapper.LatLng;

import app.resources3.R;

import com.huawei.agconnect.config.AGConnectServicesConfig;

public class PlaceAutocompleteAdapter extends BaseAdapter implements Filterable, DelayAutoCompleteTextView.PreFilterAdapter {
    /**
     * Holds the last non-empty result list. An empty search leaves it unchanged and shows the hint
     * row instead.
     */
    private ArrayList<Suggestion> results;
    private final PlacesClient placesClient;
    /**
     * Sent with every Google prediction request and copied onto each Google suggestion. It changes
     * only through resetSessionToken.
     */
    private AutocompleteSessionToken sessionToken = AutocompleteSessionToken.newInstance();
    private final Context context;

    /**
     * When both are false, the results are shown. When loading is true, one blank row is shown.
     * When showMessage is true, one row with the type-to-search hint is shown.
     */
    public boolean loading, showMessage;

    public PlaceAutocompleteAdapter(Context context, PlacesClient placesClient) {
        this.context = context;
        this.placesClient = placesClient;
    }

    @Override
    public void onPreFilter() {
        // Enters the loading state: the old results are kept but hidden, because getCount now
        // returns 1 and getItem returns null.
        showMessage = false;
        loading = true;
        notifyDataSetChanged();
    }

    @Override
    public Suggestion getItem(int position) {
        // Null marks the placeholder row, which getView draws as blank or as the hint depending on
        // showMessage.
        return !loading && !showMessage ? results.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // Either placeholder state reports exactly one row. Otherwise the result size is used,
        // with a null list counting as zero.
        return !loading && !showMessage ? results == null ? 0 : results.size() : 1;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // A picked suggestion puts its text into the field, and a suggestion with null
                // text shows as "-".
                if (resultValue instanceof Suggestion) {
                    CharSequence text = ((Suggestion) resultValue).text;
                    return text == null ? "-" : text.toString();
                } else {
                    return super.convertResultToString(resultValue);
                }
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                List<Suggestion> suggestions = new ArrayList<>();
                if (constraint != null) {
                    // performFiltering runs on the Filter's worker thread, so the blocking
                    // provider calls in fetchPredictions do not hold up the UI. A null constraint
                    // skips every provider and ends in the hint row.
                    suggestions = fetchPredictions(constraint);
                }
                filterResults.values = suggestions;
                filterResults.count = suggestions != null ? suggestions.size() : 0;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // With zero results, the previous results list stays as it is and the adapter
                // switches to the hint row.
                if (results != null && results.count > 0) {
                    PlaceAutocompleteAdapter.this.results = (ArrayList<Suggestion>) results.values;

                    showMessage = false;
                    loading = false;
                    notifyDataSetChanged();
                } else {
                    loading = false;
                    showMessage();
                }
            }
        };
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        // A row is inflated only when no recycled view is given. The holder caches its three
        // subviews in the view tag, so later calls skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_autocomplete, parent, false);
            SuggestionViewHolder holder = new SuggestionViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.textView);
            holder.divider = convertView.findViewById(R.id.divider);
            holder.googleLogo = convertView.findViewById(R.id.google_logo);
            convertView.setTag(holder);
        }
        final SuggestionViewHolder holder = (SuggestionViewHolder) convertView.getTag();

        final Suggestion item = getItem(position);

        // The Google logo appears only on the last row, and only when that row is a Google
        // suggestion. For example, with three Google results it shows at position 2 of count 3.
        holder.googleLogo.setVisibility(item != null && item.provider == Suggestion.Provider.GOOGLE && position == getCount() - 1 ? View.VISIBLE : View.GONE);

        if (item == null) {
            // Placeholder row: while loading, the text is hidden and the divider shown. In the
            // hint state, the grey hint text is shown without a divider.
            holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.textView.setText(showMessage ? parent.getContext().getString(R.string.type_text_to_search) : null);
            holder.textView.setTextColor(ContextCompat.getColor(parent.getContext(), showMessage ? R.color.grey_4 : R.color.active_black));
            holder.textView.setVisibility(showMessage ? View.VISIBLE : View.GONE);
            holder.divider.setVisibility(showMessage ? View.GONE : View.VISIBLE);
        }
        else {
            holder.textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_marker_grey, 0, 0, 0);
            holder.textView.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.active_black));
            holder.textView.setText(item.text);
            holder.textView.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
            convertView.setOnTouchListener((v, event) -> handleTouch(v, event));
        }

        return convertView;
    }

    /**
     * Hides the keyboard when a press starts on a suggestion row. Returning false leaves the event
     * unconsumed, so normal row selection still happens. The context must be an Activity for the
     * cast to succeed.
     */
    private boolean handleTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewUtils.hideKeyboard((Activity) context);
        }
        return false;
    }

    /**
     * Shows the hint row and ends any loading state; it is also callable from outside the adapter.
     */
    public void showMessage() {
        showMessage = true;
        loading = false;
        notifyDataSetChanged();
    }

    /**
     * Later Google requests and suggestions use the new token, which starts a fresh Places
     * autocomplete session.
     */
    public void resetSessionToken() {
        this.sessionToken = AutocompleteSessionToken.newInstance();
    }

    /**
     * Blocks the calling thread while each provider is awaited in order: Google, then Huawei, then
     * Geocoder. It stops once a provider has added at least one suggestion. A failing provider is
     * logged and the next one is tried.
     */
    private List<Suggestion> fetchPredictions(CharSequence constraint) {
        final List<Suggestion> list = new ArrayList<>();

        if (DeviceUtils2.isGmsAvailable()) {
            try {
                final Task<FindAutocompletePredictionsResponse> task = placesClient.findAutocompletePredictions(
                        FindAutocompletePredictionsRequest.builder()
                                .setCountries("RU")
                                .setSessionToken(sessionToken)
                                .setQuery(constraint.toString())
                                .build());
                // Tasks.await blocks until the Places request completes. Any failure is caught
                // below and leaves the list empty, so HMS is tried next.
                final FindAutocompletePredictionsResponse predictionsResponse = Tasks.await(task);
                final List<AutocompletePrediction> autocompletePredictions = predictionsResponse.getAutocompletePredictions();
                for (AutocompletePrediction prediction : autocompletePredictions) {
                    final Suggestion suggest = new Suggestion();
                    suggest.provider = Suggestion.Provider.GOOGLE;
                    suggest.sessionToken = sessionToken;
                    suggest.placeId = prediction.getPlaceId();
                    // Passing null to getFullText returns the full prediction text without
                    // highlight styling.
                    suggest.text = prediction.getFullText(null);
                    list.add(suggest);

                }
            }
            catch (Exception e) {
                Logger2.logException(e);
            }
        }

        if (!list.isEmpty()) {
            return list;
        }

        if (DeviceUtils2.isHmsAvailable()) {

            SearchService searchService = null;

            try {
                // The API key read from the AGConnect config is URL-encoded before the search
                // service is created. If encoding fails, the service stays null and the Huawei
                // search is skipped.
                searchService = SearchServiceFactory.create(context, URLEncoder.encode(AGConnectServicesConfig.fromContext(App.getInstance()).getString("client/api_key"), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if (searchService != null) {
                final TextSearchRequest request = new TextSearchRequest();
                request.setQuery(constraint.toString());
                request.setHwPoiType(HwLocationType.TOWER);
                request.setPageSize(10);

                // textSearch answers through callbacks. The latch is counted down once in both the
                // result callback and the error callback, which turns the search into a blocking
                // call for the filter thread.
                final CountDownLatch countDownLatch = new CountDownLatch(1);

                searchService.textSearch(request, new SearchResultListener<TextSearchResponse>() {

                    @Override
                    public void onSearchResult(TextSearchResponse textSearchResponse) {
                        if (textSearchResponse != null) {
                            if (textSearchResponse.getSites() != null) {
                                for (Site site : textSearchResponse.getSites()) {
                                    final Suggestion suggest = new Suggestion();
                                    suggest.provider = Suggestion.Provider.HUAWEI;
                                    // Huawei and Geocoder suggestions carry coordinates and text
                                    // but no place id or session token. Google suggestions carry
                                    // the id and token but no coordinates.
                                    suggest.latLng = new LatLng(site.getLocation().getLat(), site.getLocation().getLng());
                                    suggest.text = site.getFormatAddress();
                                    list.add(suggest);

                                }
                            }
                            else {
                                Logger2.debug(PlaceAutocompleteAdapter.class.getSimpleName(), "textSearchResponse.getSites() is null!");
                            }
                        }
                        Logger2.debug(PlaceAutocompleteAdapter.class.getSimpleName(), "search result is: " + textSearchResponse);
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onSearchError(SearchStatus status) {
                        Logger2.error(PlaceAutocompleteAdapter.class.getSimpleName(), "onSearchError is: " + status.getErrorCode());
                        countDownLatch.countDown();
                    }
                });
                // Block until the asynchronous search has reported back
                try {
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    // An interrupt is logged, and the method continues with whatever the list
                    // holds.
                    Logger2.logException(e);
                }
            }
        }

        if (!list.isEmpty()) {
            return list;
        }

        // addGeocoderResults declares Throwable, so it is called through Logger2.runSafely. The
        // list is returned whether or not anything was added.
        Logger2.runSafely(() -> {
            addGeocoderResults(constraint, list);
        });

        return list;
    }

    /**
     * Last fallback: asks the platform Geocoder, with a Russian locale, for at most 8 matches.
     * Addresses missing a latitude or a longitude are dropped, so fewer than 8 suggestions may
     * result. Nothing is added when Geocoder.isPresent is false.
     */
    private static void addGeocoderResults(CharSequence constraint, List<Suggestion> list) throws Throwable {
        if (Geocoder.isPresent()) {
            Geocoder geocoder = new Geocoder(App.getInstance(), new Locale("ru"));
            List<Address> addresses = geocoder.getFromLocationName(constraint.toString(), 8);
            for (Address address : addresses) {
                Logger2.info(PlaceAutocompleteAdapter.class.getSimpleName(), "GeocoderAutocomplete: " + address);
                if (address.hasLatitude() && address.hasLongitude()) {
                    final Suggestion suggest = new Suggestion();
                    suggest.provider = Suggestion.Provider.ANDROID;
                    suggest.latLng = new LatLng(address.getLatitude(), address.getLongitude());
                    suggest.text = GeoCoder.buildStreetAddress(address, true);
                    list.add(suggest);
                }
            }
        }
    }

    /**
     * One autocomplete row. Which fields are filled depends on the provider, as set in
     * fetchPredictions and addGeocoderResults.
     */
    public static class Suggestion {

        enum Provider {
            GOOGLE, HUAWEI, ANDROID
        }

        public Provider provider;
        public String placeId;
        public AutocompleteSessionToken sessionToken;
        public CharSequence text;
        public LatLng latLng;

    }

    static class SuggestionViewHolder {
        TextView textView;
        View divider;
        View googleLogo;
    }
}
