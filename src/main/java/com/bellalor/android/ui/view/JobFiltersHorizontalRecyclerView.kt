/*
 * Shows a horizontal row of quick-filter chips for a job search and turns taps on them into edits
 * of a shared SearchSettingsModel. setupItems runs from both constructors and fills a private
 * FilterAdapter with chips whose ids 0 to 4 pick the action in the click handler: reset, salary,
 * radius, conditions or sort. The salary, radius and conditions popups change the model held from
 * setData in place and pass it to OnFilterChangeListener.onSettingsChanged. The sort popup only
 * reports the chosen option id. The chips never refresh themselves after a change, so the caller
 * must pass the resulting settings to updateItems, which rewrites labels, badges and selection and
 * shows or hides the radius chip.
 */
package com.bellalor.android.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellalor.android.App
import com.bellalor.android.R
import com.bellalor.android.config.experiments.ExperimentManager
import com.bellalor.android.data.local.MetroStation
import com.bellalor.android.data.local.SearchSettingsModel
import com.bellalor.android.databinding.ItemFilterBinding
import com.bellalor.android.recycler.adapter.BaseAdapter
import com.bellalor.android.util.DimenUtils
import com.bellalor.android.util.PopupMenuHelper
import com.bellalor.android.util.PopupMenuHelper.PopupItem
import com.bellalor.android.util.SpannableBuilder
import com.bellalor.android.util.StringUtils

class JobFiltersHorizontalRecyclerView: RecyclerView {

    /**
     * Kotlin runs the property initializers below before either constructor body, so adapter and
     * radiusItem already exist when setupItems runs here.
     */
    constructor(context: Context) : super(context){
        setupItems()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupItems()
    }

    private var listener: OnFilterChangeListener? = null
    private val adapter = FilterAdapter()
    private var searchSettings: SearchSettingsModel? = null
    /**
     * Kept as a field so that updateItems can remove this same instance from the adapter and put
     * it back at index 2; its id 2 routes taps to the radius popup.
     */
    private val radiusItem = FilterItem(2, context.getString(R.string.search_radius))

    /**
     * Only stores the references and redraws nothing, so chip labels keep their defaults until
     * updateItems is called. Before this runs, taps reach a null listener and the popups show no
     * checked option.
     */
    fun setData(searchSettings: SearchSettingsModel?, listener: OnFilterChangeListener?) {
        this.searchSettings = searchSettings
        this.listener = listener
    }

    /**
     * The order of the addItem calls sets the initial chip order, which updateItems depends on
     * when it reinserts the radius chip at index 2.
     */
    fun setupItems() {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))

        adapter.addItem(FilterItem(0, context.getString(R.string.filters)), true)
        adapter.addItem(FilterItem(1, context.getString(R.string.salary)), true)
        adapter.addItem(radiusItem, true)
        adapter.addItem(FilterItem(3, context.getString(R.string.conditions)), true)
        adapter.addItem(FilterItem(4, context.getString(R.string.sort)), true)

        setAdapter(adapter)

        // Each popup is rebuilt from the current searchSettings on every tap, so its check marks
        // reflect the latest in-place edits. The checked flag and the check icon of each option
        // use the same test.
        adapter.setOnItemClickListener { view, item ->
            when(item?.id) {
                0 -> {
                    listener?.onReset()
                }
                1 -> {
                    // Tests such as hasSalary == false are false when searchSettings is null, so
                    // with no model set no salary option is checked.
                    PopupMenuHelper.show(view, ArrayList<PopupItem>().apply {
                        add(
                            PopupItem(
                                0,
                                context.getString(R.string.any_salary),
                                searchSettings?.hasSalary == false,
                                if (searchSettings?.hasSalary == false) {
                                    ContextCompat.getDrawable(context, R.drawable.ic_check_vector)
                                } else {
                                    null
                                },
                                {
                                    clearSalaryFilter(it)
                                }
                            )
                        )
                        // Each option's lambda is its PopupItem callback; onSalaryItemClick only
                        // invokes it, so the lambda alone decides the edit.
                        add(PopupItem(1, context.getString(R.string.salary20), searchSettings?.salaryFrom == 20000, if (searchSettings?.salaryFrom == 20000) ContextCompat.getDrawable(context, R.drawable.ic_check_vector) else null, {
                            setSalary20(it)
                        }))
                        add(PopupItem(2, context.getString(R.string.salary30), searchSettings?.salaryFrom == 30000, if (searchSettings?.salaryFrom == 30000) ContextCompat.getDrawable(context, R.drawable.ic_check_vector) else null, {
                            setSalary30(it)
                        }))
                        add(PopupItem(3, context.getString(R.string.salary50), searchSettings?.salaryFrom == 50000, if (searchSettings?.salaryFrom == 50000) ContextCompat.getDrawable(context, R.drawable.ic_check_vector) else null, {
                            setSalary50(it)
                        }))
                    }) {
                        onSalaryItemClick(it)
                    }
                }
                2 -> {
                    PopupMenuHelper.show(view, ArrayList<PopupItem>().apply {
                        add(PopupItem(0, context.getString(R.string.filter_radius_5km), searchSettings?.distance == 5, if (searchSettings?.distance == 5) ContextCompat.getDrawable(context, R.drawable.ic_check_vector) else null, {
                            setRadius5(it)
                        }))
                        add(PopupItem(1, context.getString(R.string.filter_radius_15km), searchSettings?.distance == 15, if (searchSettings?.distance == 15) ContextCompat.getDrawable(context, R.drawable.ic_check_vector) else null, {
                            setRadius15(it)
                        }))
                        add(PopupItem(2, context.getString(R.string.filter_radius_25km), searchSettings?.distance == 25, if (searchSettings?.distance == 25) ContextCompat.getDrawable(context, R.drawable.ic_check_vector) else null, {
                            setRadius25(it)
                        }))
                    }) {
                        onRadiusItemClick(it)
                    }
                }
                3 -> {
                    PopupMenuHelper.show(view, ArrayList<PopupItem>().apply {
                        // "Any" is checked only when all three condition flags are false; with
                        // under-18 on, it is unchecked and the under-18 line is checked instead.
                        add(PopupItem(0, context.getString(R.string.any_conditions), searchSettings?.availableForMinors == false && searchSettings?.noExperience == false && searchSettings?.parttime == false, if (searchSettings?.availableForMinors == false && searchSettings?.noExperience == false && searchSettings?.parttime == false) ContextCompat.getDrawable(context, R.drawable.ic_check_vector) else null, {
                            clearConditions(it)
                        }))
                        add(PopupItem(1, context.getString(R.string.condition_under_18), searchSettings?.availableForMinors == true, if (searchSettings?.availableForMinors == true) ContextCompat.getDrawable(context, R.drawable.ic_check_vector) else null, {
                            toggleUnder18(it)
                        }))
                        add(PopupItem(2, context.getString(R.string.condition_no_experience), searchSettings?.noExperience == true, if (searchSettings?.noExperience == true) ContextCompat.getDrawable(context, R.drawable.ic_check_vector) else null, {
                            toggleNoExperience(it)
                        }))
                        add(PopupItem(3, context.getString(R.string.parttime_work_), searchSettings?.parttime == true, if (searchSettings?.parttime == true) ContextCompat.getDrawable(context, R.drawable.ic_check_vector) else null, {
                            toggleParttime(it)
                        }))
                    }) {
                        onConditionsItemClick(it)
                    }
                }
                // Sort options carry no callbacks; onRelevantItemClick reports the PopupItem id,
                // which is fixed at 0, 1 or 2, so the listener gets 2 for the freshness option
                // even when option 1 is left out.
                4 -> {
                    PopupMenuHelper.show(view, ArrayList<PopupItem>().apply {
                        add(PopupItem(0, context.getString(R.string.tab_relevant_vacancy), StringUtils.isRelevant(searchSettings?.sort), if (StringUtils.isRelevant(searchSettings?.sort)) ContextCompat.getDrawable(context, R.drawable.ic_check_vector) else null))
                        // The distance sort is offered only when
                        // MetroStation.getTransliteratedNames returns null for the selected
                        // stations.
                        if(MetroStation.getTransliteratedNames(searchSettings?.metroStations) == null){
                            add(PopupItem(1, context.getString(R.string.tab_remoteness_vacancy), "distance" == searchSettings?.sort, if ("distance" == searchSettings?.sort) ContextCompat.getDrawable(context, R.drawable.ic_check_vector) else null))
                        }
                        add(PopupItem(2, context.getString(R.string.tab_on_novelty_vacancy), "fresh" == searchSettings?.sort, if ("fresh" == searchSettings?.sort) ContextCompat.getDrawable(context, R.drawable.ic_check_vector) else null))

                    }) {
                        onRelevantItemClick(it)
                    }
                }
            }

        }
    }

    /**
     * Stores the new model and rewrites each chip from it, using the same ids as the click handler
     * in setupItems.
     */
    fun updateItems(searchSettings: SearchSettingsModel) {
        this.searchSettings = searchSettings
        if (adapter.items != null) {
             // The radius chip is kept only when remote is not true and the search is not saved;
             // otherwise it is removed.
             if (searchSettings.remote != true && !searchSettings.isSearchSaved) {
                 // Example: after a removal the items are ids 0, 1, 3 and 4, so the count of 4
                 // passes the check and the chip returns at index 2, restoring the setupItems
                 // order. The indexOf check stops it from being inserted twice.
                 if (adapter.indexOf(radiusItem) == -1 && adapter.getItemsCount() > 2) {
                     adapter.insertItem(2, radiusItem, true)
                 }
             } else {
                 adapter.removeItem(radiusItem)
             }

            for (item in adapter.items) {
                // The data class copy records id, text, count and selected before the changes
                // below, so the comparison at the end detects real changes.
                val itemOld = item?.copy()
                when(item?.id) {
                    0 -> {
                        // A positive count makes FilterViewHolder.bind draw a badge instead of an
                        // arrow icon.
                        item.count = searchSettings.filtersCount
                        item.selected = item.count > 0
                    }
                    1 -> {
                        // Example: salaryFrom 30000 gives the salary_from_ text filled with the
                        // StringUtils.formatSalary output; 0 restores the plain label and clears
                        // the selection.
                        item.text = if (searchSettings.salaryFrom == 0) context.getString(R.string.salary) else String.format(context.getString(R.string.salary_from_), StringUtils.formatSalary(searchSettings.salaryFrom))
                        item.selected = searchSettings.salaryFrom != 0
                    }
                    2 -> {
                        // The km label appears only when distanceIsSelectedByUser is true, and a
                        // null distance is shown as 2000. This string is read through
                        // App.getInstance() rather than the view's context.
                        item.text = if (searchSettings.distanceIsSelectedByUser())
                            String.format(App.getInstance().getString(R.string.km_from_you), (searchSettings.distance ?: 2000).toString())
                        else
                            context.getString(R.string.search_radius)
                        // A null distance always counts as selected, and so does any value that
                        // differs from defaultDistance.
                        item.selected = searchSettings.distance == null || searchSettings.distance != searchSettings.defaultDistance
                    }
                    3 -> {
                        // Example: under-18 and part-time on with no-experience off gives 2, so
                        // the label is the plural string for 2 and the chip is selected.
                        val conditionsCount = (if(searchSettings.availableForMinors) 1 else 0) + (if(searchSettings.noExperience) 1 else 0) + (if(searchSettings.parttime) 1 else 0)
                        item.text = if(conditionsCount == 0)
                            context.getString(R.string.conditions)
                        else
                            context.resources.getQuantityString(R.plurals.condition_count_plurals, conditionsCount, conditionsCount)
                        item.selected = conditionsCount > 0
                    }
                    4 -> {
                        // The sort chip's text never changes; it is highlighted whenever
                        // StringUtils.isRelevant returns false for the sort.
                        item.selected = !StringUtils.isRelevant(searchSettings.sort)
                    }
                }

                // Only changed items are pushed to the adapter; unchanged chips are left alone.
                if(itemOld != item) {
                    adapter.updateItem(item, false)
                }
            }
        }
    }

    /**
     * A salaryFrom of 0 is what updateItems treats as no salary filter. Like the other handlers,
     * this one edits the shared model in place and passes that same object to the listener, even
     * when it is null.
     */
    private fun clearSalaryFilter(popupItem: PopupItem){
        searchSettings?.salaryFrom = 0
        searchSettings?.salaryPeriod = null
        listener?.onSettingsChanged(searchSettings)
    }

    private fun setSalary20(popupItem: PopupItem){
        // The preset handlers set both the amount and a monthly period. salaryFrom must equal
        // 20000, 30000 or 50000 exactly for the popup to check an option again.
        searchSettings?.salaryFrom = 20000
        searchSettings?.salaryPeriod = "monthly"
        listener?.onSettingsChanged(searchSettings)
    }

    private fun setSalary30(popupItem: PopupItem){
        searchSettings?.salaryFrom = 30000
        searchSettings?.salaryPeriod = "monthly"
        listener?.onSettingsChanged(searchSettings)
    }

    private fun setSalary50(popupItem: PopupItem){
        searchSettings?.salaryFrom = 50000
        searchSettings?.salaryPeriod = "monthly"
        listener?.onSettingsChanged(searchSettings)
    }

    /**
     * Clearing all three flags checks the "any conditions" option and drops the conditions chip
     * count to 0.
     */
    private fun clearConditions(popupItem: PopupItem){
        searchSettings?.availableForMinors = false
        searchSettings?.noExperience = false
        searchSettings?.parttime = false
        listener?.onSettingsChanged(searchSettings)
    }

    private fun toggleUnder18(popupItem: PopupItem){
        // Each toggle flips the current flag, so tapping a checked condition unchecks it.
        // Conditions combine, unlike the salary and radius presets.
        searchSettings?.let {  it.availableForMinors = !it.availableForMinors }
        listener?.onSettingsChanged(searchSettings)
    }

    private fun toggleNoExperience(popupItem: PopupItem){
        searchSettings?.let {  it.noExperience = !it.noExperience }
        listener?.onSettingsChanged(searchSettings)
    }

    private fun toggleParttime(popupItem: PopupItem){
        searchSettings?.let {  it.parttime = !it.parttime }
        listener?.onSettingsChanged(searchSettings)
    }

    private fun setRadius5(popupItem: PopupItem){
        // Passes true together with the distance; the next time the radius popup opens, it checks
        // 5, 15 or 25 against distance.
        searchSettings?.setDistanceAndUserFlag(5, true)
        listener?.onSettingsChanged(searchSettings)
    }

    private fun setRadius15(popupItem: PopupItem){
        searchSettings?.setDistanceAndUserFlag(15, true)
        listener?.onSettingsChanged(searchSettings)
    }

    private fun setRadius25(popupItem: PopupItem){
        searchSettings?.setDistanceAndUserFlag(25, true)
        listener?.onSettingsChanged(searchSettings)
    }

    /**
     * The salary, radius and conditions popups dispatch through the item's own callback, unlike
     * the sort popup.
     */
    private fun onSalaryItemClick(popupItem: PopupItem) {
        popupItem.callback.onClick(popupItem)
    }


    private fun onRadiusItemClick(popupItem: PopupItem) {
        popupItem.callback.onClick(popupItem)

    }

    private fun onConditionsItemClick(popupItem: PopupItem) {
        popupItem.callback.onClick(popupItem)
    }

    /**
     * Reports the option id instead of changing the model, so applying the sort is left to the
     * listener.
     */
    private fun onRelevantItemClick(popupItem: PopupItem) {
        listener?.onFilterIdSelected(popupItem.id)
    }

    /**
     * Data class equality over all four fields is what the change check in updateItems compares;
     * text, count and selected are changed in place there.
     */
    data class FilterItem(val id: Int, var text: String, var count: Int = 0, var selected: Boolean = false) {
        companion object
    }

    private class FilterAdapter: BaseAdapter<FilterItem, FilterAdapter.FilterViewHolder>() {

        class FilterViewHolder(private val binding: ItemFilterBinding): BaseAdapter.BaseViewHolder<FilterItem>(binding.root) {
            override fun bind(item: FilterItem?, position: Int) {
                val text = SpannableBuilder.create().apply {
                    append(item?.text, true, 14f, ContextCompat.getColor(binding.root.context, R.color.black))
                    // A null item counts as 0. With a count, the label is followed by a separator
                    // and a pink badge showing the number, and no arrow is drawn.
                    if(item?.count ?: 0 > 0) {
                        append(StringUtils.SEPARATOR, false, 14f, 0)
                        badge(binding.root.context, item?.count.toString(), 10, ContextCompat.getColor(binding.root.context, R.color.pink_text), ContextCompat.getColor(binding.root.context, R.color.white_text), DimenUtils.dpToPx(4), DimenUtils.dpToPx(4), DimenUtils.dpToPx(3), DimenUtils.dpToPx(4), DimenUtils.dpToPx(3))
                    } else if (item?.id != 0) { // без счётчика: все, кроме фильтров, показывают иконку стрелки, если включён эксперимент
                        var resId = -1
                        // If both experiment flags are on, the bottom variant's up arrow wins;
                        // with neither, resId stays -1 and no icon is added.
                        if(ExperimentManager.getInstance().isEnabled(ExperimentManager.Flag.EXP_CANDIDATES_QUICK_FILTERS_BOTTOM)) {
                            resId = R.drawable.ic_arrow_up_vector
                        } else if(ExperimentManager.getInstance().isEnabled(ExperimentManager.Flag.EXP_CANDIDATES_QUICK_FILTERS_TOP)) {
                            resId = R.drawable.ic_arrow_down_vector
                        }
                        if(resId != -1) {
                            icon(ContextCompat.getDrawable(itemView.context, resId), 0, null)
                        }
                    }
                }.build()
                binding.root.text = text
                // Sets the view's selected state from the flag computed in updateItems; a null
                // item is unselected.
                binding.root.isSelected = item?.selected == true
            }
        }

        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
            val binding = ItemFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FilterViewHolder(binding)
        }
    }

    /**
     * onReset comes from chip 0, onSettingsChanged comes after salary, radius or conditions edits
     * with the changed model, and onFilterIdSelected comes with a sort option id from 0 to 2.
     */
    interface OnFilterChangeListener {
        fun onReset()
        fun onSettingsChanged(searchSettings: SearchSettingsModel?)
        fun onFilterIdSelected(id: Int)
    }
}
