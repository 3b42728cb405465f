/*
 * Wraps the card form layout in a holder of typed view references, so callers use fields instead
 * of looking views up by ID. Callers get an instance by inflating R.layout.card_form through
 * inflate, which passes the new root to bind, or by calling bind on a tree that already exists.
 * bind looks up each required ID in a fixed order and stops at the first one that is absent,
 * throwing a NullPointerException that names it. Only when every lookup succeeds does it call the
 * private constructor. The instance keeps the root, cast to CoordinatorLayout, and returns it from
 * getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardLinearLayout;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.core.ui.widget.MyEditText;
import com.bellalor.core.ui.widget.MyImageView;
import com.bellalor.core.ui.widget.NestedScrollView;

import resources.R;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate; each
 * view field is final and set once there, from a value bind has already checked for null.
 */
public final class CardFormBinding {

    public final TextView subtitleText;
    public final CardLinearLayout cardLayout;
    /**
     * Kept private and exposed through getRoot; it is the same object bind received, typed as
     * CoordinatorLayout because bind casts it on the success path.
     */
    private final CoordinatorLayout rootView;
    public final MyEditText notesField;
    public final CardView card;
    public final Toolbar toolbar;
    public final NestedScrollView scrollView;
    public final TextView titleText;
    public final LinearLayout contentLayout;
    public final Button actionButton;
    public final MyImageView imageView;
    public final MyEditText inputField;
    public final MyImageView backgroundImage;

    /**
     * Called only from bind after every argument passed its null check, so the fields it assigns
     * are never null for the life of the instance.
     */
    private CardFormBinding(CoordinatorLayout rootView, 
                            TextView titleText, Button actionButton, 
                            MyEditText inputField, TextInputLayout inputLayout, 
                            TextView subheadText, CardView card, 
                            LinearLayout contentLayout, MyImageView imageView, 
                            NestedScrollView scrollView,
                            CardLinearLayout cardLayout, TextView subheadText2, 
                            TextView subtitleText, MyEditText notesField, 
                            TextInputLayout notesLayout,
                            Toolbar toolbar, MyImageView backgroundImage) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.inputField = inputField;
        this.card = card;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.cardLayout = cardLayout;
        this.subtitleText = subtitleText;
        this.notesField = notesField;
        this.toolbar = toolbar;
        this.backgroundImage = backgroundImage;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }
    /**
     * rootView is the top of an already inflated card form, and each ID is searched below it. It
     * must be a CoordinatorLayout: the cast on the success path throws ClassCastException
     * otherwise, though only after every lookup has succeeded.
     */
    public static CardFormBinding bind(View rootView) {
        // id is set just before each lookup and left alone once a check fails, so when control
        // falls out of the nested ifs it holds the ID whose view was missing; the throw at the end
        // reads it for the message.
        int id = R.id.formTitleText;
        TextView titleText = ViewBindings.findChildViewById((rootView), (id));
        if (titleText != null) {
            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById((rootView), (id));
            if (actionButton != null) {
                id = R.id.inputField;
                // With or without the explicit cast, a view of another class under this ID throws
                // ClassCastException on this line, before the null check, instead of the
                // missing-view error at the end.
                MyEditText inputField = (MyEditText) ViewBindings.findChildViewById((rootView), (id));
                if (inputField != null) {
                    id = R.id.inputLayout;
                    TextInputLayout inputLayout = ViewBindings.findChildViewById((rootView), (id));
                    if (inputLayout != null) {
                        id = R.id.subheadText;
                        TextView subheadText = ViewBindings.findChildViewById((rootView), (id));
                        if (subheadText != null) {
                            id = R.id.card;
                            CardView card = (CardView) ViewBindings.findChildViewById((rootView), (id));
                            if (card != null) {
                                id = R.id.contentLayout;
                                LinearLayout contentLayout = ViewBindings.findChildViewById((rootView), (id));
                                if (contentLayout != null) {
                                    id = R.id.imageView;
                                    MyImageView imageView = (MyImageView) ViewBindings.findChildViewById((rootView), (id));
                                    if (imageView != null) {
                                        id = R.id.contentScroll;
                                        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById((rootView), (id));
                                        if (scrollView != null) {
                                            id = R.id.cardLayout;
                                            CardLinearLayout cardLayout = (CardLinearLayout) ViewBindings.findChildViewById((rootView), (id));
                                            if (cardLayout != null) {
                                                id = R.id.subheadText2;
                                                TextView subheadText2 = ViewBindings.findChildViewById((rootView), (id));
                                                if (subheadText2 != null) {
                                                    id = R.id.formSubtitleText;
                                                    TextView subtitleText = ViewBindings.findChildViewById((rootView), (id));
                                                    if (subtitleText != null) {
                                                        id = R.id.notesField;
                                                        MyEditText notesField = (MyEditText) ViewBindings.findChildViewById((rootView), (id));
                                                        if (notesField != null) {
                                                            id = R.id.notesLayout;
                                                            TextInputLayout notesLayout = ViewBindings.findChildViewById((rootView), (id));
                                                            if (notesLayout != null) {
                                                                id = R.id.toolbar;
                                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById((rootView), (id));
                                                                if (toolbar != null) {
                                                                    id = R.id.backgroundImage;
                                                                    MyImageView backgroundImage = (MyImageView) ViewBindings.findChildViewById((rootView), (id));
                                                                    if (backgroundImage != null) {
                                                                        // The only return; any null lookup skips it and
                                                                        // falls through to the throw below.
                                                                        return new CardFormBinding((CoordinatorLayout) rootView, titleText, actionButton, inputField, inputLayout, subheadText, card, contentLayout, imageView, scrollView, cardLayout, subheadText2, subtitleText, notesField, notesLayout, toolbar, backgroundImage);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: a layout with formTitleText and actionButton but no inputField leaves id at
        // R.id.inputField, and the message carries that ID's full resource name in
        // package:type/entry form.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CardFormBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching, so the root is inflated without layout params taken from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static CardFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching; parent is passed only so the inflater can
        // build the root's layout params, and the attaching is done by hand below.
        View rootView = inflater.inflate(R.layout.card_form, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true. The view is added before
            // bind runs, so if bind throws, the view stays in parent.
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
