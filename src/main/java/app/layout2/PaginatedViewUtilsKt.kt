/*
 * Extension functions that decorate and pad a RecyclerPaginatedView. installDecoration builds a
 * RecyclerHelper from the adapter or a given factory, sets its offsets and holds it in a tag until
 * the list is ready. It then applies the tablet-only side padding and returns the helper.
 */
package app.layout2

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.doOnReady
import com.vk.core.util.DensityUtils
import com.vk.lists.AdapterWrapper
import com.vk.lists.BlockTypeProvider
import com.vk.lists.RecyclerPaginatedView
import decoration.RecyclerHelper

fun RecyclerPaginatedView.installDecoration(factory: RecyclerHelperFactory? = null): RecyclerHelper {
    val isTablet = DensityUtils.isTablet(recyclerView.getContext())
    
    val helper = if (factory == null) {
        // Unwraps an AdapterWrapper so the cast sees the inner adapter; the cast throws if that
        // adapter is not a BlockTypeProvider.
        var adapter = getRecyclerView().getAdapter()
        if (adapter is AdapterWrapper) {
            adapter = adapter.wrapped
        }
        RecyclerHelper(getRecyclerView(), adapter as BlockTypeProvider, !isTablet)
    } else {
        factory.createHelper(getRecyclerView(), !isTablet)
    }
    
    val spacing = DensityUtils.dpToPx(2.0f)
    val divider = DensityUtils.dpToPx(3.0f)
    val padding = if (isTablet) DensityUtils.dpToPx(8.0f) else 0
    helper.setOffsets(spacing, divider, padding, 0)
    
    // The decoration waits in a tag and is attached to the list later, then the tag is cleared.
    setTag(388576741, helper)
    getRecyclerView().doOnReady {
        // Reads the tag when the callback runs, so if this is called again first, the newest
        // helper is attached and later callbacks find null.
        val oldHelper = getTag(388576741) as RecyclerView.ItemDecoration?
        oldHelper?.let {
            setItemDecoration(it)
            setTag(388576741, null)
        }
    }
    
    applyResponsivePadding(getRecyclerView().getContext())
    return helper
}

fun RecyclerPaginatedView.applyResponsivePadding(context: Context) {
    val screenWidthDp = context.getResources().getConfiguration().screenWidthDp
    // On tablets, half of the width beyond 924dp (at least 16dp) goes to each side.
    val horizontalPadding = if (DensityUtils.isTablet(context)) {
        // Example: 1280dp gives (1280-924)/2 = 178dp per side, while anything below 957dp gets the
        // 16dp floor.
        DensityUtils.dpToPxInt(Math.max(16, (screenWidthDp - 924) / 2))
    } else {
        0
    }
    getRecyclerView().setScrollBarStyle(33554432)
    getRecyclerView().setClipToPadding(false)
    getRecyclerView().setPadding(horizontalPadding, 0, horizontalPadding, 0)
}
