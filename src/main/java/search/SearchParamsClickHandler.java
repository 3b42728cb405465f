/*
 * Callback for the search sheet's end button: it resets the child view's search params and redraws
 * the view.
 */
package search;

import android.view.View;

import com.vk.search.view.VkBaseSearchParamsView;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SearchParamsClickHandler extends Lambda implements Function1 {
    final View childView;

    SearchParamsClickHandler(View view) {
        super(1);
        this.childView = view;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // The cast is checked only when a click arrives, so a child view that is not a
        // VkBaseSearchParamsView fails here with ClassCastException, not at construction.
        VkBaseSearchParamsView vkBaseSearchParamsView = (VkBaseSearchParamsView) this.childView;
        vkBaseSearchParamsView.getSearchParams().clear();
        // Runs after clear so the views reflect the now-empty params; in the reverse order they
        // would show stale values.
        vkBaseSearchParamsView.refreshViews();
        return Unit.INSTANCE;
    }
}
