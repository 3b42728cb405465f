/*
 * Gives typed access to a LinearLayout-rooted form of MyEditText inputs with TextInputLayout
 * wrappers, a Button, a title TextView, a toolbar, a scroll container and a SwitchCompat. inflate,
 * with or without a parent, builds the tree from LayoutIds2.layoutSettingsForm and passes its root
 * to bind. bind finds each view in a fixed order and throws at the first missing one. Many ViewIds
 * constants used here, such as confirmButton, nameInput and notesLayout, are also looked up by
 * SliderFormBinding against its own layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.res.LayoutIds2;
import app.res.ViewIds;

import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.core.ui.widget.MyEditText;
import com.bellalor.core.ui.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;

public final class SettingsFormBinding {
    public final Button confirmButton;
    public final MyEditText nameInput;
    public final TextView titleText;
    public final MyEditText phoneInput;
    public final TextInputLayout phoneLayout;
    /**
     * Bound from ViewIds.detailsInput, the same id that SliderFormBinding binds to
     * descriptionInput. emailLayout likewise comes from detailsLayout.
     */
    public final MyEditText emailInput;
    public final TextInputLayout emailLayout;
    public final MyEditText addressInput;
    public final Toolbar toolbar;
    public final MyEditText notesInput;
    /**
     * Bound from ViewIds.settingsSwitch, while SliderFormBinding's switch uses a different id,
     * sliderSwitch.
     */
    public final SwitchCompat enabledSwitch;

    /**
     * Private. getRoot returns it after bind's final cast to LinearLayout.
     */
    private final LinearLayout rootView;

    private SettingsFormBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton, @NonNull MyEditText nameInput, @NonNull TextInputLayout nameLayout, @NonNull TextView titleText, @NonNull MyEditText phoneInput, @NonNull TextInputLayout phoneLayout, @NonNull MyEditText emailInput, @NonNull TextInputLayout emailLayout, @NonNull NestedScrollView scrollView, @NonNull MyEditText addressInput, @NonNull TextInputLayout addressLayout, @NonNull Toolbar toolbar, @NonNull MyEditText notesInput, @NonNull TextInputLayout notesLayout, @NonNull SwitchCompat enabledSwitch) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.nameInput = nameInput;
        this.titleText = titleText;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.addressInput = addressInput;
        this.toolbar = toolbar;
        this.notesInput = notesInput;
        this.enabledSwitch = enabledSwitch;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no parent-derived layout params and is not attached, so
        // the caller must add getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // inflate with false returns the layout root itself. Attaching through inflate would
        // return the parent instead, and bind would then search the wrong tree.
        View root = inflater.inflate(LayoutIds2.layoutSettingsForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsFormBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a break reports the view that is missing.
        int id;
        missingId: {
            // The first null result ends the search. If confirmButton and enabledSwitch are both
            // absent, only confirmButton is named.
            id = ViewIds.confirmButton;
            Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = ViewIds.nameInput;
            MyEditText nameInput = (MyEditText) ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = ViewIds.nameLayout;
            TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            id = ViewIds.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.phoneInput;
            MyEditText phoneInput = (MyEditText) ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = ViewIds.phoneLayout;
            TextInputLayout phoneLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }

            id = ViewIds.detailsInput;
            MyEditText emailInput = (MyEditText) ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = ViewIds.detailsLayout;
            TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            // A scroll container that is not the imported NestedScrollView class throws
            // ClassCastException here, not the missing-view error.
            id = ViewIds.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds.addressInput;
            MyEditText addressInput = (MyEditText) ViewBindings.findChildViewById(rootView, id);
            if (addressInput == null) {
                break missingId;
            }

            id = ViewIds.addressLayout;
            TextInputLayout addressLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (addressLayout == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.notesInput;
            MyEditText notesInput = (MyEditText) ViewBindings.findChildViewById(rootView, id);
            if (notesInput == null) {
                break missingId;
            }

            id = ViewIds.notesLayout;
            TextInputLayout notesLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (notesLayout == null) {
                break missingId;
            }

            id = ViewIds.settingsSwitch;
            SwitchCompat enabledSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (enabledSwitch == null) {
                break missingId;
            }

            // The root cast runs only after all lookups succeed, so a non-LinearLayout root
            // surfaces last, as a ClassCastException.
            return new SettingsFormBinding((LinearLayout) rootView, confirmButton, nameInput, nameLayout,
                    titleText, phoneInput, phoneLayout, emailInput, emailLayout, scrollView, addressInput,
                    addressLayout, toolbar, notesInput, notesLayout, enabledSwitch);
        }
        // With notesLayout absent, id holds ViewIds.notesLayout, and the message is the fixed
        // prefix plus that resource's package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
