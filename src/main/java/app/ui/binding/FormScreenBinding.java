/*
 * Binds the form_screen layout, whose root must be a CoordinatorLayout, to a holder of its child
 * views: switches, text inputs with their input layouts, labels, buttons, icons, containers, a
 * scroll view, a toolbar and a progress bar. Both inflate overloads create the tree unattached and
 * pass its root to bind. bind resolves every required child by id in one fixed sequence, then
 * calls the private constructor with the results in the same order. If any lookup returns null,
 * bind stops at that id and throws a NullPointerException naming it, so no partly filled binding
 * is ever built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.core.ui.widget.MaskedEditText;
import com.bellalor.core.ui.widget.MyEditText;
import com.bellalor.core.ui.widget.MyImageView;
import com.bellalor.core.ui.widget.MySwitch;
import com.bellalor.core.ui.widget.NestedScrollView;
import com.bellalor.core.ui.widget.SuffixEditText;

import res.IdRes;
import res.LayoutRes;
import androidx.viewbinding.ViewBindings;

public final class FormScreenBinding {
    /**
     * Kept private and exposed through getRoot; it is the same object bind casts to
     * CoordinatorLayout, which the constructor also receives a second time in its
     * coordinatorLayout slot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Every public field is final and assigned once in the constructor from bind's lookups, so it
     * points at the view that existed under the bound root at that moment; a new inflation needs a
     * new binding.
     */
    @NonNull
    public final MySwitch switchFirst;

    @NonNull
    public final MySwitch switchSecond;

    /**
     * inputFirst and inputLayoutFirst come from two separate ids, and bind requires both; the edit
     * text is looked up first, so if both are absent the error names inputFirst.
     */
    @NonNull
    public final MyEditText inputFirst;

    @NonNull
    public final TextInputLayout inputLayoutFirst;

    /**
     * Ten MySwitch fields are spread through the form, each resolved by its own id and cast to
     * MySwitch in bind.
     */
    @NonNull
    public final MySwitch switchThird;

    @NonNull
    public final MySwitch switchFourth;

    /**
     * Any TextView subclass under IdRes.titleFirst passes bind's cast; a view of another class
     * there makes bind throw ClassCastException rather than the NullPointerException used for
     * absent views.
     */
    @NonNull
    public final TextView titleFirst;

    /**
     * iconFirst and iconSecond only need to be ImageView instances, whereas the view under
     * IdRes.imageView must be a MyImageView.
     */
    @NonNull
    public final ImageView iconFirst;

    @NonNull
    public final ImageView iconSecond;

    /**
     * Containers are typed LinearLayout; seven are kept as fields, containerFirst to
     * containerSeventh, while containerEighth is required by bind but not kept.
     */
    @NonNull
    public final LinearLayout containerFirst;

    @NonNull
    public final MyEditText inputSecond;

    @NonNull
    public final TextInputLayout inputLayoutSecond;

    /**
     * Four Button fields; bind resolves buttonFirst and buttonSecond back to back, buttonThird
     * after labelFirst and buttonFourth after labelSixth.
     */
    @NonNull
    public final Button buttonFirst;

    @NonNull
    public final Button buttonSecond;

    /**
     * labelFirst through labelNinth are plain TextView fields, looked up in their own numeric
     * order but interleaved with the other views in bind.
     */
    @NonNull
    public final TextView labelFirst;

    @NonNull
    public final Button buttonThird;

    @NonNull
    public final MySwitch switchFifth;

    @NonNull
    public final LinearLayout containerSecond;

    @NonNull
    public final TextView labelSecond;

    @NonNull
    public final TextView labelThird;

    @NonNull
    public final TextView labelFourth;

    @NonNull
    public final MySwitch switchSixth;

    @NonNull
    public final MySwitch switchSeventh;

    /**
     * maskedInput is a MaskedEditText and maskedInputLayout a TextInputLayout; bind resolves them
     * as a consecutive pair, input before layout.
     */
    @NonNull
    public final MaskedEditText maskedInput;

    @NonNull
    public final TextInputLayout maskedInputLayout;

    /**
     * Typed as FrameLayout, so bind's cast needs the view under IdRes.frameContainer to be a
     * FrameLayout or a subclass.
     */
    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final MyImageView imageView;

    @NonNull
    public final LinearLayout containerThird;

    @NonNull
    public final MySwitch switchEighth;

    @NonNull
    public final TextView labelFifth;

    @NonNull
    public final TextView labelSixth;

    @NonNull
    public final Button buttonFourth;

    /**
     * suffixInputFirst and suffixInputSecond are SuffixEditText views; between them bind also
     * requires inputLayoutFourth and containerFourth, and only containerFourth is stored.
     */
    @NonNull
    public final SuffixEditText suffixInputFirst;

    @NonNull
    public final LinearLayout containerFourth;

    @NonNull
    public final SuffixEditText suffixInputSecond;

    /**
     * Looked up right after suffixInputSecond, while the unstored inputLayoutFourth follows
     * suffixInputFirst.
     */
    @NonNull
    public final TextInputLayout inputLayoutThird;

    /**
     * Cast to the NestedScrollView imported from the same package as MySwitch and the other custom
     * widgets, not the androidx one, so the layout must use that class under IdRes.scrollView.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout containerFifth;

    @NonNull
    public final TextView labelSeventh;

    @NonNull
    public final TextView labelEighth;

    @NonNull
    public final MySwitch switchNinth;

    /**
     * Typed as the androidx.appcompat Toolbar; a platform android.widget.Toolbar under this id
     * would fail bind's cast.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Plain platform ProgressBar; any subclass under IdRes.progressBar passes the cast.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * The third MyEditText, resolved late in bind, after containerEighth, unlike inputFirst and
     * inputSecond, which come near the start.
     */
    @NonNull
    public final MyEditText inputThird;

    @NonNull
    public final LinearLayout containerSixth;

    @NonNull
    public final LinearLayout containerSeventh;

    @NonNull
    public final TextView labelNinth;

    /**
     * Last field in declaration and lookup order; reaching its lookup means every earlier required
     * view was found.
     */
    @NonNull
    public final MySwitch switchTenth;

    // coordinatorLayout, inputLayoutFourth and containerEighth are accepted but not kept.
    private FormScreenBinding(
        @NonNull CoordinatorLayout rootView,
        @NonNull MySwitch switchFirst,
        @NonNull MySwitch switchSecond,
        @NonNull MyEditText inputFirst,
        @NonNull TextInputLayout inputLayoutFirst,
        @NonNull MySwitch switchThird,
        @NonNull MySwitch switchFourth,
        @NonNull TextView titleFirst,
        @NonNull ImageView iconFirst,
        @NonNull ImageView iconSecond,
        @NonNull LinearLayout containerFirst,
        @NonNull MyEditText inputSecond,
        @NonNull TextInputLayout inputLayoutSecond,
        @NonNull Button buttonFirst,
        @NonNull Button buttonSecond,
        @NonNull TextView labelFirst,
        @NonNull Button buttonThird,
        @NonNull MySwitch switchFifth,
        @NonNull LinearLayout containerSecond,
        @NonNull TextView labelSecond,
        @NonNull TextView labelThird,
        @NonNull TextView labelFourth,
        @NonNull MySwitch switchSixth,
        @NonNull MySwitch switchSeventh,
        @NonNull MaskedEditText maskedInput,
        @NonNull TextInputLayout maskedInputLayout,
        @NonNull FrameLayout frameContainer,
        @NonNull MyImageView imageView,
        @NonNull LinearLayout containerThird,
        @NonNull MySwitch switchEighth,
        @NonNull TextView labelFifth,
        @NonNull CoordinatorLayout coordinatorLayout,
        @NonNull TextView labelSixth,
        @NonNull Button buttonFourth,
        @NonNull SuffixEditText suffixInputFirst,
        @NonNull TextInputLayout inputLayoutFourth,
        @NonNull LinearLayout containerFourth,
        @NonNull SuffixEditText suffixInputSecond,
        @NonNull TextInputLayout inputLayoutThird,
        @NonNull NestedScrollView scrollView,
        @NonNull LinearLayout containerFifth,
        @NonNull TextView labelSeventh,
        @NonNull TextView labelEighth,
        @NonNull MySwitch switchNinth,
        @NonNull Toolbar toolbar,
        @NonNull ProgressBar progressBar,
        @NonNull LinearLayout containerEighth,
        @NonNull MyEditText inputThird,
        @NonNull LinearLayout containerSixth,
        @NonNull LinearLayout containerSeventh,
        @NonNull TextView labelNinth,
        @NonNull MySwitch switchTenth
    ) {
        // Assignments follow the parameter order, minus the three parameters the note above lists;
        // those views still had to exist for bind to get this far.
        this.rootView = rootView;
        this.switchFirst = switchFirst;
        this.switchSecond = switchSecond;
        this.inputFirst = inputFirst;
        this.inputLayoutFirst = inputLayoutFirst;
        this.switchThird = switchThird;
        this.switchFourth = switchFourth;
        this.titleFirst = titleFirst;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.containerFirst = containerFirst;
        this.inputSecond = inputSecond;
        this.inputLayoutSecond = inputLayoutSecond;
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.labelFirst = labelFirst;
        this.buttonThird = buttonThird;
        this.switchFifth = switchFifth;
        this.containerSecond = containerSecond;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.labelFourth = labelFourth;
        this.switchSixth = switchSixth;
        this.switchSeventh = switchSeventh;
        this.maskedInput = maskedInput;
        this.maskedInputLayout = maskedInputLayout;
        this.frameContainer = frameContainer;
        this.imageView = imageView;
        this.containerThird = containerThird;
        this.switchEighth = switchEighth;
        this.labelFifth = labelFifth;
        // coordinatorLayout, received between labelFifth and labelSixth, is dropped here because
        // rootView already holds the same object.
        this.labelSixth = labelSixth;
        this.buttonFourth = buttonFourth;
        this.suffixInputFirst = suffixInputFirst;
        // inputLayoutFourth, passed between suffixInputFirst and containerFourth, is not assigned.
        this.containerFourth = containerFourth;
        this.suffixInputSecond = suffixInputSecond;
        this.inputLayoutThird = inputLayoutThird;
        this.scrollView = scrollView;
        this.containerFifth = containerFifth;
        this.labelSeventh = labelSeventh;
        this.labelEighth = labelEighth;
        this.switchNinth = switchNinth;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
        // containerEighth, passed between progressBar and inputThird, is not assigned.
        this.inputThird = inputThird;
        this.containerSixth = containerSixth;
        this.containerSeventh = containerSeventh;
        this.labelNinth = labelNinth;
        this.switchTenth = switchTenth;
    }

    /**
     * Returns the very view passed to bind, already checked to be a CoordinatorLayout, so
     * getRoot() == view holds for every binding bind returns.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // root, which bind needs; a non-null root still supplies layout params, and the addView
        // below attaches by hand. attachToRoot true needs a non-null root.
        View view = inflater.inflate(LayoutRes.form_screen, root, false);
        if (attachToRoot) {
            // Only reached when attachToRoot is true; the view is added with the layout params
            // inflate built from root.
            root.addView(view);
        }

        // bind runs after attaching, so a layout lacking a required child has already been added
        // to root when the exception is thrown.
        return bind(view);
    }

    @NonNull
    public static FormScreenBinding bind(@NonNull View view) {
        // Updated before each lookup so that after a break it holds the id whose lookup returned
        // null.
        int id;
        // Leaves the block with the id of the first view that is not found.
        missingId: {
            // Lookups run in this fixed order and stop at the first null, so when several views
            // are absent only the earliest in this sequence is reported.
            id = IdRes.switchFirst;
            MySwitch switchFirst = (MySwitch) ViewBindings.findChildViewById(view, id);
            if (switchFirst == null) {
                break missingId;
            }

            id = IdRes.switchSecond;
            MySwitch switchSecond = (MySwitch) ViewBindings.findChildViewById(view, id);
            if (switchSecond == null) {
                break missingId;
            }

            id = IdRes.inputFirst;
            MyEditText inputFirst = (MyEditText) ViewBindings.findChildViewById(view, id);
            if (inputFirst == null) {
                break missingId;
            }

            // Example: if switchFirst, switchSecond and inputFirst are found but inputLayoutFirst
            // is not, the break leaves id as IdRes.inputLayoutFirst, and switchThird and later ids
            // are never looked up.
            id = IdRes.inputLayoutFirst;
            TextInputLayout inputLayoutFirst = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (inputLayoutFirst == null) {
                break missingId;
            }

            id = IdRes.switchThird;
            MySwitch switchThird = (MySwitch) ViewBindings.findChildViewById(view, id);
            if (switchThird == null) {
                break missingId;
            }

            id = IdRes.switchFourth;
            MySwitch switchFourth = (MySwitch) ViewBindings.findChildViewById(view, id);
            if (switchFourth == null) {
                break missingId;
            }

            id = IdRes.titleFirst;
            TextView titleFirst = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleFirst == null) {
                break missingId;
            }

            id = IdRes.iconFirst;
            ImageView iconFirst = (ImageView) ViewBindings.findChildViewById(view, id);
            if (iconFirst == null) {
                break missingId;
            }

            id = IdRes.iconSecond;
            ImageView iconSecond = (ImageView) ViewBindings.findChildViewById(view, id);
            if (iconSecond == null) {
                break missingId;
            }

            id = IdRes.containerFirst;
            LinearLayout containerFirst = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (containerFirst == null) {
                break missingId;
            }

            id = IdRes.inputSecond;
            MyEditText inputSecond = (MyEditText) ViewBindings.findChildViewById(view, id);
            if (inputSecond == null) {
                break missingId;
            }

            id = IdRes.inputLayoutSecond;
            TextInputLayout inputLayoutSecond = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (inputLayoutSecond == null) {
                break missingId;
            }

            id = IdRes.buttonFirst;
            Button buttonFirst = (Button) ViewBindings.findChildViewById(view, id);
            if (buttonFirst == null) {
                break missingId;
            }

            id = IdRes.buttonSecond;
            Button buttonSecond = (Button) ViewBindings.findChildViewById(view, id);
            if (buttonSecond == null) {
                break missingId;
            }

            id = IdRes.labelFirst;
            TextView labelFirst = (TextView) ViewBindings.findChildViewById(view, id);
            if (labelFirst == null) {
                break missingId;
            }

            id = IdRes.buttonThird;
            Button buttonThird = (Button) ViewBindings.findChildViewById(view, id);
            if (buttonThird == null) {
                break missingId;
            }

            id = IdRes.switchFifth;
            MySwitch switchFifth = (MySwitch) ViewBindings.findChildViewById(view, id);
            if (switchFifth == null) {
                break missingId;
            }

            id = IdRes.containerSecond;
            LinearLayout containerSecond = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (containerSecond == null) {
                break missingId;
            }

            id = IdRes.labelSecond;
            TextView labelSecond = (TextView) ViewBindings.findChildViewById(view, id);
            if (labelSecond == null) {
                break missingId;
            }

            id = IdRes.labelThird;
            TextView labelThird = (TextView) ViewBindings.findChildViewById(view, id);
            if (labelThird == null) {
                break missingId;
            }

            id = IdRes.labelFourth;
            TextView labelFourth = (TextView) ViewBindings.findChildViewById(view, id);
            if (labelFourth == null) {
                break missingId;
            }

            id = IdRes.switchSixth;
            MySwitch switchSixth = (MySwitch) ViewBindings.findChildViewById(view, id);
            if (switchSixth == null) {
                break missingId;
            }

            id = IdRes.switchSeventh;
            MySwitch switchSeventh = (MySwitch) ViewBindings.findChildViewById(view, id);
            if (switchSeventh == null) {
                break missingId;
            }

            id = IdRes.maskedInput;
            MaskedEditText maskedInput = (MaskedEditText) ViewBindings.findChildViewById(view, id);
            if (maskedInput == null) {
                break missingId;
            }

            id = IdRes.maskedInputLayout;
            TextInputLayout maskedInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (maskedInputLayout == null) {
                break missingId;
            }

            id = IdRes.frameContainer;
            FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = IdRes.imageView;
            MyImageView imageView = (MyImageView) ViewBindings.findChildViewById(view, id);
            if (imageView == null) {
                break missingId;
            }

            id = IdRes.containerThird;
            LinearLayout containerThird = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (containerThird == null) {
                break missingId;
            }

            id = IdRes.switchEighth;
            MySwitch switchEighth = (MySwitch) ViewBindings.findChildViewById(view, id);
            if (switchEighth == null) {
                break missingId;
            }

            id = IdRes.labelFifth;
            TextView labelFifth = (TextView) ViewBindings.findChildViewById(view, id);
            if (labelFifth == null) {
                break missingId;
            }

            // The root cast sits midway through the lookups: if view is not a CoordinatorLayout,
            // ClassCastException is thrown here after the first thirty lookups succeed, and absent
            // views later in the sequence are not reported.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;

            id = IdRes.labelSixth;
            TextView labelSixth = (TextView) ViewBindings.findChildViewById(view, id);
            if (labelSixth == null) {
                break missingId;
            }

            id = IdRes.buttonFourth;
            Button buttonFourth = (Button) ViewBindings.findChildViewById(view, id);
            if (buttonFourth == null) {
                break missingId;
            }

            id = IdRes.suffixInputFirst;
            SuffixEditText suffixInputFirst = (SuffixEditText) ViewBindings.findChildViewById(view, id);
            if (suffixInputFirst == null) {
                break missingId;
            }

            // Required even though the constructor drops it, so removing this id from the layout
            // makes bind throw here.
            id = IdRes.inputLayoutFourth;
            TextInputLayout inputLayoutFourth = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (inputLayoutFourth == null) {
                break missingId;
            }

            id = IdRes.containerFourth;
            LinearLayout containerFourth = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (containerFourth == null) {
                break missingId;
            }

            id = IdRes.suffixInputSecond;
            SuffixEditText suffixInputSecond = (SuffixEditText) ViewBindings.findChildViewById(view, id);
            if (suffixInputSecond == null) {
                break missingId;
            }

            id = IdRes.inputLayoutThird;
            TextInputLayout inputLayoutThird = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (inputLayoutThird == null) {
                break missingId;
            }

            // IdRes.scrollView is the same id name FilterBarBinding uses for a
            // HorizontalScrollView; each binding casts the view found under it to its own type.
            id = IdRes.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
            if (scrollView == null) {
                break missingId;
            }

            id = IdRes.containerFifth;
            LinearLayout containerFifth = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (containerFifth == null) {
                break missingId;
            }

            id = IdRes.labelSeventh;
            TextView labelSeventh = (TextView) ViewBindings.findChildViewById(view, id);
            if (labelSeventh == null) {
                break missingId;
            }

            id = IdRes.labelEighth;
            TextView labelEighth = (TextView) ViewBindings.findChildViewById(view, id);
            if (labelEighth == null) {
                break missingId;
            }

            id = IdRes.switchNinth;
            MySwitch switchNinth = (MySwitch) ViewBindings.findChildViewById(view, id);
            if (switchNinth == null) {
                break missingId;
            }

            id = IdRes.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            id = IdRes.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }

            // Like inputLayoutFourth, containerEighth is checked but not stored, so the layout
            // must keep it for bind to succeed.
            id = IdRes.containerEighth;
            LinearLayout containerEighth = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (containerEighth == null) {
                break missingId;
            }

            id = IdRes.inputThird;
            MyEditText inputThird = (MyEditText) ViewBindings.findChildViewById(view, id);
            if (inputThird == null) {
                break missingId;
            }

            id = IdRes.containerSixth;
            LinearLayout containerSixth = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (containerSixth == null) {
                break missingId;
            }

            id = IdRes.containerSeventh;
            LinearLayout containerSeventh = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (containerSeventh == null) {
                break missingId;
            }

            id = IdRes.labelNinth;
            TextView labelNinth = (TextView) ViewBindings.findChildViewById(view, id);
            if (labelNinth == null) {
                break missingId;
            }

            // If this last lookup succeeds, all fifty looked-up ids are present and the
            // constructor call below is reached.
            id = IdRes.switchTenth;
            MySwitch switchTenth = (MySwitch) ViewBindings.findChildViewById(view, id);
            if (switchTenth == null) {
                break missingId;
            }

            // Arguments are positional and must match the constructor's parameter order; many
            // share a type such as MySwitch or TextView, so swapping two of them still compiles
            // but stores views in the wrong fields. coordinatorLayout is passed twice, as the root
            // and in its own slot.
            return new FormScreenBinding(
                coordinatorLayout,
                switchFirst,
                switchSecond,
                inputFirst,
                inputLayoutFirst,
                switchThird,
                switchFourth,
                titleFirst,
                iconFirst,
                iconSecond,
                containerFirst,
                inputSecond,
                inputLayoutSecond,
                buttonFirst,
                buttonSecond,
                labelFirst,
                buttonThird,
                switchFifth,
                containerSecond,
                labelSecond,
                labelThird,
                labelFourth,
                switchSixth,
                switchSeventh,
                maskedInput,
                maskedInputLayout,
                frameContainer,
                imageView,
                containerThird,
                switchEighth,
                labelFifth,
                coordinatorLayout,
                labelSixth,
                buttonFourth,
                suffixInputFirst,
                inputLayoutFourth,
                containerFourth,
                suffixInputSecond,
                inputLayoutThird,
                scrollView,
                containerFifth,
                labelSeventh,
                labelEighth,
                switchNinth,
                toolbar,
                progressBar,
                containerEighth,
                inputThird,
                containerSixth,
                containerSeventh,
                labelNinth,
                switchTenth
            );
        }
        // Builds the message from the resource name of the first absent id, for example that of
        // inputLayoutFirst in the case traced above; the exception type is NullPointerException
        // even though no reference is dereferenced.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
