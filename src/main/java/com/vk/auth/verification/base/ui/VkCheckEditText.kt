/*
 * A code entry widget made of a horizontal RecyclerView of CodeField cells, a hidden TextView that
 * holds the assembled code, and an error label. Cell edits reach onTextChanged, which updates the
 * digits buffer, moves focus to the next or previous cell and copies the buffer into the hidden
 * TextView. Watchers, readText, getText and textChanges therefore all read that TextView, not the
 * cells.
 */
package com.vk.auth.verification.base.ui

import android.content.Context
import android.graphics.Rect
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.resources.RefScreen
import app.auth.resources.ViewIds
import app.events.TextChangeData
import auth.funnel.TextFunnelUtils
import codeinput.CodeAdapter
import codeinput.CodeField
import codeinput.InputCallback
import com.vk.core.extensions.hide
import com.vk.core.extensions.show
import com.vk.core.extensions.TextViewExtKt
import io.reactivex.rxjava3.core.Observable
import ui.ContextThemeKt.withAppTheme

/**
 * Custom view for entering a verification code digit by digit, with an error label below
 *
 */
internal open class VkCheckEditText @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    i: Int = 0
) : LinearLayout(withAppTheme(ctx), set, i, i), InputCallback {

    private val textView: TextView
    private val recyclerView: RecyclerView
    private val adapter: CodeAdapter
    private val errorView: TextView
    /**
     * Working copy of the code and the only source written into textView; 6 is just the starting
     * capacity.
     */
    private val digits = StringBuilder(6)
    private var hasError: Boolean = false

    /**
     * An entry is null where no CodeField holder is bound, so callers use safe calls.
     */
    private fun collectHolders(): List<CodeField?> {
        return (0..adapter.itemCount).map {
            recyclerView.findViewHolderForAdapterPosition(it) as? CodeField
        }
    }

    /**
     * Always returns true. Out-of-range indexes are ignored; for any other index, a bound holder
     * is asked to take focus.
     */
    private fun focusPosition(index: Int) = index !in 0..adapter.itemCount || run {
        (recyclerView.findViewHolderForAdapterPosition(index) as? CodeField)?.requestFocus()
        true
    }

    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return focusPosition(0)
    }

    override fun onTextChanged(digit: String, i: Int) {
        if(digit.isEmpty()) {
            digits.deleteCharAt(i)
            focusPosition(i - 1)
        } else {
            // The start is clamped to the end of the buffer. For example, buffer "1", i = 3 and
            // digit "7" give start 1 and an end clamped to 1, so the buffer becomes "17".
            digits.replace(minOf(i, digits.length), i, digit)
            focusPosition(i + 1)
        }

        textView.text = digits.toString()

        // An error lasts only until the next edit, which hides the label and removes the highlight
        // from the cells.
        if(hasError) {
            hasError = false
            errorView.hide()
            collectHolders().forEach {
                it?.setHighlighted(hasError)
            }
        }
    }

    init {
        // With attachToRoot true, inflate returns this layout, so the hidden TextView is added to
        // it as a child.
        val view = LayoutInflater.from(getContext()).inflate(RefScreen.layout, this, true)
        textView = TextView(context).also {
            it.hide()
            (view as ViewGroup).addView(it)
        }
        recyclerView = view.findViewById(ViewIds.recycler)!!
        // Passing this as the InputCallback is how cell edits reach onTextChanged.
        adapter = CodeAdapter(this, 0)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        errorView = view.findViewById(ViewIds.editTextError)!!
        orientation = VERTICAL
    }

    fun addTextWatcher(textWatcher: TextWatcher) {
        textView.addTextChangedListener(textWatcher)
    }

    fun readText(): String = TextFunnelUtils.getText(textView)

    fun removeTextWatcher(textWatcher: TextWatcher) {
        textView.removeTextChangedListener(textWatcher)
    }

    fun setDigitsNumber(length: Int) {
        adapter.setItemCount(length)
    }

    fun setIsEnabled(enabled: Boolean) {
        collectHolders().forEach {
            it?.setEnabled(enabled)
        }
    }

    /**
     * Each bound cell gets the character at its own index. The buffer is then replaced as a whole,
     * so watchers see the full code at once.
     */
    fun setText(code: String) {
        collectHolders().forEachIndexed { index, codeField ->
            codeField?.setText(code[index].toString())
        }
        digits.replace(0, digits.length, code)
        textView.text = digits.toString()
    }

    fun getText(): String {
        return textView.text.toString()
    }

    fun getSelection(): Int {
        return 0
    }

    fun setSelection(selection: Int) {
        focusPosition(selection)
    }

    fun showError(errorText: String) {
        errorView.text = errorText
        errorView.show()
        hasError = true
        collectHolders().forEach {
            it?.setHighlighted(hasError)
        }
    }

    fun textChanges(): Observable<TextChangeData> = TextViewExtKt.textChanges(textView)

    companion object
}
