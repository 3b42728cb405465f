/*
 * Exposes the R.id.view resource id as a plain static constant.
 */
package app.resources2;

public final class ResourceIds {

    public static final int viewId = R.id.view;

}
