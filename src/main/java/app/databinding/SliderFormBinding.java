/*
 * Gives typed access to a LinearLayout-rooted form combining MyEditText inputs and TextInputLayout
 * wrappers with a Button, title and subtitle TextViews, a SwitchCompat, a Material Slider, a
 * scroll container and a toolbar. Either inflate overload builds the tree from
 * LayoutIds2.layoutSliderForm and hands its root to bind. bind checks each view in a fixed order
 * and throws, naming the id, at the first one missing.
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

import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.core.ui.widget.MyEditText;
import com.bellalor.core.ui.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;

public final class SliderFormBinding {
    public final Button confirmButton;
    public final MyEditText nameInput;
    public final TextView titleText;
    /**
     * Bound from ViewIds.sliderSwitch, not the settingsSwitch id that SettingsFormBinding uses.
     */
    public final SwitchCompat enabledSwitch;
    public final Slider slider;
    public final TextView subtitleText;
    /**
     * Bound from ViewIds.detailsInput, the id SettingsFormBinding exposes as emailInput.
     * descriptionLayout likewise comes from detailsLayout.
     */
    public final MyEditText descriptionInput;
    public final TextInputLayout descriptionLayout;
    public final Toolbar toolbar;
    public final MyEditText notesInput;

    /**
     * Private. getRoot returns this view, which is the one bind received, cast to LinearLayout.
     */
    private final LinearLayout rootView;

    private SliderFormBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton, @NonNull MyEditText nameInput, @NonNull TextInputLayout nameLayout, @NonNull TextView titleText, @NonNull SwitchCompat enabledSwitch, @NonNull Slider slider, @NonNull TextView subtitleText, @NonNull MyEditText descriptionInput, @NonNull TextInputLayout descriptionLayout, @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar, @NonNull MyEditText notesInput, @NonNull TextInputLayout notesLayout) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.nameInput = nameInput;
        this.titleText = titleText;
        this.enabledSwitch = enabledSwitch;
        this.slider = slider;
        this.subtitleText = subtitleText;
        this.descriptionInput = descriptionInput;
        this.descriptionLayout = descriptionLayout;
        this.toolbar = toolbar;
        this.notesInput = notesInput;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SliderFormBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given parent-derived layout
        // params, and the caller must attach getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SliderFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root. Attaching is done by addView so
        // bind never receives the parent.
        View root = inflater.inflate(LayoutIds2.layoutSliderForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SliderFormBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a break reports the view that is missing.
        int id;
        missingId: {
            // The first null ends the search, so if confirmButton and notesLayout are both absent
            // the message names only confirmButton.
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

            id = ViewIds.sliderSwitch;
            SwitchCompat enabledSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (enabledSwitch == null) {
                break missingId;
            }

            id = ViewIds.slider;
            // The cast requires the Material Components Slider or a subclass. Any other view under
            // this id throws ClassCastException instead of the missing-view error.
            Slider slider = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (slider == null) {
                break missingId;
            }

            id = ViewIds.subtitleText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.detailsInput;
            MyEditText descriptionInput = (MyEditText) ViewBindings.findChildViewById(rootView, id);
            if (descriptionInput == null) {
                break missingId;
            }

            id = ViewIds.detailsLayout;
            TextInputLayout descriptionLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (descriptionLayout == null) {
                break missingId;
            }

            id = ViewIds.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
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

            // The LinearLayout root cast runs after every lookup has succeeded, so a wrong root
            // type is the last failure to surface.
            return new SliderFormBinding((LinearLayout) rootView, confirmButton, nameInput, nameLayout,
                    titleText, enabledSwitch, slider, subtitleText, descriptionInput, descriptionLayout,
                    scrollView, toolbar, notesInput, notesLayout);
        }
        // With notesInput missing but the earlier views present, id holds ViewIds.notesInput, and
        // the message ends with its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
