/*
 * Drives an existing-profile screen through the fragment lifecycle. onCreate reads the screen data
 * that newArgs put in the arguments and builds the presenter; onViewCreated finds the shared
 * views, lets the subclass set up and bind its own, then attaches the presenter last;
 * onDestroyView undoes this before the view goes. The presenter talks back through the view
 * methods here, which mostly toggle the continue button or show a toast or a dialog.
 */
package app.auth.existing;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.bellalor.android.R;
import com.vk.auth.base.AuthView;
import com.vk.auth.screendata.VkExistingProfileScreenData;
import com.vk.stat.sak.scheme.StatScreen;

import app.auth.errors.ErrorMessageMapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import view.Banner;

/**
 * Base of the existing-profile screens (password and phone variants), written from its two
 * subclasses: it makes the presenter from the screen data in the arguments, inflates the
 * subclass's layout, binds the profile and shows what the presenter tells it.
 */
public abstract class BaseExistingProfileFragment extends Fragment implements ExistingProfileView {
    /**
     * newArgs writes and onCreate reads under this one key, so both stay in step.
     */
    public static final String KEY_SCREEN_DATA = "screenData";

    /** The arguments of either variant for this screen data. */
    public static Bundle newArgs(VkExistingProfileScreenData screenData) {
        Bundle args = new Bundle(1);
        args.putParcelable(KEY_SCREEN_DATA, screenData);
        return args;
    }

    private VkExistingProfileScreenData screenData;
    private ExistingProfilePresenter authPresenter;
    private NestedScrollView scrollContainer;
    private Banner<ImageView> avatarView;
    private TextView nameView;
    private TextView continueButton;

    protected abstract int getLayoutId();

    protected abstract void setupViews(View view, Bundle savedInstanceState);

    protected abstract void detachListeners();

    protected abstract void bindScreenData();

    public abstract StatScreen getStatEventType();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when the fragment has no arguments, so it
        // must be made with newArgs.
        screenData = requireArguments().getParcelable(KEY_SCREEN_DATA);
        // Built once per fragment instance; a recreated view attaches to the same presenter, since
        // onDestroyView only detaches it.
        authPresenter = new ExistingProfilePresenter(screenData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView avatar = view.findViewById(R.id.avatar);
        // Banner here is a lambda that always returns the avatar found above.
        avatarView = () -> avatar;
        nameView = view.findViewById(R.id.name);
        continueButton = view.findViewById(R.id.continue_btn);
        continueButton.setOnClickListener(v -> authPresenter.loginWithPassword());
        // Subclass setup runs after the shared views are found, so their getters are not null
        // inside setupViews and bindScreenData; attaching the presenter comes last, so its first
        // calls find the button ready.
        setupViews(view, savedInstanceState);
        bindScreenData();
        authPresenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        // Runs before the presenter detaches and before super, while the views still exist.
        detachListeners();
        authPresenter.detachView();
        super.onDestroyView();
    }

    protected ExistingProfilePresenter getAuthPresenter() {
        return authPresenter;
    }

    protected VkExistingProfileScreenData getScreenData() {
        return screenData;
    }

    protected NestedScrollView getScrollContainer() {
        // Null until a subclass calls setScrollContainer.
        return scrollContainer;
    }

    protected void setScrollContainer(NestedScrollView scrollContainer) {
        this.scrollContainer = scrollContainer;
    }

    protected Banner<ImageView> getAvatarView() {
        return avatarView;
    }

    protected TextView getNameView() {
        return nameView;
    }

    protected TextView getContinueButton() {
        return continueButton;
    }

    @Override
    public void showLoginHint(String login, String hint) {
    }

    /** The phone variant has no incorrect-login notice. */
    @Override
    public void showIncorrectLogin() {
    }

    /** The presenter passes true while the screen is not ready to go on. */
    @Override
    public void setSubmitEnabled(boolean locked) {
        continueButton.setEnabled(!locked);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // Showing progress disables the button. setSubmitEnabled, this method and
        // setButtonsEnabled all set the same flag, so the latest call wins:
        // setProgressVisible(false) re-enables a button that setSubmitEnabled(true) had locked.
        continueButton.setEnabled(!visible);
    }

    @Override
    public void setButtonsEnabled(boolean enabled) {
        continueButton.setEnabled(enabled);
    }

    @Override
    public void showErrorMessage(String message) {
        // requireContext throws if the fragment is no longer attached.
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAuthError(ErrorMessageMapper.VkErrorMessage error) {
        AuthView.DefaultImpls.showAuthError(this, error);
    }

    @Override
    public void showNonFatalError(String message) {
        showDialog(null, message, getString(android.R.string.ok), null, null, null, true, null, null);
    }

    @Override
    public void showDialog(String title, String message, String positiveButtonText, Function0<Unit> positiveAction, String negativeButtonText, Function0<Unit> negativeAction, boolean linkifyMessage, Function0<Unit> cancelAction, Function0<Unit> dismissAction) {
        // Every action is null-checked before invoke, so any may be null. Android runs the dismiss
        // listener after a cancel or a positive click too, so dismissAction also follows those.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
                .setPositiveButton(positiveButtonText, (d, w) -> { if (positiveAction != null) positiveAction.invoke(); })
                .setOnCancelListener(d -> { if (cancelAction != null) cancelAction.invoke(); })
                .setOnDismissListener(d -> { if (dismissAction != null) dismissAction.invoke(); });
        // Without text no negative button is added, and negativeAction is then never called.
        if (negativeButtonText != null) {
            builder.setNegativeButton(negativeButtonText, (d, w) -> { if (negativeAction != null) negativeAction.invoke(); });
        }
        builder.show();
    }
}
