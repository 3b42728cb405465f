/*
 * Shows a list of countries as checkable text rows and reports the one tapped. The constructor
 * loads the countries from CountryHelper and puts the default country at the front of that list.
 * Rows are bound from the list by position, and a row is checked when its country id equals the id
 * last given to setSelectedId. A tap turns the row's Country into a WebCountry and passes it to
 * the select callback.
 */
package app.browser.identity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vk.auth.enterphone.choosecountry.Country;
import com.vk.core.extensions.ViewExtensionsKt;
import com.vk.superapp.api.dto.identity.WebCountry;
import com.vk.superapp.browser.internal.ui.identity.views.CheckedTextView;

import countries.CountryHelper;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Country> countries;
    private final Function1<? super WebCountry, Unit> selectCallback;
    /**
     * Id of the checked country; null checks no row. Setting it does not rebind anything, so rows
     * already on screen keep their old checked state until they are bound again.
     */
    private Integer selectedId;

    public CountryAdapter(
            @NotNull Context context,
            @NotNull Function1<? super WebCountry, Unit> selectCallback) {
        Intrinsics.checkNotNullParameter(
                context, "context");
        Intrinsics.checkNotNullParameter(selectCallback, "selectCallback");

        this.selectCallback = selectCallback;

        CountryHelper countryHelper = CountryHelper.INSTANCE;
        List<Country> mutableCountries = CollectionsKt.toMutableList(
                countryHelper.getCountries(context)
        );
        // the default country is shown first
        mutableCountries.add(
                0,
                CountryHelper.INSTANCE.getDefaultCountry(context, mutableCountries)
        );
        // The list is not changed after construction, so item count, binding and tap lookups all
        // index the same rows.
        this.countries = mutableCountries;
    }

    /**
     * The cast holds because onCreateViewHolder creates only CountryHolder rows.
     */
    @Override
    public void onBindViewHolder(
            @NotNull RecyclerView.ViewHolder holder,
            int position) {

        ((CountryHolder) holder).bind(countries.get(position));
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @NonNull
    @Override
    public CountryHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        CheckedTextView checkedTextView = new CheckedTextView(context);
        return new CountryHolder(checkedTextView);
    }

    public final void setSelectedId(Integer countryId) {
        this.selectedId = countryId;
    }

    private boolean isSelectedId(int countryId) {
        Integer num = this.selectedId;
        // Compares the unboxed value numerically, so a selected id of 5 checks only rows whose
        // country id is 5. With nothing selected, no row matches.
        return num != null && num == countryId;
    }

    public final class CountryHolder extends RecyclerView.ViewHolder {
        public CountryHolder(@NonNull final View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            ViewExtensionsKt.setSafeClickAction(itemView, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    Intrinsics.checkNotNullParameter(view, "it");

                    // The position is read when the tap happens rather than stored at bind time,
                    // so a recycled holder maps to the row it currently shows.
                    Country country = (Country) CountryAdapter.this.countries.get(CountryHolder.this.getAdapterPosition());
                    // The trailing false is passed the same way for every tapped country.
                    CountryAdapter.this.selectCallback.invoke(new WebCountry(
                            country.getId(),
                            country.getName(),
                            country.getPhoneCode(),
                            country.getIsoCode(),
                            false
                    ));

                    return Unit.INSTANCE;
                }
            });
        }

        /**
         * Text and checked state are both set on each bind, so a recycled row does not keep the
         * check from a country it showed before.
         */
        public void bind(@NotNull Country country) {
            Intrinsics.checkNotNullParameter(country, "country");
            ((CheckedTextView) itemView).setTextAndChecked(country.getName(), CountryAdapter.this.isSelectedId(country.getId()));
        }
    }
}
