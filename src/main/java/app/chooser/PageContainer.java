/*
 * Swaps full-screen pages and their optional app bars in and out of a CoordinatorLayout, keeping a
 * back stack of page indices. Pages and headers are looked up by index in pageViews and
 * appBarLayouts, which this class only reads. buildLayout inserts two ViewStubs that the first
 * showPage call replaces. showPage notifies the outgoing and incoming pages, moves activity-result
 * registration to the incoming page and reports the index through selectTabCallback. onBackPressed
 * walks the stack back through showPage, and the notify methods forward map events to the current
 * page when it implements MapCallbacks.
 */
package app.chooser;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.view.BaseBottomNavigationView;

import java.util.ArrayDeque;

import app.callback.ActivityLifecycleListener;
import app.callback.FlagProvider;
import app.callback.MapCallbacks;
import app.callback.ScreenCallbacks;
import app.callback.ValueCallback2;

import maps.wrapper.LatLng;

public class PageContainer {
    private ViewStub headerStub;
    private ViewStub contentStub;

    private View currentPage;
    public ViewGroup rootLayout;
    /**
     * One behavior instance is set on every page, so each page scrolls together with its app bar.
     */
    private final AppBarLayout.ScrollingViewBehavior scrollBehavior = new AppBarLayout.ScrollingViewBehavior();
    /**
     * Stays -1 until the first page is shown, so the first lookup of the previous header returns
     * null.
     */
    public  int currentPageIndex = -1;
    public SparseArray<AppBarLayout> appBarLayouts = new SparseArray<>();
    public SparseArray<View> pageViews = new SparseArray<>();

    private final BaseActivity activity;
    /**
     * Used as a stack: push and poll both work at the head, so the most recently saved index comes
     * back first.
     */
    private final ArrayDeque<Integer> backStack = new ArrayDeque<>();
    private final ValueCallback2<Integer> selectTabCallback;

    public PageContainer(BaseActivity activity, ValueCallback2<Integer> selectBottomTabActionRunnable) {
        this.activity = activity;
        this.selectTabCallback = selectBottomTabActionRunnable;
        buildLayout();
    }

    /**
     * A page that reports it can show a popup consumes the back press. Otherwise, indices of the
     * page already on screen are skipped. For example, with stack [2, 0] while page 2 shows, 2 is
     * dropped and page 0 is shown without being pushed again. Returns false once the stack is
     * empty, leaving the back press to the caller.
     */
    public boolean onBackPressed() {
        if (getCurrentPage() instanceof FlagProvider && ((FlagProvider)getCurrentPage()).canShowPopup()) {
            return true;
        }
        Integer nextIndex = backStack.poll();
        while (nextIndex != null && currentPage == pageViews.get(nextIndex)) {
            nextIndex = backStack.poll();
        }
        if (nextIndex != null) {
            showPage(pageViews.get(nextIndex), null, nextIndex, false);
            selectTabCallback.accept(nextIndex);
            return true;
        }
        return false;
    }

    public View getCurrentPage() {
        return currentPage;
    }

    /**
     * The stubs only reserve a header slot before a content slot. showPage finds each stub by its
     * child index and replaces it, so the header slot always stays in front of the content.
     */
    public void buildLayout() {
        rootLayout = new CoordinatorLayout(activity);
        rootLayout.setFitsSystemWindows(true);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        headerStub = new ViewStub(activity);
        CoordinatorLayout.LayoutParams headerParams = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        rootLayout.addView(headerStub, headerParams);

        ViewStub fixedSpace = new ViewStub(activity);
        CoordinatorLayout.LayoutParams contentParams = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        rootLayout.addView(fixedSpace, contentParams);

        this.contentStub = fixedSpace;
    }

    public void notifyAddressSelected(String searchPlace, String city, String street) {
        if (getCurrentPage() instanceof MapCallbacks) {
            ((MapCallbacks)getCurrentPage()).showAddress(searchPlace, city, street);
        }
    }

    public void notifyDeviceLocation(LatLng deviceLatLng) {
        if (getCurrentPage() instanceof MapCallbacks) {
            ((MapCallbacks)getCurrentPage()).onLocationPicked(deviceLatLng);
        }
    }

    public void notifyPermissionChanged(boolean permissionDenied) {
        if (getCurrentPage() instanceof MapCallbacks) {
            ((MapCallbacks)getCurrentPage()).setLoading(permissionDenied);
        }
    }

    public void notifyLocationSelected(LatLng latLng) {
        if (getCurrentPage() instanceof MapCallbacks) {
            ((MapCallbacks)getCurrentPage()).moveCamera(latLng);
        }
    }

    public void showPage(View nextPage, BaseBottomNavigationView layoutNav, int index, boolean saveToBackStack) {
        // Showing the page already on screen only calls onCancelled on it, and nothing else
        // changes.
        if (currentPage == nextPage) {
            if (currentPage instanceof ScreenCallbacks) {
                ((ScreenCallbacks)currentPage).onCancelled();
            }
            return;
        }
        final View previousPage = currentPage;
        final int prevIndex = currentPageIndex;
        // The outgoing page gets onShown and stops receiving activity results before the switch.
        if (currentPage instanceof ScreenCallbacks) {
            ((ScreenCallbacks)currentPage).onShown();
        }
        if (currentPage instanceof ActivityLifecycleListener) {
            activity.activityResultListeners.remove(currentPage);
        }
        currentPageIndex = index;
        currentPage = nextPage;
        if (saveToBackStack) {
            backStack.push(index);
        }

        // remove the header stub or the previous page's header
        int headerIndex = rootLayout.indexOfChild(headerStub);
        // After the first switch the header stub is gone, so the previous index's header is looked
        // up instead. If neither is present, headerIndex stays -1 and nothing is removed.
        if (headerIndex == -1) {
            headerIndex = rootLayout.indexOfChild(appBarLayouts.get(prevIndex));
        }
        if (headerIndex != -1) {
            rootLayout.removeViewAt(headerIndex);
        }

        // get and add the header
        final AppBarLayout nextHeader = appBarLayouts.get(currentPageIndex);
        if (nextHeader != null && nextHeader.getParent() == null) {
            // An index of -1 appends the header as the last child of the layout.
            rootLayout.addView(nextHeader, headerIndex);
        }

        // remove the content stub or the previous page
        int pageIndex = rootLayout.indexOfChild(contentStub);
        if (pageIndex == -1) {
            pageIndex =rootLayout.indexOfChild(previousPage);
        }
        rootLayout.removeViewAt(pageIndex);

        // get and add content
        if (this.currentPage != null && this.currentPage.getParent() == null) {
            rootLayout.addView(this.currentPage, pageIndex);

            // attach the app bar scrolling behavior to the page
            final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) this.currentPage.getLayoutParams();
            layoutParams.setBehavior(scrollBehavior);
        }

        if (layoutNav != null) {
            // Keeps the bottom navigation drawn above the newly added page.
            layoutNav.bringToFront();
        }

        // The incoming page gets onTimeout and starts receiving activity results.
        if (currentPage instanceof ScreenCallbacks) {
            ((ScreenCallbacks)currentPage).onTimeout();
        }
        if (currentPage instanceof ActivityLifecycleListener) {
            activity.activityResultListeners.add((ActivityLifecycleListener) currentPage);
        }
        // Reported on every switch, whether or not the index was saved to the back stack.
        selectTabCallback.accept(index);
    }
}
