package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.bellalor.core.ui.view.DriverCategoriesView;
import com.bellalor.core.ui.widget.MySwitch;

import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class SwitchesBinding {
    public final MySwitch firstSwitch;

    /**
     * A child LinearLayout found under the switchesLayout id; it is distinct from the root view
     * passed to bind.
     */
    public final LinearLayout layout;

    public final MySwitch secondSwitch;

    public final DriverCategoriesView categoriesView;

    public final MySwitch thirdSwitch;

    public final MySwitch fourthSwitch;

    private SwitchesBinding(LinearLayout rootLayout, MySwitch firstSwitch, LinearLayout layout, MySwitch secondSwitch, DriverCategoriesView categoriesView, MySwitch thirdSwitch, MySwitch fourthSwitch) {
        this.firstSwitch = firstSwitch;
        this.layout = layout;
        this.secondSwitch = secondSwitch;
        this.categoriesView = categoriesView;
        this.thirdSwitch = thirdSwitch;
        this.fourthSwitch = fourthSwitch;
    }

    /**
     * Looks up firstSwitch, switchesLayout, secondSwitch, driverCategories, thirdSwitch and
     * fourthSwitch in that order, each only after the previous one was found. If secondSwitch is
     * missing, i holds secondSwitch when control drops out, and the last three ids are never
     * searched.
     */
    public static SwitchesBinding bind(View root) {
        int i = ViewIds.firstSwitch;
        MySwitch mySwitch = (MySwitch) ViewBindings.findChildViewById(root, i);
        if (mySwitch != null) {
            i = ViewIds.switchesLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root, i);
            if (linearLayout != null) {
                i = ViewIds.secondSwitch;
                MySwitch mySwitch2 = (MySwitch) ViewBindings.findChildViewById(root, i);
                if (mySwitch2 != null) {
                    i = ViewIds.driverCategories;
                    DriverCategoriesView driverCategoriesView = (DriverCategoriesView) ViewBindings.findChildViewById(root, i);
                    if (driverCategoriesView != null) {
                        i = ViewIds.thirdSwitch;
                        MySwitch mySwitch3 = (MySwitch) ViewBindings.findChildViewById(root, i);
                        if (mySwitch3 != null) {
                            i = ViewIds.fourthSwitch;
                            MySwitch mySwitch4 = (MySwitch) ViewBindings.findChildViewById(root, i);
                            if (mySwitch4 != null) {
                                // root is still cast to LinearLayout, so a root of any other type
                                // throws a ClassCastException even when all six children exist.
                                return new SwitchesBinding((LinearLayout) root, mySwitch, linearLayout, mySwitch2, driverCategoriesView, mySwitch3, mySwitch4);
                            }
                        }
                    }
                }
            }
        }
        // The exception names the id left in i, the first missing child.
        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
