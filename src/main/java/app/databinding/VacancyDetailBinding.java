/*
 * Binds a vacancy detail block: header, name, date, city, salary, metro, experience, description
 * and additional conditions views under a LinearLayout root. inflate builds the layout and bind
 * looks up those nine children by ID in that order, returning typed references once all are found
 * or throwing with the resource name of the first ID that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalor.android.candidate.ui.view.MetroView;
import com.bellalor.core.ui.view.VacancyAdditionalConditionalsView;
import com.bellalor.core.ui.widget.MyTextView;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class VacancyDetailBinding {
    private final LinearLayout rootView;

    public final TextView cityText;

    public final VacancyAdditionalConditionalsView conditionalsView;

    public final MyTextView descriptionText;

    public final TextView experienceText;

    public final TextView headerText;

    public final MetroView metroView;

    public final MyTextView nameText;

    public final TextView salaryText;

    public final TextView dateText;

    /**
     * Argument order matches bind's lookup order, with the root cast again as the final
     * linearLayout argument.
     */
    private VacancyDetailBinding(LinearLayout rootView, TextView headerText, MyTextView nameText,
            TextView dateText, TextView cityText, TextView salaryText, MetroView metroView, TextView experienceText,
            MyTextView descriptionText, VacancyAdditionalConditionalsView conditionalsView,
            LinearLayout linearLayout) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.nameText = nameText;
        this.dateText = dateText;
        this.cityText = cityText;
        this.salaryText = salaryText;
        this.metroView = metroView;
        this.experienceText = experienceText;
        this.descriptionText = descriptionText;
        this.conditionalsView = conditionalsView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater is told not to attach so it returns the vacancy layout root; adding to parent
     * happens here only when attachToParent is true, which then requires parent to be non-null.
     */
    public static VacancyDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds2.vacancyDetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VacancyDetailBinding bind(View rootView) {
        int id;
        // id is set before every lookup, so leaving this block through a break carries the ID of
        // the view that was not found to the throw below.
        missingId: {
            id = ViewIds.vacancyHeader;
            TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = ViewIds.vacancyName;
            MyTextView nameText = (MyTextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ViewIds.vacancyDate;
            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = ViewIds.vacancyCity;
            TextView cityText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cityText == null) {
                break missingId;
            }

            id = ViewIds.vacancySalary;
            TextView salaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (salaryText == null) {
                break missingId;
            }

            // A view under this ID of any class other than MetroView fails the cast with
            // ClassCastException, not the missing-view error.
            id = ViewIds.metroView;
            MetroView metroView = (MetroView) ViewBindings.findChildViewById(rootView, id);
            if (metroView == null) {
                break missingId;
            }

            id = ViewIds.vacancyExperience;
            TextView experienceText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (experienceText == null) {
                break missingId;
            }

            id = ViewIds.vacancyDescription;
            MyTextView descriptionText = (MyTextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = ViewIds.conditionalsView;
            VacancyAdditionalConditionalsView conditionalsView = (VacancyAdditionalConditionalsView) ViewBindings.findChildViewById(rootView, id);
            if (conditionalsView == null) {
                break missingId;
            }

            // The root fills this argument directly, without a lookup, so it adds no failure case
            // beyond the LinearLayout cast.
            LinearLayout linearLayout = (LinearLayout) rootView;

            return new VacancyDetailBinding((LinearLayout) rootView, headerText, nameText, dateText, cityText, salaryText, metroView, experienceText, descriptionText, conditionalsView, linearLayout);
        }
        // Example: if the header and name exist but the date does not, id equals
        // ViewIds.vacancyDate and its resource name completes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
