/*
 * Holds typed references to the views of the vacancy detail layout, gathered in one pass so
 * screens use fields instead of repeated ID lookups. bind walks a long, fixed sequence of IDs
 * below the given root, one nested if per view, and stops at the first missing one, after which it
 * throws a NullPointerException naming that ID. One ID is turned into a nested
 * ListItemLoadingBinding rather than kept as a plain view. The last five IDs, for the stats block,
 * are fetched together and checked in a single condition. inflate inflates the layout straight
 * into a required parent and then binds from that parent, so the parent serves as the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.core.ui.view.VacancyAdditionalConditionalsView;
import com.bellalor.core.ui.widget.MaskedEditText;
import com.bellalor.core.ui.widget.MyEditText;
import com.bellalor.core.ui.widget.MySwitch;
import com.bellalor.core.ui.widget.MyTextView;
import com.bellalor.core.ui.widget.MyToolbar;
import com.bellalor.core.ui.widget.NestedScrollView;
import com.bellalor.core.ui.widget.NetworkImageViewWithProgress;
import com.bellalor.core.ui.widget.StaticMapView;

import java.util.Objects;

import resources.R;

/**
 * Has no public constructor and no getRoot: bind and inflate are the only ways to get an instance,
 * and the root they received stays private. Fields are declared both before and after the methods;
 * each is final and set in the constructor.
 */
public final class VacancyDetailBinding {
    /**
     * Most text fields are plain TextView, and bind's lookup, whose type is inferred from the
     * variable, accepts any subclass of TextView under these IDs.
     */
    public final TextView ageText;
    /**
     * mapContainer and mapView come from separate IDs, R.id.mapContainer and R.id.mapView, and
     * bind requires both, so removing either from the layout makes bind throw.
     */
    public final FrameLayout mapContainer;
    public final TextView benefitsText;
    /**
     * applyButton, saveButton, shareButton, editButton, closeButton and contactButton are typed
     * MaterialButton. The layout's class under each of these IDs must be assignable to
     * MaterialButton, or bind throws ClassCastException instead of returning.
     */
    public final MaterialButton applyButton;
    /**
     * This is the NestedScrollView from com.bellalor.core.ui.widget, not the androidx one. The
     * layout must use that class under R.id.contentScroll, or bind throws ClassCastException.
     */
    public final NestedScrollView contentScroll;
    public final TextView tagsText;
    public final Button callButton;
    public final TextView subtitleText;

    /**
     * infoLayout, detailsLayout, benefitsLayout, questionsLayout, footerLayout and bottomLayout
     * are all typed LinearLayout, so changing one of these containers in the layout to another
     * ViewGroup class makes bind throw ClassCastException even though its ID is still present.
     */
    public final LinearLayout infoLayout;

    /**
     * Typed as plain View, as are dividerView and separatorView, so any view class may sit under
     * these IDs without a cast failing in bind; only their absence makes bind throw.
     */
    public final View topDividerView;

    public final TextView employerText;

    /**
     * backButton and callButton are plain Button, so any Button subclass under their IDs passes
     * the lookup, MaterialButton included.
     */
    public final Button backButton;

    /**
     * Paired with descriptionLayout, which bind looks up under its own ID. The layout must keep
     * both, so dropping the TextInputLayout wrapper makes bind throw even if the field itself
     * remains.
     */
    public final MyEditText descriptionField;

    /**
     * Plain ImageView, unlike the custom class of logoImage; any ImageView subclass under
     * R.id.heroImage passes the cast in bind.
     */
    public final ImageView heroImage;

    public final StaticMapView mapView;

    /**
     * Found under R.id.logoImage with an explicit cast; a view there of any class that is not a
     * NetworkImageViewWithProgress makes bind throw ClassCastException.
     */
    public final NetworkImageViewWithProgress logoImage;

    public final MaterialButton shareButton;

    public final TextView locationText;

    /**
     * urgentSwitch, remoteSwitch and publishSwitch share the type MySwitch, and each has its own
     * ID. Because the types match, swapping two of them in the constructor call would still
     * compile.
     */
    public final MySwitch urgentSwitch;

    /**
     * A MyToolbar from R.id.toolbar, not the androidx Toolbar that CardFormBinding holds; bind
     * casts to MyToolbar explicitly.
     */
    public final MyToolbar toolbar;

    public final TextView payText;

    public final TextInputLayout phoneLayout;

    public final MaterialButton editButton;

    /**
     * Same class as conditionalsView but found under R.id.questionsView. Both are required, and
     * since the compiler cannot tell the two apart by type, they must not be swapped in the
     * constructor call.
     */
    public final VacancyAdditionalConditionalsView questionsView;

    public final TextView experienceText;

    /**
     * Private and with no accessor. It holds whatever view bind was given, which after inflate is
     * the caller's parent rather than the inflated layout.
     */
    private final View rootView;

    public final MaterialButton saveButton;

    /**
     * Not a view but a nested binding, built by ListItemLoadingBinding.bind from the view under
     * R.id.included; views inside that included subtree are reached through it.
     */
    public final ListItemLoadingBinding includedBinding;

    public final LinearLayout bottomLayout;

    public final TextView statusText;

    public final TextView deadlineText;

    public final LinearLayout questionsLayout;

    public final LinearLayout benefitsLayout;

    public final TextInputLayout descriptionLayout;

    public final MySwitch publishSwitch;

    public final TextView footerText;

    /**
     * The one text field typed MyTextView rather than TextView, so code using it can call
     * MyTextView's own members without a cast.
     */
    public final MyTextView headerText;

    public final MaterialButton contactButton;

    /**
     * A MaskedEditText, cast explicitly in bind, and paired with phoneLayout, which bind also
     * requires under its own ID.
     */
    public final MaskedEditText phoneField;

    public final MySwitch remoteSwitch;

    public final TextView noteText;

    public final TextView genderText;

    public final TextView workHoursText;

    public final LinearLayout detailsLayout;

    public final TextView addressText;

    public final TextView scheduleText;

    public final TextView requirementsText;

    public final View separatorView;

    public final VacancyAdditionalConditionalsView conditionalsView;

    public final MaterialButton closeButton;

    public final LinearLayout footerLayout;

    public final TextView categoryText;

    public final TextView extraText;

    public final TextView responsibilitiesText;

    public final View dividerView;

    /**
     * Called only from bind, with arguments that have passed their null checks. Many parameters
     * share a type, such as TextView, LinearLayout or MaterialButton, so the compiler accepts a
     * call that swaps two of them. The argument list in bind therefore has to be matched to this
     * parameter list by name, not by type.
     */
    private VacancyDetailBinding(View rootView, TextView titleText, TextView subtitleText,
            LinearLayout detailsLayout, TextView salaryText, TextView locationText,
            TextView employerText, MySwitch urgentSwitch, TextView experienceText,
            MySwitch remoteSwitch, MyEditText descriptionField, TextInputLayout descriptionLayout,
            MySwitch publishSwitch, TextView deadlineText, TextView categoryText,
            NetworkImageViewWithProgress logoImage, FrameLayout mapContainer, TextView scheduleText,
            MyTextView headerText, ImageView heroImage, MaterialButton applyButton,
            MaterialButton saveButton, MaterialButton shareButton, View dividerView,
            TextView ageText, TextView genderText, TextView extraText, Button backButton,
            MaskedEditText phoneField, TextInputLayout phoneLayout, Button callButton,
            MaterialButton contactButton, TextView addressText, TextView workHoursText,
            TextView payText, NestedScrollView contentScroll, LinearLayout sidebarLayout,
            LinearLayout infoLayout, TextView tagsText, MaterialButton editButton,
            View separatorView, TextView statusText, MaterialButton closeButton, MyToolbar toolbar,
            View topDividerView, StaticMapView mapView,
            VacancyAdditionalConditionalsView conditionalsView, LinearLayout benefitsLayout,
            TextView benefitsText, TextView requirementsText, LinearLayout extraLayout,
            TextView responsibilitiesText, LinearLayout questionsLayout,
            VacancyAdditionalConditionalsView questionsView, ListItemLoadingBinding includedBinding,
            LinearLayout footerLayout, LinearLayout bottomLayout, TextView footerText,
            TextView noteText, View statsDivider, LinearLayout statsLayout, TextView viewsStatText,
            TextView responsesStatText, TextView contactsStatText) {
        // Every final field must be assigned exactly once in this body or the class does not
        // compile. The order of the assignments has no effect, since none of them reads another
        // field.
        this.rootView = rootView;
        // The stats fields are assigned first here, although they are last in the parameter list
        // and declared last in the class; only the parameter order has to match the call in bind.
        this.statsDivider = statsDivider;
        this.statsLayout = statsLayout;
        this.viewsStatText = viewsStatText;
        this.responsesStatText = responsesStatText;
        this.contactsStatText = contactsStatText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailsLayout = detailsLayout;
        this.salaryText = salaryText;
        this.locationText = locationText;
        this.employerText = employerText;
        this.urgentSwitch = urgentSwitch;
        this.experienceText = experienceText;
        this.remoteSwitch = remoteSwitch;
        this.descriptionField = descriptionField;
        this.descriptionLayout = descriptionLayout;
        this.publishSwitch = publishSwitch;
        this.deadlineText = deadlineText;
        this.categoryText = categoryText;
        this.logoImage = logoImage;
        this.mapContainer = mapContainer;
        this.scheduleText = scheduleText;
        this.headerText = headerText;
        this.heroImage = heroImage;
        this.applyButton = applyButton;
        this.saveButton = saveButton;
        this.shareButton = shareButton;
        this.dividerView = dividerView;
        this.ageText = ageText;
        this.genderText = genderText;
        this.extraText = extraText;
        this.backButton = backButton;
        this.phoneField = phoneField;
        this.phoneLayout = phoneLayout;
        this.callButton = callButton;
        this.contactButton = contactButton;
        this.addressText = addressText;
        this.workHoursText = workHoursText;
        this.payText = payText;
        this.contentScroll = contentScroll;
        this.infoLayout = infoLayout;
        this.tagsText = tagsText;
        this.editButton = editButton;
        this.separatorView = separatorView;
        this.statusText = statusText;
        this.closeButton = closeButton;
        this.toolbar = toolbar;
        this.topDividerView = topDividerView;
        this.mapView = mapView;
        this.conditionalsView = conditionalsView;
        this.benefitsLayout = benefitsLayout;
        this.benefitsText = benefitsText;
        this.requirementsText = requirementsText;
        this.responsibilitiesText = responsibilitiesText;
        this.questionsLayout = questionsLayout;
        this.questionsView = questionsView;
        this.includedBinding = includedBinding;
        this.footerLayout = footerLayout;
        this.bottomLayout = bottomLayout;
        this.footerText = footerText;
        this.noteText = noteText;
    }

    /**
     * rootView may be any View, since it is never cast. Lookups search below it, so a root that is
     * not a ViewGroup has no children: the first lookup already fails and bind throws naming
     * R.id.titleText. inflate passes the parent it inflated into. The order of the lookups decides
     * which ID is reported when several are missing.
     */
    public static VacancyDetailBinding bind(View rootView) {
        // id is set just before each lookup and never changed after a failed check, so when
        // control leaves the nested ifs it holds the ID that came back null. Example: a layout
        // with titleText, subtitleText and detailsLayout but no salaryText sets id to
        // R.id.salaryText, that check fails, no later ID is assigned, and the message names
        // salaryText.
        int id = R.id.titleText;
        TextView titleText=ViewBindings.findChildViewById((rootView), (id));
        // Each level runs only if the view before it was found, so lookups stop at the first
        // missing ID, and later IDs are not searched on that call.
        if (titleText != null) {
            id = R.id.subtitleText;
            TextView subtitleText=ViewBindings.findChildViewById((rootView), (id));
            if (subtitleText != null) {
                id = R.id.detailsLayout;
                // Each ID is searched from rootView on its own, so where a view is nested in the
                // layout does not matter to bind; only the presence of the ID and the view's class
                // do.
                LinearLayout detailsLayout=ViewBindings.findChildViewById((rootView), (id));
                if (detailsLayout != null) {
                    id = R.id.salaryText;
                    TextView salaryText=ViewBindings.findChildViewById((rootView), (id));
                    if (salaryText != null) {
                        id = R.id.locationText;
                        TextView locationText=ViewBindings.findChildViewById((rootView), (id));
                        if (locationText != null) {
                            id = R.id.employerText;
                            TextView employerText=ViewBindings.findChildViewById((rootView), (id));
                            if (employerText != null) {
                                id = R.id.urgentSwitch;
                                // No explicit cast here, but the generic return type is inferred
                                // from MySwitch, so a view of another class under this ID still
                                // throws ClassCastException on assignment.
                                MySwitch urgentSwitch=ViewBindings.findChildViewById((rootView), (id));
                                if (urgentSwitch != null) {
                                    id = R.id.experienceText;
                                    TextView experienceText=ViewBindings.findChildViewById((rootView), (id));
                                    if (experienceText != null) {
                                        id = R.id.remoteSwitch;
                                        MySwitch remoteSwitch=ViewBindings.findChildViewById((rootView), (id));
                                        if (remoteSwitch != null) {
                                            id = R.id.descriptionField;
                                            // The explicit cast behaves like the inferred ones: a
                                            // wrong class throws ClassCastException here, before
                                            // the null check, so a type mismatch never produces
                                            // the missing-view message.
                                            MyEditText descriptionField = (MyEditText) ViewBindings.findChildViewById((rootView), (id));
                                            if (descriptionField != null) {
                                                id = R.id.descriptionLayout;
                                                // Required separately from descriptionField; a
                                                // layout that holds the field but not this ID fails
                                                // here, and the message names
                                                // R.id.descriptionLayout.
                                                TextInputLayout descriptionLayout=ViewBindings.findChildViewById((rootView), (id));
                                                if (descriptionLayout != null) {
                                                    id = R.id.publishSwitch;
                                                    MySwitch publishSwitch=ViewBindings.findChildViewById((rootView), (id));
                                                    if (publishSwitch != null) {
                                                        id = R.id.deadlineText;
                                                        TextView deadlineText=ViewBindings.findChildViewById((rootView), (id));
                                                        if (deadlineText != null) {
                                                            id = R.id.categoryText;
                                                            TextView categoryText=ViewBindings.findChildViewById((rootView), (id));
                                                            if (categoryText != null) {
                                                                id = R.id.logoImage;
                                                                NetworkImageViewWithProgress logoImage = (NetworkImageViewWithProgress) ViewBindings.findChildViewById((rootView), (id));
                                                                if (logoImage != null) {
                                                                    id = R.id.mapContainer;
                                                                    FrameLayout mapContainer=ViewBindings.findChildViewById((rootView), (id));
                                                                    if (mapContainer != null) {
                                                                        id = R.id.scheduleText;
                                                                        TextView scheduleText=ViewBindings.findChildViewById((rootView), (id));
                                                                        if (scheduleText != null) {
                                                                            id = R.id.headerText;
                                                                            // Cast to MyTextView, a narrower type than the
                                                                            // TextView used for most text views here, so the
                                                                            // layout must use that class under R.id.headerText.
                                                                            MyTextView headerText = (MyTextView) ViewBindings.findChildViewById((rootView), (id));
                                                                            if (headerText != null) {
                                                                                id = R.id.heroImage;
                                                                                // Cast to ImageView, so any ImageView subclass in
                                                                                // the layout passes here.
                                                                                ImageView heroImage = (ImageView) ViewBindings.findChildViewById((rootView), (id));
                                                                                if (heroImage != null) {
                                                                                    id = R.id.applyButton;
                                                                                    MaterialButton applyButton=ViewBindings.findChildViewById((rootView), (id));
                                                                                    if (applyButton != null) {
                                                                                        id = R.id.saveButton;
                                                                                        MaterialButton saveButton=ViewBindings.findChildViewById((rootView), (id));
                                                                                        if (saveButton != null) {
                                                                                            id = R.id.shareButton;
                                                                                            MaterialButton shareButton=ViewBindings.findChildViewById((rootView), (id));
                                                                                            if (shareButton != null) {
                                                                                                id = R.id.dividerView;
                                                                                                // Fetched as plain View, like separatorView and
                                                                                                // topDividerView, so no class check can fail for it.
                                                                                                View dividerView=ViewBindings.findChildViewById((rootView), (id));
                                                                                                if (dividerView != null) {
                                                                                                    id = R.id.ageText;
                                                                                                    TextView ageText=ViewBindings.findChildViewById((rootView), (id));
                                                                                                    if (ageText != null) {
                                                                                                        id = R.id.genderText;
                                                                                                        TextView genderText=ViewBindings.findChildViewById((rootView), (id));
                                                                                                        if (genderText != null) {
                                                                                                            id = R.id.extraText;
                                                                                                            TextView extraText=ViewBindings.findChildViewById((rootView), (id));
                                                                                                            if (extraText != null) {
                                                                                                                id = R.id.backButton;
                                                                                                                Button backButton=ViewBindings.findChildViewById((rootView), (id));
                                                                                                                if (backButton != null) {
                                                                                                                    id = R.id.phoneField;
                                                                                                                    MaskedEditText phoneField = (MaskedEditText) ViewBindings.findChildViewById((rootView), (id));
                                                                                                                    if (phoneField != null) {
                                                                                                                        id = R.id.phoneLayout;
                                                                                                                        // Looked up after phoneField; a layout that has the
                                                                                                                        // field but not this wrapper ID fails here with
                                                                                                                        // R.id.phoneLayout in the message.
                                                                                                                        TextInputLayout phoneLayout=ViewBindings.findChildViewById((rootView), (id));
                                                                                                                        if (phoneLayout != null) {
                                                                                                                            id = R.id.callButton;
                                                                                                                            Button callButton=ViewBindings.findChildViewById((rootView), (id));
                                                                                                                            if (callButton != null) {
                                                                                                                                id = R.id.contactButton;
                                                                                                                                // The only MaterialButton lookup with an explicit
                                                                                                                                // cast; the others rely on inference, which gives
                                                                                                                                // the same ClassCastException on a class mismatch.
                                                                                                                                MaterialButton contactButton = (MaterialButton) ViewBindings.findChildViewById((rootView), (id));
                                                                                                                                if (contactButton != null) {
                                                                                                                                    id = R.id.addressText;
                                                                                                                                    TextView addressText=ViewBindings.findChildViewById((rootView), (id));
                                                                                                                                    if (addressText != null) {
                                                                                                                                        id = R.id.workHoursText;
                                                                                                                                        TextView workHoursText=ViewBindings.findChildViewById((rootView), (id));
                                                                                                                                        if (workHoursText != null) {
                                                                                                                                            id = R.id.payText;
                                                                                                                                            TextView payText=ViewBindings.findChildViewById((rootView), (id));
                                                                                                                                            if (payText != null) {
                                                                                                                                                id = R.id.contentScroll;
                                                                                                                                                NestedScrollView contentScroll = (NestedScrollView) ViewBindings.findChildViewById((rootView), (id));
                                                                                                                                                if (contentScroll != null) {
                                                                                                                                                    id = R.id.sidebarLayout;
                                                                                                                                                    // Required like every lookup in this chain: a layout
                                                                                                                                                    // without R.id.sidebarLayout makes bind throw,
                                                                                                                                                    // naming that ID.
                                                                                                                                                    LinearLayout sidebarLayout=ViewBindings.findChildViewById((rootView), (id));
                                                                                                                                                    if (sidebarLayout != null) {
                                                                                                                                                        id = R.id.infoLayout;
                                                                                                                                                        LinearLayout infoLayout=ViewBindings.findChildViewById((rootView), (id));
                                                                                                                                                        if (infoLayout != null) {
                                                                                                                                                            id = R.id.tagsText;
                                                                                                                                                            TextView tagsText=ViewBindings.findChildViewById((rootView), (id));
                                                                                                                                                            if (tagsText != null) {
                                                                                                                                                                id = R.id.editButton;
                                                                                                                                                                MaterialButton editButton=ViewBindings.findChildViewById((rootView), (id));
                                                                                                                                                                if (editButton != null) {
                                                                                                                                                                    id = R.id.separatorView;
                                                                                                                                                                    View separatorView=ViewBindings.findChildViewById((rootView), (id));
                                                                                                                                                                    if (separatorView != null) {
                                                                                                                                                                        id = R.id.statusText;
                                                                                                                                                                        TextView statusText=ViewBindings.findChildViewById((rootView), (id));
                                                                                                                                                                        if (statusText != null) {
                                                                                                                                                                            id = R.id.closeButton;
                                                                                                                                                                            MaterialButton closeButton=ViewBindings.findChildViewById((rootView), (id));
                                                                                                                                                                            if (closeButton != null) {
                                                                                                                                                                                id = R.id.toolbar;
                                                                                                                                                                                // The view under R.id.toolbar must be a MyToolbar,
                                                                                                                                                                                // or this cast fails before the null check.
                                                                                                                                                                                MyToolbar toolbar = (MyToolbar) ViewBindings.findChildViewById((rootView), (id));
                                                                                                                                                                                if (toolbar != null) {
                                                                                                                                                                                    id = R.id.topDividerView;
                                                                                                                                                                                    View topDividerView=ViewBindings.findChildViewById((rootView), (id));
                                                                                                                                                                                    if (topDividerView != null) {
                                                                                                                                                                                        id = R.id.mapView;
                                                                                                                                                                                        StaticMapView mapView = (StaticMapView) ViewBindings.findChildViewById((rootView), (id));
                                                                                                                                                                                        if (mapView != null) {
                                                                                                                                                                                            id = R.id.conditionalsView;
                                                                                                                                                                                            VacancyAdditionalConditionalsView conditionalsView = (VacancyAdditionalConditionalsView) ViewBindings.findChildViewById((rootView), (id));
                                                                                                                                                                                            if (conditionalsView != null) {
                                                                                                                                                                                                id = R.id.benefitsLayout;
                                                                                                                                                                                                // benefitsLayout and benefitsText are separate
                                                                                                                                                                                                // required IDs. The text does not need to sit inside
                                                                                                                                                                                                // the layout for bind to succeed, since each is
                                                                                                                                                                                                // searched from rootView.
                                                                                                                                                                                                LinearLayout benefitsLayout=ViewBindings.findChildViewById((rootView), (id));
                                                                                                                                                                                                if (benefitsLayout != null) {
                                                                                                                                                                                                    id = R.id.benefitsText;
                                                                                                                                                                                                    TextView benefitsText=ViewBindings.findChildViewById((rootView), (id));
                                                                                                                                                                                                    if (benefitsText != null) {
                                                                                                                                                                                                        id = R.id.requirementsText;
                                                                                                                                                                                                        TextView requirementsText=ViewBindings.findChildViewById((rootView), (id));
                                                                                                                                                                                                        if (requirementsText != null) {
                                                                                                                                                                                                            id = R.id.extraLayout;
                                                                                                                                                                                                            LinearLayout extraLayout=ViewBindings.findChildViewById((rootView), (id));
                                                                                                                                                                                                            if (extraLayout != null) {
                                                                                                                                                                                                                id = R.id.responsibilitiesText;
                                                                                                                                                                                                                TextView responsibilitiesText=ViewBindings.findChildViewById((rootView), (id));
                                                                                                                                                                                                                if (responsibilitiesText != null) {
                                                                                                                                                                                                                    id = R.id.questionsLayout;
                                                                                                                                                                                                                    LinearLayout questionsLayout=ViewBindings.findChildViewById((rootView), (id));
                                                                                                                                                                                                                    if (questionsLayout != null) {
                                                                                                                                                                                                                        id = R.id.questionsView;
                                                                                                                                                                                                                        VacancyAdditionalConditionalsView questionsView = (VacancyAdditionalConditionalsView) ViewBindings.findChildViewById((rootView), (id));
                                                                                                                                                                                                                        if (questionsView != null) {
                                                                                                                                                                                                                            id = R.id.included;
                                                                                                                                                                                                                            // The view under R.id.included is only checked for
                                                                                                                                                                                                                            // null here; its own children are handled by
                                                                                                                                                                                                                            // ListItemLoadingBinding.bind, and any exception
                                                                                                                                                                                                                            // that call throws passes straight out of this
                                                                                                                                                                                                                            // method without reaching the missing-view message
                                                                                                                                                                                                                            // below.
                                                                                                                                                                                                                            View includedView=ViewBindings.findChildViewById((rootView), (id));
                                                                                                                                                                                                                            if (includedView != null) {
                                                                                                                                                                                                                                // Runs before footerLayout and the IDs after it are
                                                                                                                                                                                                                                // checked, so the nested binding is already built on
                                                                                                                                                                                                                                // calls that then fail on a later ID.
                                                                                                                                                                                                                                ListItemLoadingBinding includedBinding=ListItemLoadingBinding.bind(includedView);
                                                                                                                                                                                                                                id = R.id.footerLayout;
                                                                                                                                                                                                                                // footerLayout, bottomLayout and footerText are
                                                                                                                                                                                                                                // checked in that order, so a missing footerLayout
                                                                                                                                                                                                                                // is reported even when footerText is also absent.
                                                                                                                                                                                                                                LinearLayout footerLayout=ViewBindings.findChildViewById((rootView), (id));
                                                                                                                                                                                                                                if (footerLayout != null) {
                                                                                                                                                                                                                                    id = R.id.bottomLayout;
                                                                                                                                                                                                                                    LinearLayout bottomLayout=ViewBindings.findChildViewById((rootView), (id));
                                                                                                                                                                                                                                    if (bottomLayout != null) {
                                                                                                                                                                                                                                        id = R.id.footerText;
                                                                                                                                                                                                                                        TextView footerText=ViewBindings.findChildViewById((rootView), (id));
                                                                                                                                                                                                                                        if (footerText != null) {
                                                                                                                                                                                                                                            id = R.id.noteText;
                                                                                                                                                                                                                                            // Last check of the nested chain; only after it does
                                                                                                                                                                                                                                            // bind move on to the stats block, so a layout
                                                                                                                                                                                                                                            // missing both noteText and a stats view reports
                                                                                                                                                                                                                                            // noteText.
                                                                                                                                                                                                                                            TextView noteText=ViewBindings.findChildViewById((rootView), (id));
                                                                                                                                                                                                                                            if (noteText != null) {
                                                                                                                                                                                                                                                // Every argument is non-null at this point. The
                                                                                                                                                                                                                                                // order must match the constructor's parameter list
                                                                                                                                                                                                                                                // position by position.
                                                                                                                                                                                                                                                // The stats block: its divider, its row and the three counters.
                                                                                                                                                                                                                                                id = R.id.statsDivider;
                                                                                                                                                                                                                                                // Unlike the nested chain, these five lookups run
                                                                                                                                                                                                                                                // one after another without conditions; whether any
                                                                                                                                                                                                                                                // view is absent is judged only afterwards, by the
                                                                                                                                                                                                                                                // ternary and the combined check below.
                                                                                                                                                                                                                                                View statsDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                id = R.id.statsLayout;
                                                                                                                                                                                                                                                LinearLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                id = R.id.viewsStatText;
                                                                                                                                                                                                                                                TextView viewsStatText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                id = R.id.responsesStatText;
                                                                                                                                                                                                                                                TextView responsesStatText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                id = R.id.contactsStatText;
                                                                                                                                                                                                                                                TextView contactsStatText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                // Picks the first missing stats ID in lookup order,
                                                                                                                                                                                                                                                // matching what the nested chain would report.
                                                                                                                                                                                                                                                // Example: statsDivider found, statsLayout and
                                                                                                                                                                                                                                                // viewsStatText both null gives R.id.statsLayout. If
                                                                                                                                                                                                                                                // only contactsStatText is missing, every earlier
                                                                                                                                                                                                                                                // test fails and the last branch names
                                                                                                                                                                                                                                                // R.id.contactsStatText; when all five are found id
                                                                                                                                                                                                                                                // ends there too, but the return below is taken and
                                                                                                                                                                                                                                                // id is not read.
                                                                                                                                                                                                                                                id = statsDivider == null ? R.id.statsDivider : statsLayout == null ? R.id.statsLayout : viewsStatText == null ? R.id.viewsStatText : responsesStatText == null ? R.id.responsesStatText : R.id.contactsStatText;
                                                                                                                                                                                                                                                // Must test the same five variables as the ternary.
                                                                                                                                                                                                                                                // A view added to the ternary but not here would let
                                                                                                                                                                                                                                                // bind return with a null field, and one added here
                                                                                                                                                                                                                                                // but not there would make the message name an ID
                                                                                                                                                                                                                                                // that was found.
                                                                                                                                                                                                                                                if (statsDivider != null && statsLayout != null && viewsStatText != null && responsesStatText != null && contactsStatText != null) {
                                                                                                                                                                                                                                                    // The method's only return; leaving any if without
                                                                                                                                                                                                                                                    // reaching it leads to the throw below.
                                                                                                                                                                                                                                                    return new VacancyDetailBinding(rootView, titleText, subtitleText, detailsLayout, salaryText, locationText, employerText, urgentSwitch, experienceText, remoteSwitch, descriptionField, descriptionLayout, publishSwitch, deadlineText, categoryText, logoImage, mapContainer, scheduleText, headerText, heroImage, applyButton, saveButton, shareButton, dividerView, ageText, genderText, extraText, backButton, phoneField, phoneLayout, callButton, contactButton, addressText, workHoursText, payText, contentScroll, sidebarLayout, infoLayout, tagsText, editButton, separatorView, statusText, closeButton, toolbar, topDividerView, mapView, conditionalsView, benefitsLayout, benefitsText, requirementsText, extraLayout, responsibilitiesText, questionsLayout, questionsView, includedBinding, footerLayout, bottomLayout, footerText, noteText, statsDivider, statsLayout, viewsStatText, responsesStatText, contactsStatText);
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
        // Reached whenever a lookup came back null, in either the nested chain or the stats block.
        // getResourceName gives the ID's full name in package:type/entry form; for example, a
        // layout lacking noteText yields the resource name of R.id.noteText in the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * There is no overload without a parent: the layout is inflated straight into parent, and
     * parent, not the inflated view, becomes the root that bind searches.
     */
    public static VacancyDetailBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A null parent throws NullPointerException with the message "parent" here, before the
        // inflater runs, so nothing is inflated.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root, this two-argument inflate attaches the inflated views to parent,
        // so no addView is needed. Its return value is dropped because bind is handed parent
        // instead.
        inflater.inflate(R.layout.vacancy_detail, parent);
        // Because the search starts at parent, it also covers views that parent held before this
        // call. Parent should contain no other view with any of these IDs, since the lookup could
        // return that view instead of the newly inflated one.
        return bind(parent);
    }

    /**
     * Declared after the methods, like the stats fields below; Java allows a final field anywhere
     * in the class body as long as the constructor assigns it exactly once.
     */
    public final TextView titleText;

    /**
     * salaryText and payText are separate views under R.id.salaryText and R.id.payText, and bind
     * requires both.
     */
    public final TextView salaryText;

    /**
     * The stats fields are set only when all five stats lookups succeeded, so, like the other
     * fields, none of them is null in a built instance.
     */
    public final View statsDivider;

    public final LinearLayout statsLayout;

    public final TextView viewsStatText;

    public final TextView responsesStatText;

    public final TextView contactsStatText;
}
