/*
 * Shows a single-choice dialog of the company types and hands the chosen one to a callback when OK
 * is pressed. The types array is built once in the companion from app string resources. show
 * preselects the entry matching the given type, list clicks update selectedIndex, and OK reads
 * types[selectedIndex]. Cancel does nothing.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.callback.ValueCallback2
import bi.StringRes
import com.bellalor.core.App
import com.bellalor.core.ui.activity.BaseActivity
import app.resources3.CoreStrings
import java.util.stream.IntStream

internal class CompanyTypeDialog {

    companion object {
        @JvmField
        val types = arrayOf(
            CompanyType(
                "direct_employer",
                App.getInstance().getString(StringRes.company_type_direct_employer),
                App.getInstance().getString(StringRes.company_type_direct_employer_hint)
            ),
            CompanyType(
                "agent",
                App.getInstance().getString(StringRes.company_type_agent),
                App.getInstance().getString(StringRes.company_type_agent_hint)
            )
        )
    }

    private var selectedIndex = 0

    /**
     * CompanyType is not a data class, so this is reference equality: only an instance taken from
     * types matches.
     */
    private fun isSelected(type: CompanyType?, index: Int) = types[index] == type

    private fun setSelectedIndex(di: DialogInterface, which: Int) {
        selectedIndex = which
    }

    private fun onCancel(di: DialogInterface, which: Int) {
        // nothing
    }

    private fun onConfirm(runnable: ValueCallback2<CompanyType>, di: DialogInterface, which: Int) {
        runnable.accept(types[selectedIndex])
    }

    fun show(activity: BaseActivity, type: CompanyType?, runnable: ValueCallback2<CompanyType>) {
        // Use the Builder class for convenient dialog construction
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(StringRes.company_type)
        val options = types.map { it.name }.toTypedArray()
        // For example, passing types[1] gives 1. A null or unmatched type gives -1, so no item is
        // checked and selectedIndex keeps its value, 0 for a new dialog, so OK returns the first
        // type.
        val selectedItem = IntStream.range(0, types.size).filter { isSelected(type, it) }.findFirst().orElse(-1)
        // confirming without touching the list keeps the preselected type
        if (selectedItem >= 0) selectedIndex = selectedItem
        builder.setSingleChoiceItems(options, selectedItem) { di, which -> setSelectedIndex(di, which) }
            .setNegativeButton(CoreStrings.cancel) { di, which -> onCancel(di, which) }
            .setPositiveButton(CoreStrings.ok) { di, which -> onConfirm(runnable, di, which) }

        val dialog: Dialog = builder.create()
        dialog.show()
    }


    internal class CompanyType(val type: String, val name: String, val hint: String)

}
