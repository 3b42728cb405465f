/*
 * Presenter behind the card editor. It takes add, edit, delete and label requests through
 * IdentityActions, runs them as RxJava Singles on the identity API and reports each step to the
 * IdentityCardActions view. Every request that reaches the API first calls showLoading and then
 * ends in one success or error callback. Subscriptions are kept in one CompositeDisposable and
 * cleared in onDestroyView, so callbacks still pending are not delivered.
 */
package app.identity;

import app.superapp.api.AppServices;
import app.superapp.api.IdentityBridge;

import com.vk.api.sdk.exceptions.VKApiException;
import com.vk.superapp.api.dto.identity.WebIdentityAddress;
import com.vk.superapp.api.dto.identity.WebIdentityCard;
import com.vk.superapp.api.dto.identity.WebIdentityEmail;
import com.vk.superapp.api.dto.identity.WebIdentityLabel;
import com.vk.superapp.api.dto.identity.WebIdentityPhone;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the identity-card editor: loads the labels and saves or deletes the card through
 * the identity API.
 */
public final class PhoneValidationView implements IdentityCardView, IdentityActions {
    private final IdentityCardActions view;
    /**
     * Holds every live request; clear() disposes them but leaves the container usable for later
     * requests.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PhoneValidationView(IdentityCardActions view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    private static IdentityBridge api() {
        // Fetched from AppServices on every call instead of being stored.
        return AppServices.getApi().getIdentityApi();
    }

    /**
     * The added flag picks the view callback for the saved card: onCardAdded after a create,
     * onCardEdited after an update.
     */
    private void save(Single<? extends WebIdentityCard> request, boolean added) {
        this.view.showLoading();
        this.disposables.add(request.subscribe(card -> {
            if (added) {
                this.view.onCardAdded(card);
            } else {
                this.view.onCardEdited(card);
            }
        }, this::showError));
    }

    private void showError(Throwable error) {
        // Other failures are wrapped in a VKApiException with the same message, so the view only
        // ever receives that type.
        this.view.showError(error instanceof VKApiException ? (VKApiException) error : new VKApiException(error.getMessage(), error));
    }

    @Override
    public void addPhone(WebIdentityLabel label, String phone, int id) {
        // Id 0 creates a card from the label and value; any other id updates the card with that
        // id.
        if (id == 0) {
            save(api().createPhone(label, phone), true);
        } else {
            save(api().updatePhone(new WebIdentityPhone(label, phone, id)), false);
        }
    }

    @Override
    public void addEmail(WebIdentityLabel label, String email, int id) {
        if (id == 0) {
            save(api().createEmail(label, email), true);
        } else {
            save(api().updateEmail(new WebIdentityEmail(label, email, id)), false);
        }
    }

    @Override
    public void addAddress(WebIdentityLabel label, String specifiedAddress, int countryId, int cityId, String postalCode, int id) {
        if (id == 0) {
            save(api().createAddress(label, specifiedAddress, countryId, cityId, postalCode), true);
        } else {
            save(api().updateAddress(new WebIdentityAddress(label, specifiedAddress, postalCode, specifiedAddress, id, cityId, countryId)), false);
        }
    }

    /**
     * Server labels come first and the card's own labels follow; without the server only the
     * card's own labels are offered.
     */
    @Override
    public void loadLabels(String scopeType, ArrayList<WebIdentityLabel> customLabels) {
        this.view.showLoading();
        // Server labels are copied before the custom ones are appended, so two server labels and
        // one custom label give three, with the custom one last. If the request fails, the view
        // still gets the custom labels, so showLabels ends the loading state either way.
        this.disposables.add(api().getLabels(scopeType).subscribe(loaded -> {
            List<WebIdentityLabel> labels = new ArrayList<>(loaded);
            labels.addAll(customLabels);
            this.view.showLabels(labels);
        }, error -> this.view.showLabels(customLabels)));
    }

    @Override
    public void deleteCard(WebIdentityCard card) {
        // A null card does nothing, not even showLoading.
        if (card == null) {
            return;
        }
        Single<Boolean> request;
        // An unknown card type returns before showLoading, so the screen does not enter a loading
        // state with no request behind it.
        switch (card.getCardType()) {
            case "address":
                request = api().deleteAddress(card.getCardId());
                break;
            case "phone":
                request = api().deletePhone(card.getCardId());
                break;
            case "email":
                request = api().deleteEmail(card.getCardId());
                break;
            default:
                return;
        }
        this.view.showLoading();
        this.disposables.add(request.subscribe(deleted -> {
            // The API answers with a boolean; false goes to showError, so the view gets an error
            // instead of onCardDeleted.
            if (deleted) {
                this.view.onCardDeleted();
            } else {
                showError(new VKApiException("card not deleted"));
            }
        }, this::showError));
    }

    @Override
    public void onDestroyView() {
        this.disposables.clear();
    }
}
