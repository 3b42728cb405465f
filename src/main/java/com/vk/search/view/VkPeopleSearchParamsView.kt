/*
 * Shows the current filters as text above an apply button. Each refresh rewrites that text and
 * then announces the params it holds on the shared bus.
 */
package com.vk.search.view

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.events.SharedSubject
import com.bellalor.android.R
import com.vk.search.VkEventPeopleParamsUpdated
import com.vk.search.models.VkPeopleSearchParams
import search.CloseSearchEvent

/** People-search params: shows the chosen filters; applying sends them to the screen and closes the sheet. */
class VkPeopleSearchParamsView(params: VkPeopleSearchParams, fragment: Fragment) :
    VkBaseSearchParamsView<VkPeopleSearchParams>(params, fragment) {

    private val summaryView = TextView(context)

    init {
        addView(summaryView)
        addView(Button(context).apply {
            setText(R.string.people_search_params_apply)
            setOnClickListener {
                // A copy is sent, so later edits in this view do not reach the params the screen
                // received; the update event goes out before the close event.
                SharedSubject.getInstance().emit(VkEventPeopleParamsUpdated(searchParams.copy(), true))
                SharedSubject.getInstance().emit(CloseSearchEvent())
            }
        })
        refreshViews()
    }

    override fun refreshViews() {
        summaryView.text = searchParams.toDisplayString(context)
        super.refreshViews()
    }
}
