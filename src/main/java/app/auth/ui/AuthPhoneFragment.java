/*
 * Shows a screen about a phone number that offers a way back and a support link. onViewCreated
 * looks up the toolbar, subtitle, try-another-number and support views, stores the two buttons in
 * fields and wires their clicks. The toolbar navigation icon and the try-another button both run
 * the ViewUtils keyboard helper and then trigger the activity's back press. The support button
 * opens the extra link from the legal info through the app's LinksBridge.
 */
package app.auth.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.auth.errors.DrawableTinter;
import app.auth.errors.ViewUtils;
import app.auth.resources.LayoutIds;
import app.auth.resources.StringIds;
import app.auth.resources.ViewIds;
import app.auth2.AnalyticsKt;
import app.superapp.api.AppServices;
import app.superapp.api.LinksBridge;

import com.vk.auth.ui.VkAuthToolbar;
import com.vk.superapp.api.dto.auth.VkAuthProfileInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.LayoutInflaterKt;

public final class AuthPhoneFragment extends Fragment {
    /**
     * Both button fields stay null until onViewCreated assigns them.
     */
    private View supportButton;
    private View tryAnotherPhoneButton;

    /** The arguments for an account the phone belongs to that can't be signed in here. */
    public static Bundle newInstance(VkAuthProfileInfo authProfileInfo, String phone, String restrictedSubject) {
        // Returns only an argument Bundle, created with room for exactly the three keys below; no
        // fragment instance is made here.
        Bundle args = new Bundle(3);
        args.putParcelable("authProfileInfo", authProfileInfo);
        args.putString("phone", phone);
        args.putString("restrictedSubject", restrictedSubject);
        return args;
    }

    /**
     * Same effect as the toolbar navigation icon, but as a plain click listener; the keyboard
     * helper gets the clicked view's context.
     */
    private static final void onTryAnotherPhoneClick(AuthPhoneFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ViewUtils viewUtils = ViewUtils.instance;
        Context context = it.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "it.context");
        viewUtils.initImeHelper(context);
        fragment.requireActivity().onBackPressed();
    }

    /**
     * Reads the support link at click time, so it may be configured at any point before the first
     * tap.
     */
    private static final void onSupportClick(AuthPhoneFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String clientSupportServiceLink = AnalyticsKt.INSTANCE.getLegalInfo().getExtraLink();
        // With no link configured, the click throws IllegalStateException and nothing is opened.
        if (clientSupportServiceLink == null) {
            throw new IllegalStateException("init VkClientLegalInfo with clientSupportServiceLink");
        }
        fragment.getClass();
        Uri uri = Uri.parse(clientSupportServiceLink);
        LinksBridge inst = AppServices.getLinksBridge();
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Intrinsics.checkNotNullExpressionValue(uri, "uri");
        inst.openUrl(context, uri);
    }

    /**
     * Kotlin Function1 wrapper for the toolbar's click handler, which receives the clicked View.
     * As an inner class, it reaches the fragment through AuthPhoneFragment.this.
     */
    final class NavigationIconListener extends Lambda implements Function1 {
        @Override
        public Object invoke(Object o) {
            return handleClick((View) o);
        }

        /**
         * Returns Unit.INSTANCE as the Kotlin unit result of the Function1 call.
         */
        private Unit handleClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            ViewUtils viewUtils = ViewUtils.instance;
            Context context = it.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "it.context");
            viewUtils.initImeHelper(context);
            AuthPhoneFragment.this.requireActivity().onBackPressed();
            return Unit.INSTANCE;
        }

        NavigationIconListener() {
            // Arity 1 matches the single View argument.
            super(1);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard is hidden on creation as well as before each back navigation.
        ViewUtils viewUtils = ViewUtils.instance;
        Context contextRequireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext()");
        viewUtils.initImeHelper(contextRequireContext);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        LayoutInflater lInflater = LayoutInflaterKt.withAppTheme(inflater);
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return lInflater.inflate(LayoutIds.auth_phone_fragment, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // The toolbar may be absent; it gets the tinted picture only when found.
        VkAuthToolbar toolbar = (VkAuthToolbar) view.findViewById(ViewIds.toolbar);
        if (toolbar != null) {
            DrawableTinter tinter = DrawableTinter.instance;
            Context ctx = requireContext();
            Intrinsics.checkNotNullExpressionValue(ctx, "requireContext()");
            // Mask 2 leaves the second argument of tintDrawable at its default, so only the
            // context is passed.
            toolbar.setPicture(DrawableTinter.tintDrawable$default(tinter, ctx, null, 2, null));
        }
        View viewFindViewById = view.findViewById(ViewIds.support_button);
        // A missing support or try-another view fails right here with a message naming the id, not
        // later at a click.
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "view.findViewById(R.id.support_button)");
        this.supportButton = viewFindViewById;
        View viewFindViewById2 = view.findViewById(ViewIds.try_another_number_text_view);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "view.findViewById(R.id.t…another_number_text_view)");
        this.tryAnotherPhoneButton = viewFindViewById2;

        View _subTitle = view.findViewById(ViewIds.subtitle_text_view);
        Intrinsics.checkNotNullExpressionValue(_subTitle, "view.findViewById(R.id.subtitle_text_view)");
        TextView subTitleText = (TextView) _subTitle;
        if (subTitleText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subTitle");
            subTitleText = null;
        }

        // The subtitle is built by filling subtitle_format with the string subtitle_argument.
        subTitleText.setText(getString(StringIds.subtitle_format, getString(StringIds.subtitle_argument)));
        VkAuthToolbar vkAuthToolbar = (VkAuthToolbar) view.findViewById(ViewIds.toolbar);
        // Shows the navigation icon and routes its tap through NavigationIconListener, which goes
        // back.
        vkAuthToolbar.setNavigationIconVisible(true);
        vkAuthToolbar.setNavigationOnClickListener(new NavigationIconListener());
        View tryAnotherButton = this.tryAnotherPhoneButton;
        if (tryAnotherButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tryAnotherPhoneButton");
            tryAnotherButton = null;
        }
        // The lambdas capture this fragment and pass it explicitly to the static click handlers.
        tryAnotherButton.setOnClickListener((View.OnClickListener) (view3 -> onTryAnotherPhoneClick(this, view3)));

        View supportView = this.supportButton;
        if (supportView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("supportButton");
            supportView = null;
        }
        supportView.setOnClickListener((View.OnClickListener) (view4 -> onSupportClick(this, view4)));
    }
}
