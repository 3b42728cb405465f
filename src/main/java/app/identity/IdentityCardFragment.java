/*
 * Fragment for one identity card that forwards almost all work to an IdentityCardDelegate. The
 * constructor sets a PhoneValidationView presenter first. It then builds the delegate from that
 * presenter cast to IdentityActions, a function reference that opens the city chooser, and a
 * callback that finishes the host activity with a result. Lifecycle and view callbacks pass
 * straight to the delegate. The city chooser is launched with request code 747, and
 * onActivityResult forwards only OK results for that code. IdentityArgsBuilder assembles a Bundle
 * of card arguments.
 */
package app.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.suggest.MapHandle;

import kotlin.jvm.functions.Function1;

import com.vk.api.sdk.exceptions.VKApiException;
import com.vk.superapp.api.dto.identity.WebIdentityCard;
import com.vk.superapp.api.dto.identity.WebIdentityCardData;
import com.vk.superapp.api.dto.identity.WebIdentityLabel;
import com.vk.superapp.browser.internal.ui.identity.WebIdentityContext;
import com.vk.superapp.browser.internal.ui.identity.fragments.VkIdentityActivity;
import com.vk.superapp.core.ui.VkDelegatingActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import ui.lifecycle.BaseFragment;
import ui.lifecycle.Presenter;

import java.util.List;

public final class IdentityCardFragment extends BaseFragment<IdentityCardView> implements IdentityCardActions {

    private final IdentityCardDelegate delegate;

    public IdentityCardFragment() {
        super();
        // The presenter has to exist before the delegate is built; the cast below throws
        // ClassCastException if it does not implement IdentityActions.
        setPresenter(new PhoneValidationView(this));
        Presenter presenter = getPresenter();
        Intrinsics.checkNotNull(presenter);
        IdentityActions actions = (IdentityActions) presenter;
        IdentityCardDelegate identityCardDelegate = new IdentityCardDelegate(this, actions, new OpenCityChooserRef(this), new VKIdentityAccumulator());
        this.delegate = identityCardDelegate;
    }

    /**
     * Static so OpenCityChooserRef can call it with an explicit receiver; getClass() throws on a
     * null fragment before anything launches.
     */
    public static final void openCityChooser(IdentityCardFragment fragment, int region) {
        fragment.getClass();
        // The request code 747 here must stay equal to the one checked in onActivityResult, or
        // chosen cities are never delivered.
        VkDelegatingActivity.Companion.launchForResult(fragment, VkIdentityActivity.class, MapHandle.class, new MapHandle.Builder(region).build(), 747);
    }

    // Finishes the host activity, passing the given intent back as a successful result.
    class VKIdentityAccumulator extends Lambda implements Function1 {
        VKIdentityAccumulator() {
            // Arity 1 matches the single Intent argument that invoke casts its parameter to.
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            Intent data = (Intent) o;
            Intrinsics.checkNotNullParameter(data, "intent");
            Activity activity = IdentityCardFragment.this.getActivity();
            // With no attached activity the result is dropped, but Unit is still returned.
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
            return Unit.INSTANCE;
        }
    }

    @Override
    public boolean isBackPressed() {
        // The delegate's answer is returned unchanged and decides whether back was consumed.
        return this.delegate.handleBackPressed();
    }

    @Override
    public void showLoading() {
        this.delegate.showLoading();
    }

    @Override
    public void onCardAdded(WebIdentityCard identityCard) {
        Intrinsics.checkNotNullParameter(identityCard, "identityCard");
        this.delegate.onCardAdded(identityCard);
    }

    @Override
    public void onCardEdited(WebIdentityCard identityCard) {
        Intrinsics.checkNotNullParameter(identityCard, "identityCard");
        this.delegate.onCardEdited(identityCard);
    }

    @Override
    public void onCardDeleted() {
        this.delegate.onCardDeleted();
    }

    @Override
    public void showError(VKApiException it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.delegate.showError(it);
    }

    @Override
    public void showLabels(List<WebIdentityLabel> labels) {
        Intrinsics.checkNotNullParameter(labels, "labels");
        this.delegate.showLabels(labels);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 747 is the request code used when opening the city chooser
        if (requestCode == 747 && resultCode == Activity.RESULT_OK) {
            // The intent is forwarded as received, so it may be null.
            this.delegate.onCitySelected(data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when no argument Bundle was set on the fragment.
        this.delegate.onCreate(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return this.delegate.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The delegate is torn down before the base class runs its own onDestroyView.
        this.delegate.onDestroyView();
        super.onDestroyView();
    }

    /**
     * Builder for the fragment's argument Bundle; type and card data are required, and the other
     * keys are optional.
     */
    public static final class IdentityArgsBuilder {
        private final Bundle args;

        public IdentityArgsBuilder(String type, WebIdentityCardData cardData) {
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(cardData, "cardData");
            Bundle bundle = new Bundle();
            this.args = bundle;
            bundle.putString("arg_type", type);
            bundle.putParcelable("arg_identity_card", cardData);
        }

        /**
         * Each with-method writes one key and returns this for chaining; repeating a call keeps
         * the last value.
         */
        public final IdentityArgsBuilder withIdentityId(int identityId) {
            this.args.putInt("arg_identity_id", identityId);
            return this;
        }

        public final IdentityArgsBuilder withIdentityContext(WebIdentityContext identityContext) {
            Intrinsics.checkNotNullParameter(identityContext, "identityContext");
            this.args.putParcelable("arg_identity_context", identityContext);
            return this;
        }

        public final IdentityArgsBuilder withScreen(com.vk.stat.sak.scheme.StatScreen screen) {
            Intrinsics.checkNotNullParameter(screen, "screen");
            this.args.putSerializable("screen", screen);
            return this;
        }

        /**
         * Returns the builder's own Bundle, so later with-calls still change a bundle already
         * returned.
         */
        public final Bundle build() {
            return this.args;
        }
    }
}
