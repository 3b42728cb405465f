/*
 * Gathers layout ids for inflation, mostly named exactly as their resources.
 */
package resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class LayoutRes {
    public static final int edit_form = R.layout.edit_form;
    public static final int form_toolbar = R.layout.form_toolbar;
    public static final int item_payment_position = R.layout.item_payment_position;
    /**
     * Field name drops the resource's numeric suffix; search for the suffixed name to find the
     * layout file, as also for toolbar_scroll below.
     */
    public static final int settings = R.layout.settings_2;
    public static final int suffix_input = R.layout.suffix_input;
    public static final int switch_list = R.layout.switch_list;
    public static final int tab_coordinator = R.layout.tab_coordinator;
    public static final int toolbar_scroll = R.layout.toolbar_scroll_2;
}
