/*
 * Builds the card editor's form in code and turns its input into add, edit or delete requests on
 * IdentityActions. onCreate must run before onCreateView, because it reads the type, the card data
 * and the card from the arguments, and the view code depends on all three. Results come back
 * through methods named like those of IdentityCardActions. On success they change cardData and
 * hand it back in an Intent through finishWithResult. onDestroyView drops the views, so callbacks
 * that touch views belong between onCreateView and onDestroyView.
 */
package app.identity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bellalor.android.R;
import com.vk.api.sdk.exceptions.VKApiException;
import com.vk.superapp.api.dto.identity.WebCity;
import com.vk.superapp.api.dto.identity.WebIdentityAddress;
import com.vk.superapp.api.dto.identity.WebIdentityCard;
import com.vk.superapp.api.dto.identity.WebIdentityCardData;
import com.vk.superapp.api.dto.identity.WebIdentityEmail;
import com.vk.superapp.api.dto.identity.WebIdentityLabel;
import com.vk.superapp.api.dto.identity.WebIdentityPhone;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

/**
 * The identity-card editor: one form for a phone, an e-mail or an address with its label, saved
 * or deleted through IdentityActions; the changed card data is handed back to finishWithResult.
 */
public final class IdentityCardDelegate {
    private final Fragment fragment;
    private final IdentityActions actions;
    /**
     * Called with the current country id when the city field is tapped; the chosen city comes back
     * through onCitySelected.
     */
    private final Function1 openCityChooser;
    /**
     * Called with the result Intent, which carries the whole updated cardData under
     * arg_identity_card.
     */
    private final Function1 finishWithResult;
    /**
     * Card kind: "phone" or "email", and any other value is treated as an address throughout the
     * form, save and validation.
     */
    private String type;
    private WebIdentityCardData cardData;
    /**
     * The card being edited, or null when adding; null hides the delete button and makes save send
     * id 0.
     */
    private WebIdentityCard card;
    /**
     * Address location. Both ids stay 0 until an address card or a city choice sets them, and a
     * cityId of 0 fails validation.
     */
    private int countryId;
    private int cityId;
    /**
     * Labels in spinner order, so a spinner position indexes straight into this list.
     */
    private List<WebIdentityLabel> labels = new ArrayList<>();
    private Spinner labelView;
    private EditText valueView;
    private TextView cityView;
    private EditText postalCodeView;
    private ProgressBar progressView;
    private Button saveButton;

    public IdentityCardDelegate(Fragment fragment, IdentityActions actions, Function1 openCityChooser, Function1 finishWithResult) {
        this.fragment = fragment;
        this.actions = actions;
        this.openCityChooser = openCityChooser;
        this.finishWithResult = finishWithResult;
    }

    public void onCreate(Bundle args) {
        this.type = args.getString("arg_type");
        this.cardData = args.getParcelable("arg_identity_card");
        // A missing id argument defaults to 0; a null result means a new card is being added, and
        // any other result is edited in place.
        this.card = this.cardData.getCardById(this.type, args.getInt("arg_identity_id", 0));
        // Only an address card seeds the location; for a new address both ids stay 0 until a city
        // is chosen.
        if (this.card instanceof WebIdentityAddress) {
            this.countryId = ((WebIdentityAddress) this.card).getCountryId();
            this.cityId = ((WebIdentityAddress) this.card).getCityId();
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        this.labelView = new Spinner(context);
        root.addView(this.labelView);
        this.valueView = new EditText(context);
        root.addView(this.valueView);
        if (this.card instanceof WebIdentityPhone) {
            this.valueView.setText(((WebIdentityPhone) this.card).getNumber());
        } else if (this.card instanceof WebIdentityEmail) {
            this.valueView.setText(((WebIdentityEmail) this.card).getEmail());
        }
        // The type, not the card's class, picks the fields, so a new card with card null still
        // gets the right input type and address fields.
        if ("phone".equals(this.type)) {
            this.valueView.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if ("email".equals(this.type)) {
            this.valueView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else {
            this.cityView = new TextView(context);
            this.cityView.setHint(R.string.identity_card_city);
            // Looked up in cardData, which also holds cities added by onCitySelected.
            WebCity city = this.cardData.getCityById(this.cityId);
            if (city != null) {
                this.cityView.setText(city.name);
            }
            // countryId is read at each tap, not when the listener is set.
            this.cityView.setOnClickListener(v -> this.openCityChooser.invoke(this.countryId));
            root.addView(this.cityView);
            this.postalCodeView = new EditText(context);
            this.postalCodeView.setHint(R.string.identity_card_postal_code);
            root.addView(this.postalCodeView);
            if (this.card instanceof WebIdentityAddress) {
                this.valueView.setText(((WebIdentityAddress) this.card).getSpecifiedAddress());
                this.postalCodeView.setText(((WebIdentityAddress) this.card).getPostalCode());
            }
        }
        this.progressView = new ProgressBar(context);
        this.progressView.setVisibility(View.GONE);
        root.addView(this.progressView);
        this.saveButton = new Button(context);
        this.saveButton.setText(R.string.identity_card_save);
        this.saveButton.setOnClickListener(v -> save());
        root.addView(this.saveButton);
        if (this.card != null) {
            Button deleteButton = new Button(context);
            deleteButton.setText(R.string.identity_card_delete);
            deleteButton.setOnClickListener(v -> this.actions.deleteCard(this.card));
            root.addView(deleteButton);
        }
        // Requested last, after every view exists, because the answer fills labelView; the custom
        // labels of this type come from cardData.
        this.actions.loadLabels(this.type, this.cardData.getLabels(this.type));
        return root;
    }

    private void save() {
        // Position is -1 while the spinner has no items, for example before showLabels runs, and
        // that blocks saving.
        int position = this.labelView.getSelectedItemPosition();
        String value = this.valueView.getText().toString().trim();
        if (position < 0 || !isValid(value)) {
            this.valueView.setError(this.fragment.getString(R.string.identity_card_invalid));
            return;
        }
        WebIdentityLabel label = this.labels.get(position);
        // Id 0 asks the actions to create a card; an existing card's id asks for an update of that
        // card.
        int id = this.card != null ? this.card.getCardId() : 0;
        if ("phone".equals(this.type)) {
            this.actions.addPhone(label, value, id);
        } else if ("email".equals(this.type)) {
            this.actions.addEmail(label, value, id);
        } else {
            // For an address the value field holds the specified address, and the postal code is
            // trimmed the same way.
            this.actions.addAddress(label, value, this.countryId, this.cityId, this.postalCodeView.getText().toString().trim(), id);
        }
    }

    /**
     * Phone and email must match the Android Patterns expressions. An address needs non-empty text
     * and a chosen city, so "Main St 1" with cityId 0 is rejected.
     */
    private boolean isValid(String value) {
        if ("phone".equals(this.type)) {
            return Patterns.PHONE.matcher(value).matches();
        }
        if ("email".equals(this.type)) {
            return Patterns.EMAIL_ADDRESS.matcher(value).matches();
        }
        return !value.isEmpty() && this.cityId != 0;
    }

    private void finish() {
        // Sends the whole card data back, including any city added here, not just the changed
        // card.
        this.finishWithResult.invoke(new Intent().putExtra("arg_identity_card", this.cardData));
    }

    private void showProgress(boolean loading) {
        this.progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        this.saveButton.setEnabled(!loading);
    }

    public boolean handleBackPressed() {
        // Returns false, which leaves back handling to the caller.
        return false;
    }

    public void showLoading() {
        showProgress(true);
    }

    public void onCardAdded(WebIdentityCard identityCard) {
        // Add and edit both upsert, so either result updates cardData the same way before
        // finishing.
        this.cardData.upsertCard(identityCard);
        finish();
    }

    public void onCardEdited(WebIdentityCard identityCard) {
        this.cardData.upsertCard(identityCard);
        finish();
    }

    public void onCardDeleted() {
        // Removes the card this editor opened with, since the delete result carries no card.
        this.cardData.removeCard(this.card);
        finish();
    }

    public void showError(VKApiException error) {
        // Turns the progress off and re-enables save so the user can retry; the toast shows the
        // exception's message.
        showProgress(false);
        Toast.makeText(this.fragment.requireContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public void showLabels(List<WebIdentityLabel> labels) {
        this.labels = labels;
        List<String> names = new ArrayList<>();
        for (WebIdentityLabel label : labels) {
            names.add(label.getName());
        }
        this.labelView.setAdapter(new ArrayAdapter<>(this.labelView.getContext(), android.R.layout.simple_spinner_item, names));
        // indexOf relies on WebIdentityLabel equality; if the card's label is not in the list, the
        // selection is left as the adapter set it.
        if (this.card != null && labels.indexOf(this.card.getCardLabel()) != -1) {
            this.labelView.setSelection(labels.indexOf(this.card.getCardLabel()));
        }
        // Ends the loading state that began when the labels were requested.
        showProgress(false);
    }

    public void onCitySelected(Intent data) {
        // The city is added to cardData so getCityById can resolve it later and it goes back with
        // the result.
        WebCity city = data.getParcelableExtra("city");
        this.cardData.addCity(city);
        this.cityId = city.cityId;
        this.cityView.setText(city.name);
    }

    public void onDestroyView() {
        // Releases the views built in onCreateView; the next onCreateView builds new ones.
        this.labelView = null;
        this.valueView = null;
        this.cityView = null;
        this.postalCodeView = null;
        this.progressView = null;
        this.saveButton = null;
    }
}
