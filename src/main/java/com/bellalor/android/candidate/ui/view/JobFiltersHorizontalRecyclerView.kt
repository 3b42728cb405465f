/*
 * Shows a horizontal row of filter chips for a job search and turns taps on them into popup
 * pickers that edit search settings. applySettings stores a clone of the given SearchSettingsModel
 * and builds the chip list from it. It then fills in each chip's label, badge count and selected
 * state and hands the list to FilterAdapter, which diffs it asynchronously. A tapped chip reaches
 * onFilterItemClick through the view tag set in bind. The salary, distance and options pickers
 * then change the stored settings and report them through FilterListener. No chips appear until
 * applySettings has run.
 */
package com.bellalor.android.candidate.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapters.BaseListAdapter
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ButtonBinding
import app.experiments.ExperimentManager
import app.resources3.ColorRes
import app.resources3.IconIds
import app.resources3.PluralIds
import app.resources3.StringRes
import com.bellalor.core.App
import com.bellalor.core.data.local.MetroStation
import com.bellalor.core.data.local.SearchSettingsModel
import com.bellalor.core.data.local.UserRole
import com.bellalor.core.util.ItemPicker
import com.bellalor.core.util.SpanTextBuilder
import com.bellalor.core.util.TextHelper
import com.bellalor.core.util.ViewUtils

/** горизонтальный список фильтров вакансий */
class JobFiltersHorizontalRecyclerView : RecyclerView {
    /**
     * Kotlin runs the property initializers below before either constructor body, so filterAdapter
     * already exists when initView sets it as the adapter.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Created once per view and given a reference to onFilterItemClick, so every chip tap is
     * routed back into this class.
     */
    private val filterAdapter = FilterAdapter(::onFilterItemClick)
    /**
     * Optional; while it is null, picker choices still edit searchSettings but no callback fires.
     */
    private var listener: FilterListener? = null
    /**
     * The clone stored by applySettings. buildFilters and every picker read it, and the salary,
     * distance and options pickers write to it before passing it to onModelChanged. It stays null
     * until applySettings runs.
     */
    private var searchSettings: SearchSettingsModel? = null

    fun setFilterListener(listener: FilterListener?) {
        this.listener = listener
    }

    /**
     * Uses a horizontal, non-reversed linear layout; the adapter holds no items until
     * applySettings submits some.
     */
    fun initView() {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        setBackgroundColor(ContextCompat.getColor(context, ColorRes.filters_background))
        adapter = filterAdapter
    }

    /**
     * Rebuilds the whole chip list on every call. The clone must be stored first because
     * buildFilters reads searchSettings to decide which chips exist, while the labels below come
     * from the argument itself.
     */
    fun applySettings(searchSettingsModel: SearchSettingsModel) {
        searchSettings = searchSettingsModel.clone()
        val filters = buildFilters()
        // Items are finished here before submitItems, because the differ compares them by
        // data-class equality against the previous list.
        filters.forEach { filterItem ->
            when(filterItem.id) {
                //фильтры
                FilterItem.FILTER_ALL -> {
                    // FilterViewHolder.bind shows the count as a badge. For example, filtersCount
                    // 3 gives a highlighted chip with badge 3, and 0 gives a plain, unselected
                    // chip.
                    filterItem.count = searchSettingsModel.filtersCount
                    filterItem.selected = filterItem.count  > 0
                }
                //диапазон зарплаты от
                FilterItem.FILTER_SALARY_FROM -> {
                    // Example: salaryFrom 30000 formats the grouped number into the salary_from_
                    // string and marks the chip selected; 0 keeps the plain salary label and
                    // leaves it unselected.
                    filterItem.text = if (searchSettingsModel.salaryFrom == 0) context.getString(StringRes.salary) else String.format(context.getString(StringRes.salary_from_), TextHelper.formatGrouped(searchSettingsModel.salaryFrom.toDouble()))
                    filterItem.selected = searchSettingsModel.salaryFrom != 0
                }
                //радиус поиска
                FilterItem.FILTER_DISTANCE -> {
                    // The label follows isDistanceSelectedByUser, while the highlight on the next
                    // line follows distance != defaultDistance. A null distance formats as 2000 in
                    // the label.
                    filterItem.text = if (searchSettingsModel.isDistanceSelectedByUser) String.format(App.getInstance().getString(StringRes.km_from_you), (searchSettingsModel.distance
                            ?: 2000).toString()) else context.getString(StringRes.search_radius)
                    filterItem.selected = searchSettingsModel.distance != searchSettingsModel.defaultDistance
                }
                //опции
                FilterItem.FILTER_OPTIONS -> {
                    // c counts the enabled conditions. With minors and part-time on, c = 2, so the
                    // label is the conditions_count plural for 2 and the chip is selected.
                    var c = 0
                    if (searchSettingsModel.isAvailableForMinors) c++
                    if (searchSettingsModel.isNoExperience) c++
                    if (searchSettingsModel.isParttime) c++
                    filterItem.text = if (c == 0) context.getString(StringRes.conditions) else context.resources.getQuantityString(PluralIds.conditions_count, c, c)
                    filterItem.selected = c > 0
                }
                //сортировка
                FilterItem.FILTER_SORT -> {
                    // The chip is selected whenever TextHelper.isEmpty2 reports the sort as
                    // non-empty.
                    filterItem.selected = !TextHelper.isEmpty2(searchSettingsModel.sort)
                }
            }
        }
        // The AsyncListDiffer matches old and new chips by id and re-binds only those whose fields
        // differ.
        filterAdapter.submitItems(filters)
    }

    //построить список фильтров
    private fun buildFilters(): MutableList<FilterItem> {
        // The order of adds is the on-screen order: filters, salary, optional distance,
        // conditions, optional sort. These labels are defaults that applySettings may overwrite.
        val filters = mutableListOf<FilterItem>()

        filters.add(FilterItem(FilterItem.FILTER_ALL, context.getString(StringRes.filters)))
        filters.add(FilterItem(FilterItem.FILTER_SALARY_FROM, context.getString(StringRes.salary)))
        // Distance is left out for remote searches, and also when isOnVacanciesMap is true or
        // null, since only an explicit false adds it.
        if (searchSettings?.remote == true) {
            //не добавляем для удаленки
        } else if (searchSettings?.isOnVacanciesMap == false) {
            filters.add(FilterItem(FilterItem.FILTER_DISTANCE, context.getString(StringRes.search_radius)))
        }
        filters.add(FilterItem(FilterItem.FILTER_OPTIONS, context.getString(StringRes.conditions)))
        // Sort depends only on isOnVacanciesMap being false; remote searches still get it.
        if (searchSettings?.isOnVacanciesMap == false) {
            filters.add(FilterItem(FilterItem.FILTER_SORT, context.getString(StringRes.sort)))
        }
        return filters
    }

    //тап на фильр
    private fun onFilterItemClick(filterItem: FilterItem, anchor: View) {
        // anchor is the tapped chip view and positions the popup. Each picker branch builds
        // PickerItems whose check state and icon mirror the current searchSettings, then shows
        // them with ItemPicker.showPopupMenu.
        when(filterItem.id) {
            //фильтры
            FilterItem.FILTER_ALL -> {
                // Tapping the summary chip opens the filter screen; it opens no picker.
                listener?.onOpenFilters()
            }
            //диапазон зарплаты от
            FilterItem.FILTER_SALARY_FROM -> {
                // Presets are matched by exact salaryFrom equality, so a stored value such as
                // 25000 checks none of the three amounts.
                val popupItems = object : ArrayList<ItemPicker.PickerItem>() {
                    init {
                        // The any option is checked only when hasSalary() returns false; a null
                        // searchSettings leaves it unchecked. Choosing it resets salaryFrom to 0
                        // and salaryPeriod to null.
                        if (searchSettings?.hasSalary() == false) add(ItemPicker.PickerItem(0, context.getString(StringRes.salary_any), true, ContextCompat.getDrawable(context, IconIds.ic_selected), ItemPicker.ItemClickListener { searchSettings?.salaryFrom = 0; searchSettings?.salaryPeriod = null; listener?.onModelChanged(searchSettings) }))
                        else add(ItemPicker.PickerItem(0, context.getString(StringRes.salary_any), false, null, ItemPicker.ItemClickListener { searchSettings?.salaryFrom = 0; searchSettings?.salaryPeriod = null; listener?.onModelChanged(searchSettings) }))
                        // Each preset sets both the amount and a monthly salaryPeriod, then
                        // reports the changed settings.
                        add(ItemPicker.PickerItem(1, context.getString(StringRes.salary_from_20000), searchSettings?.salaryFrom == 20000, if (searchSettings?.salaryFrom == 20000) ContextCompat.getDrawable(context, IconIds.ic_selected) else null, ItemPicker.ItemClickListener { searchSettings?.salaryFrom = 20000; searchSettings?.salaryPeriod = "monthly"; listener?.onModelChanged(searchSettings) }))
                        add(ItemPicker.PickerItem(2, context.getString(StringRes.salary_from_30000), searchSettings?.salaryFrom == 30000, if (searchSettings?.salaryFrom == 30000) ContextCompat.getDrawable(context, IconIds.ic_selected) else null, ItemPicker.ItemClickListener { searchSettings?.salaryFrom = 30000; searchSettings?.salaryPeriod = "monthly"; listener?.onModelChanged(searchSettings) }))
                        add(ItemPicker.PickerItem(3, context.getString(StringRes.salary_from_50000), searchSettings?.salaryFrom == 50000, if (searchSettings?.salaryFrom == 50000) ContextCompat.getDrawable(context, IconIds.ic_selected) else null, ItemPicker.ItemClickListener { searchSettings?.salaryFrom = 50000; searchSettings?.salaryPeriod = "monthly"; listener?.onModelChanged(searchSettings) }))
                    }
                }
                // The selection callback just runs the chosen item's own ItemClickListener.
                ItemPicker.showPopupMenu(anchor, popupItems) { popupItem -> popupItem.listener.onItemSelected(popupItem) }
            }
            //радиус поиска
            FilterItem.FILTER_DISTANCE -> {
                val popupItems = object : ArrayList<ItemPicker.PickerItem>() {
                    init {
                        // Only 5, 15 and 25 are offered, so any other stored distance leaves all
                        // three unchecked. Each choice goes through setDistanceWithSelection with
                        // true before being reported.
                        var selected = searchSettings?.distance == 5
                        add(ItemPicker.PickerItem(0, context.getString(StringRes.distance_5), selected, if (selected) ContextCompat.getDrawable(context, IconIds.ic_selected) else null, ItemPicker.ItemClickListener { searchSettings?.setDistanceWithSelection(5, true); listener?.onModelChanged(searchSettings) }))
                        selected = searchSettings?.distance == 15
                        add(ItemPicker.PickerItem(1, context.getString(StringRes.distance_15), selected, if (selected) ContextCompat.getDrawable(context, IconIds.ic_selected) else null, ItemPicker.ItemClickListener { searchSettings?.setDistanceWithSelection(15, true); listener?.onModelChanged(searchSettings) }))
                        selected = searchSettings?.distance == 25
                        add(ItemPicker.PickerItem(2, context.getString(StringRes.distance_25), selected, if (selected) ContextCompat.getDrawable(context, IconIds.ic_selected) else null, ItemPicker.ItemClickListener { searchSettings?.setDistanceWithSelection(25, true); listener?.onModelChanged(searchSettings) }))
                    }
                }
                ItemPicker.showPopupMenu(anchor, popupItems) { popupItem -> popupItem.listener.onItemSelected(popupItem) }
            }
            //опции
            FilterItem.FILTER_OPTIONS -> {
                val popupItems = object : ArrayList<ItemPicker.PickerItem>() {
                    init {
                        // The any row is checked only when all three flags are false, and picking
                        // it clears all three.
                        val allSelected = searchSettings?.isAvailableForMinors == false && searchSettings?.isNoExperience == false && searchSettings?.isParttime == false
                        add(ItemPicker.PickerItem(0, context.getString(StringRes.conditions_any), allSelected, if (allSelected) ContextCompat.getDrawable(context, IconIds.ic_selected) else null, ItemPicker.ItemClickListener { searchSettings?.isAvailableForMinors = false; searchSettings?.isNoExperience = false; searchSettings?.isParttime = false; listener?.onModelChanged(searchSettings) }))
                        val minorsSelected = searchSettings?.isAvailableForMinors == true
                        // This row and the next two toggle their own flag, since `!= true` turns
                        // true into false and false or null into true. Unlike the salary and
                        // distance options, these are not mutually exclusive.
                        add(ItemPicker.PickerItem(1, context.getString(StringRes.condition_minors), minorsSelected, if (minorsSelected) ContextCompat.getDrawable(context, IconIds.ic_selected) else null, ItemPicker.ItemClickListener { searchSettings?.isAvailableForMinors = searchSettings?.isAvailableForMinors != true; listener?.onModelChanged(searchSettings) }))
                        val expSelected = searchSettings?.isNoExperience == true
                        add(ItemPicker.PickerItem(2, context.getString(StringRes.condition_no_experience), expSelected, if (expSelected) ContextCompat.getDrawable(context, IconIds.ic_selected) else null, ItemPicker.ItemClickListener { searchSettings?.isNoExperience = searchSettings?.isNoExperience != true; listener?.onModelChanged(searchSettings) }))
                        val parttimeSelected = searchSettings?.isParttime == true
                        add(ItemPicker.PickerItem(3, context.getString(StringRes.condition_part_time), parttimeSelected, if (parttimeSelected) ContextCompat.getDrawable(context, IconIds.ic_selected) else null, ItemPicker.ItemClickListener { searchSettings?.isParttime = searchSettings?.isParttime != true; listener?.onModelChanged(searchSettings) }))
                    }
                }
                ItemPicker.showPopupMenu(anchor, popupItems) { popupItem -> popupItem.listener.onItemSelected(popupItem) }
            }
            //сортировка
            FilterItem.FILTER_SORT -> {
                val popupItems = object : ArrayList<ItemPicker.PickerItem>() {
                    init {
                        // Recruiters get no default option.
                        if (!UserRole.isRecruiter())
                            add(ItemPicker.PickerItem(0, context.getString(StringRes.sort_default), TextHelper.isEmpty2(searchSettings?.sort), if (TextHelper.isEmpty2(searchSettings?.sort)) ContextCompat.getDrawable(context, IconIds.ic_selected) else null))
                        // The distance option appears only when getTransliteratedNames returns
                        // null for the selected metro stations.
                        if (MetroStation.getTransliteratedNames(searchSettings?.selectedMetroStations) == null) add(ItemPicker.PickerItem(1, context.getString(StringRes.sort_distance), "distance" == searchSettings?.sort, if ("distance" == searchSettings?.sort) ContextCompat.getDrawable(context, IconIds.ic_selected) else null))
                        // Check marks compare the sort string: empty per isEmpty2 for default,
                        // "distance" and "fresh" for the other two.
                        add(ItemPicker.PickerItem(2, context.getString(StringRes.sort_fresh), "fresh" == searchSettings?.sort, if ("fresh" == searchSettings?.sort) ContextCompat.getDrawable(context, IconIds.ic_selected) else null))
                    }
                }
                // Sort items carry no click handler. Their picker ids (0 default, 1 distance, 2
                // fresh) go to onSortSelected(), not FilterItem ids.
                ItemPicker.showPopupMenu(anchor, popupItems) { popupItem -> listener?.onSortSelected(popupItem.itemId) }
            }
        }
    }

    //адаптер для списка фильтров
    private class FilterAdapter(val onItemClicked: (filterItem: FilterItem, view: View) -> Unit) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {

        /**
         * The size comes from the differ's current list, which stays empty until submitItems has
         * run and its diff has been applied.
         */
        override fun getItemCount(): Int {
            return differ.currentList.size
        }

        /**
         * The click listener is attached once per view holder and reads the item from the view
         * tag, so a recycled view reports whichever item was bound to it last.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
            val bind = ButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            bind.root.setOnClickListener {
                val item = it.tag as FilterItem
                onItemClicked(item, it)
            }
            return FilterViewHolder(bind)
        }

        override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
            // Reads from the differ's list, the same source getItemCount uses, so position and
            // count stay consistent.
            val item = differ.currentList[position]
            holder.bind(item, position)
        }

        class FilterViewHolder(private var binding: ButtonBinding) : BaseListAdapter.BaseViewHolder<FilterItem>(binding.root) {
            override fun bind(item: FilterItem?, position: Int) {
                // The tag must be set here, because the click listener created in
                // onCreateViewHolder relies on it.
                binding.root.tag = item
                val spanBuilder = SpanTextBuilder.create().appendStyledText(item?.text, true, 14f, ContextCompat.getColor(binding.root.context, ColorRes.filter_text))
                // A positive count adds a non-breaking space and a badge; for example, count 2
                // gives the label, a space and a badge reading 2. Otherwise every chip except
                // FILTER_ALL may get an experiment icon.
                if ((item?.count ?: 0) > 0) spanBuilder.appendStyledText(TextHelper.NBSP, false, 14f, 0).appendBadge(binding.root.context, item?.count.toString(), 10, ContextCompat.getColor(binding.root.context, ColorRes.badge_background), ContextCompat.getColor(binding.root.context, ColorRes.badge_text), ViewUtils.dpToPx(4), ViewUtils.dpToPx(4), ViewUtils.dpToPx(3), ViewUtils.dpToPx(4), ViewUtils.dpToPx(3))
                else if (item?.id != FilterItem.FILTER_ALL) {
                    // The bottom-variant experiment wins when both are enabled; -1 means neither
                    // is on, so no icon is added.
                    val icon: Int = if (ExperimentManager.getInstance().isEnabled(ExperimentManager.Experiment.EXP_CANDIDATES_QUICK_FILTERS_BOTTOM)) IconIds.ic_quick_filter_bottom else if (ExperimentManager.getInstance().isEnabled(ExperimentManager.Experiment.EXP_CANDIDATES_QUICK_FILTERS_TOP)) IconIds.ic_quick_filter_top else -1
                    if (icon != -1) spanBuilder.appendDrawable(ContextCompat.getDrawable(itemView.context, icon), 0, null)
                }
                binding.root.text = spanBuilder.build()
                // A null item reads as unselected.
                binding.root.isSelected = item?.selected == true
            }
        }

        /**
         * AsyncListDiffer computes the diff off the main thread and applies it to this adapter
         * when done.
         */
        fun submitItems(items: MutableList<FilterItem>) {
            differ.submitList(items)
        }

        class FilterDiffCallback : DiffUtil.ItemCallback<FilterItem>() {
            override fun areItemsTheSame(
                oldItem: FilterItem,
                newItem: FilterItem
            ): Boolean {
                // Identity is the filter id, so each id appears at most once per list built by
                // buildFilters.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: FilterItem,
                newItem: FilterItem
            ): Boolean {
                // Uses data-class equality over id, text, count and selected, so any change to
                // these re-binds the chip.
                return oldItem == newItem
            }
        }

        /**
         * Passing this adapter lets the differ dispatch its updates to it. Though declared last,
         * it is initialized during construction, before any adapter method can be called.
         */
        private val differ = AsyncListDiffer(this, FilterDiffCallback())
    }

    /**
     * One chip. id is one of the FILTER_ constants below, and applySettings fills in text, count
     * and selected.
     */
    data class FilterItem(
            val id: Int,
            var text: String,
            var count: Int = 0,
            var selected: Boolean = false) {

        companion object {
            const val FILTER_ALL = 0
            const val FILTER_SALARY_FROM = 1
            const val FILTER_DISTANCE = 2
            const val FILTER_OPTIONS = 3
            const val FILTER_SORT = 4
        }
    }

    /**
     * onModelChanged receives the stored searchSettings after a salary, distance or options pick.
     * onOpenFilters comes from the FILTER_ALL chip.
     */
    interface FilterListener {
        fun onSortSelected(id: Int)
        fun onModelChanged(settings: SearchSettingsModel?)
        fun onOpenFilters()
    }
}
