package view;

import android.view.View;

/**
 * A holder of a lazily made view, written from its callers in this package (BaseView, ViewFactory):
 * only getView is called.
 */
public interface Banner<V extends View> {

    V getView();
}
