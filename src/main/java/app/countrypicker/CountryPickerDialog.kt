/*
 * Shows a country list, passed in through the fragment arguments, as a full-height bottom sheet.
 * Countries are grouped under letter headers and filtered by a search field, and tapping a row
 * dismisses the sheet and emits the chosen value through CountryHolder. newInstance packs the list
 * into a Bundle, and onCreate unpacks it and builds the items and adapter. onCreateView creates
 * the search view, which onViewCreated then subscribes to, alongside wiring the toolbar, the
 * recycler and the keyboard listener. onDestroyView releases the subscription and the listener
 * that onViewCreated set up.
 */
package app.countrypicker

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.context.AuthSdk
import app.auth.errors.ImeHeightTracker
import app.auth.errors.ViewUtils
import app.auth.resources.R
import app.events.TextChangeData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.core.extensions.CollectionExtKt
import com.vk.core.extensions.ContextExtensions
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.internal.core.ui.search.BaseVkSearchView
import io.reactivex.rxjava3.disposables.Disposable
import ui.ContextThemeKt

internal class CountryPickerDialog : BottomSheetDialogFragment() {

    private lateinit var toolbar: Toolbar
    private lateinit var searchView: BaseVkSearchView

    private lateinit var searchDisposable: Disposable
    private lateinit var adapter: SlotStateUtils
    private lateinit var items: MutableList<CountryListItem>

    private var hostContext: Context? = null

    /**
     * Returns the themed wrapper stored in onAttach, so requireContext() and other uses inside the
     * fragment see the app theme; it is null again after onDetach.
     */
    override fun getContext(): Context? {
        return hostContext
    }

    override fun getTheme(): Int {
        return R.style.VkExternalAuthLibTheme_CountryPicker_Dialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet is expanded from the show listener, once the dialog is displayed and its sheet
        // view can be looked up.
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.setOnShowListener { dialogInterface ->
                expandBottomSheet(dialogInterface)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostContext = ContextThemeKt.withAppTheme(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "countries" argument is required and the !! throws without it, so the fragment must
        // be built through newInstance or with that key set.
        val list = getCountries(requireArguments())
        items = ArrayList()
        items.clear()
        // A letter header is inserted each time the first letter of the country changes
        var currentCode: Char? = null
        for (country in list) {
            // Each name must be non-empty, because indexing the first character of an empty name
            // throws.
            val code = country.name[0]
            // Headers only group correctly for a list sorted by name: for Austria, Belgium,
            // Albania the items are A, Austria, B, Belgium, A, Albania.
            if (currentCode == null || code != currentCode) {
                currentCode = code
                items.add(CharItem(code))
            }
            items.add(CountryItem(country))
        }
        // The row callback dismisses the sheet first and then emits the picked value.
        adapter = SlotStateUtils(items) { value ->
            dismiss()
            CountryHolder.getCountries().emit(value)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(null)
        val root = inflater.inflate(R.layout.dialog_country_picker, container, false)
        searchView = AuthSdk.instance.requestBuilder.createSearchView(inflater.context).apply {
            isVoiceInputEnabled = false
        }
        // The layout's placeholder is swapped for the search view built by AuthSdk, and the !!
        // throws if the layout lacks that id.
        root.findViewById<VKPlaceholderView>(R.id.placeholder)!!.replaceWith(searchView)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops query events from reaching the adapter after the view is gone, and
        // onViewCreated assigns a new subscription each time the view is rebuilt.
        searchDisposable.dispose()
        // Removes the observer added in onViewCreated, so onImeHidden cannot touch a searchView
        // whose view was destroyed.
        ImeHeightTracker.instance.removeObserver(searchListener)
    }

    override fun onDetach() {
        super.onDetach()
        hostContext = null
    }

    override fun onResume() {
        super.onResume()
        // Light navigation-bar mode is turned on only when the window's current navigation bar
        // color counts as light.
        dialog?.window?.let { window ->
            ViewUtils.instance.setLightNavigationBar(window, ViewUtils.instance.isLightColor(window.navigationBarColor))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)!!
        // Every query event from the search view, observed with a 300 ms argument, refilters the
        // adapter with the current text.
        searchDisposable = searchView.observeQueryChangeEvents(300L, true).subscribe { event ->
            onQueryChanged(event)
        }
        toolbar.setTitleTextAppearance(requireContext(), R.style.VkExternalAuthLibTheme_Toolbar)
        toolbar.setNavigationOnClickListener { view ->
            onBackClicked(view)
        }
        toolbar.navigationIcon?.let { icon ->
            icon.setTint(ContextExtensions.resolveColor(requireContext(), R.attr.toolbar_icon_tint))
        }
        view.findViewById<RecyclerView>(R.id.recycler)!!.apply {
            // The qualified name is needed because inside apply the plain adapter refers to the
            // RecyclerView's own property.
            adapter = this@CountryPickerDialog.adapter
            layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
            // Nested scrolling lets BottomSheetBehavior coordinate dragging the sheet with
            // scrolling the list.
            ViewCompat.setNestedScrollingEnabled(this, true)
        }
        ImeHeightTracker.instance.addObserver(searchListener)
        searchView.showKeyboard()
    }

    private fun onQueryChanged(text: TextChangeData) {
        adapter.filter(text.text.toString())
    }

    private fun onBackClicked(view: View) {
        dismiss()
    }

    private val searchListener: ImeHeightTracker.KeyboardListener = object : ImeHeightTracker.KeyboardListener {
        override fun onImeShown(height: Int) {

        }

        // Hiding the keyboard drops focus from the search field, while showing it needs no action.
        override fun onImeHidden() {
            searchView.clearFocus()
        }
    }

    // Opens the sheet fully expanded and stretched to the window height
    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        // The cast holds because the dialog comes from BottomSheetDialogFragment.onCreateDialog,
        // and if no sheet view is found nothing is changed.
        val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            val params = bottomSheet.layoutParams
            // Without MATCH_PARENT the expanded sheet would only be as tall as its content, not
            // the whole window.
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet.layoutParams = params
        }
    }

    companion object Factory {

        fun newInstance(countries: List<Country>): CountryPickerDialog {
            val bundle = Bundle(1).apply {
                // The list is stored as an ArrayList because putParcelableArrayList takes only
                // that type.
                putParcelableArrayList("countries", CollectionExtKt.toArrayListOrCopy(countries))
            }
            val fragment = CountryPickerDialog()
            fragment.setArguments(bundle)
            return fragment
        }

        private fun getCountries(args: Bundle): List<Country> {
            return args.getParcelableArrayList("countries")!!
        }

    }

}
