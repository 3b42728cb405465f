package com.vk.search.view

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.events.SharedSubject
import com.vk.superapp.api.dto.common.SearchParams
import search.SearchParamsHolder

/** A view editing a copy of search params; each refresh tells the bus the params it now holds. */
abstract class VkBaseSearchParamsView<T : SearchParams>(
    val searchParams: T,
    fragment: Fragment
) : LinearLayout(fragment.requireContext()) {

    init {
        orientation = VERTICAL
    }

    open fun refreshViews() {
        SharedSubject.getInstance().emit(SearchParamsHolder(searchParams))
    }
}
