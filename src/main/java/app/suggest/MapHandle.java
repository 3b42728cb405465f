/*
 * Fragment whose whole view is an AutoCompleteTextView fed by a CitySearchAdapter. The adapter is
 * limited to the country id from the arguments. A tapped suggestion is set as the activity's
 * RESULT_OK extra, and then the activity finishes. Builder makes the argument bundle with the key
 * this fragment reads.
 */
package app.suggest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.fragment.app.Fragment;

import com.vk.superapp.api.dto.identity.WebCity;

/**
 * City chooser of the identity editor: suggests the cities of one country as the user types and
 * returns the chosen one under "city".
 */
public final class MapHandle extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CitySearchAdapter adapter = new CitySearchAdapter(inflater.getContext(), false, new CityDatabase());
        AutoCompleteTextView query = new AutoCompleteTextView(inflater.getContext());
        // A threshold of 1 starts suggesting after the first typed character.
        query.setThreshold(1);
        query.setAdapter(adapter);
        query.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter's items are cast to WebCity; an item of another type would throw here.
            WebCity city = (WebCity) adapter.getItem(position);
            // The result is set before finish() so that it is delivered with the closing activity.
            requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("city", city));
            requireActivity().finish();
        });
        // requireArguments throws if no arguments were set, and getInt gives 0 when "country_id"
        // is absent.
        adapter.setCountry(requireArguments().getInt("country_id"));
        return query;
    }

    /**
     * The "country_id" key here must match the one onCreateView reads.
     */
    public static final class Builder {
        private final Bundle args = new Bundle();

        public Builder(int countryId) {
            this.args.putInt("country_id", countryId);
        }

        /**
         * Returns the same Bundle rather than a copy, so later changes to it reach whoever holds
         * it.
         */
        public Bundle build() {
            return this.args;
        }
    }
}
