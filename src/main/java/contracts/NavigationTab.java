package contracts;

/**
 * A view that the home screen puts in place of a tab page; told when it is shown and hidden.
 */
public interface NavigationTab {
    void onShow();

    void onHide();
}
