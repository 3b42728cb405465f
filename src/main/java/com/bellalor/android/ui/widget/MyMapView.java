/*
 * Map view whose every constructor passes its context through a check that swaps in the
 * application context when the given context lacks resources or a configuration. The swap only
 * happens if the application context does have them; otherwise the given context is used as is.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;

public class MyMapView extends MapView {

    private void init() {
    }

    public MyMapView(Context context, AttributeSet attrs) {
        super(safeContext(context), attrs);
        init();
    }

    public MyMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(safeContext(context), attrs, defStyleAttr);
        init();
    }

    public MyMapView(Context context, GoogleMapOptions options) {
        super(safeContext(context), options);
        init();
    }

    /**
     * @return true если pеcурсов нет
     */
    private static boolean isResourcesMissing(Context context) {
        // True when the context is null, has no resources, or its resources have no configuration.
        return context == null || context.getResources() == null || context.getResources().getConfiguration() == null;
    }

    private static Context safeContext(Context context) {
        // Falls back to the application context only when that context passes the check; otherwise
        // the original context is returned unchanged.
        if (isResourcesMissing(context) && !isResourcesMissing(context.getApplicationContext())) {
            return context.getApplicationContext();
        }
        return context;
    }

}
