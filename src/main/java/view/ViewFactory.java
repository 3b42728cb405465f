/*
 * Contract for producing a Banner of a given View type from a Context.
 */
package view;

import android.content.Context;
import android.view.View;

public interface ViewFactory<V extends View> {
   Banner<V> createView(Context context);
}
