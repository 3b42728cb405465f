/*
 * Base for a list view that switches between its list and three state views. A subclass supplies
 * listView and applyLayout and calls addStateViews. Because addStateViews ends in showList, which
 * reads listView, the call must come once listView is set. showOnly makes the chosen view VISIBLE
 * and the other three GONE. setLayoutType returns a builder whose build() passes the type to
 * applyLayout.
 */
package com.vk.lists

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.bellalor.android.R

/** A list with a loading, an empty and an error state; one of the four shows at a time. */
abstract class AbstractPaginatedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    enum class LayoutType { LINEAR }

    inner class LayoutBuilder(private val type: LayoutType) {
        fun build() = applyLayout(type)
    }

    /**
     * These views are created with the object but are not children until addStateViews adds them.
     */
    val loadingView = ProgressBar(context)
    val emptyView = stateText(R.string.paginated_view_empty)
    val errorView = stateText(R.string.paginated_view_error)

    protected abstract val listView: View

    protected abstract fun applyLayout(type: LayoutType)

    fun setLayoutType(type: LayoutType): LayoutBuilder = LayoutBuilder(type)

    protected fun addStateViews() {
        addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(emptyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(errorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        showList()
    }

    fun showLoading() = showOnly(loadingView)

    fun showEmpty() = showOnly(emptyView)

    fun showError() = showOnly(errorView)

    fun showList() = showOnly(listView)

    private fun showOnly(view: View) {
        // GONE rather than INVISIBLE, so hidden views take no room in layout.
        for (v in listOf(listView, loadingView, emptyView, errorView)) {
            v.visibility = if (v === view) View.VISIBLE else View.GONE
        }
    }

    private fun stateText(textRes: Int) = TextView(context).apply {
        gravity = Gravity.CENTER
        setText(textRes)
    }
}
