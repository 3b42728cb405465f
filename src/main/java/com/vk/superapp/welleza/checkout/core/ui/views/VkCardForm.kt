/*
 * Builds the card entry from three EditTexts and a help icon. Each text change re-reads all three
 * fields and calls the listener with either the full card or the list of fields that are not
 * valid. applyState is how the caller shows those failures as field errors.
 */
package com.vk.superapp.welleza.checkout.core.ui.views

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.bellalor.android.R
import java.util.Calendar

/**
 * The bank card entry: number, expiry date (MM/YY) and CVC. Each edit reports the card entered, or
 * the fields that are not valid yet.
 */
class VkCardForm @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    enum class Field { EXPIRE_DATE, NUMBER, CVC }

    class CardData(val number: String, val expireDate: String, val cvc: String)

    /**
     * Data is emitted only when all three fields pass. Otherwise State lists each failing field.
     */
    sealed class CardInfo {
        /** Nothing entered yet. */
        object Empty : CardInfo()

        class Data(val data: CardData) : CardInfo()

        class State(val state: List<Field>) : CardInfo()
    }

    private val numberField = field(R.string.cardNumberHint, InputType.TYPE_CLASS_NUMBER)
    private val expireField = field(R.string.cardExpireHint, InputType.TYPE_CLASS_DATETIME)
    private val cvcField = field(R.string.cardCvcHint, InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
    /**
     * Children are added in declaration order, so top to bottom the form reads number, expiry,
     * CVC, then the icon.
     */
    private val cvcIcon = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_menu_help)
        this@VkCardForm.addView(this)
    }
    private var cardInfoChangeListener: ((CardInfo) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    private fun field(hint: Int, type: Int): EditText = EditText(context).apply {
        setHint(hint)
        inputType = type
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit fires this, including setText. So setCardData fires it three times,
                // and the first two calls see a mix of old and new field values.
                cardInfoChangeListener?.invoke(cardInfo())
            }
        })
        this@VkCardForm.addView(this)
    }

    fun setCardInfoChangeListener(listener: ((CardInfo) -> Unit)?) {
        cardInfoChangeListener = listener
    }

    fun setCvcIconClickListener(listener: ((View) -> Unit)?) {
        // Passing null removes the click listener from the icon.
        cvcIcon.setOnClickListener(listener?.let { click -> View.OnClickListener { click(it) } })
    }

    fun setCardData(data: CardData) {
        numberField.setText(data.number)
        expireField.setText(data.expireDate)
        cvcField.setText(data.cvc)
    }

    /** Marks the fields that are not valid. */
    fun applyState(state: List<Field>) {
        val error = context.getString(R.string.cardFieldInvalid)
        // A field not in the list has its error cleared, so each call replaces the previous marks
        // instead of adding to them.
        numberField.error = if (Field.NUMBER in state) error else null
        expireField.error = if (Field.EXPIRE_DATE in state) error else null
        cvcField.error = if (Field.CVC in state) error else null
    }

    private fun cardInfo(): CardInfo {
        // Non-digits are dropped from the number, so spaced or dashed input validates on its
        // digits alone. The expiry is only trimmed, and the CVC is used exactly as typed.
        val number = numberField.text.toString().filter { it.isDigit() }
        val expireDate = expireField.text.toString().trim()
        val cvc = cvcField.text.toString()
        // Failures are listed as expiry, then number, then CVC, whatever their order on screen.
        val invalid = listOfNotNull(
            Field.EXPIRE_DATE.takeUnless { isExpireDateValid(expireDate) },
            Field.NUMBER.takeUnless { isNumberValid(number) },
            Field.CVC.takeUnless { cvc.length in 3..4 && cvc.all { it.isDigit() } },
        )
        return if (invalid.isEmpty()) CardInfo.Data(CardData(number, expireDate, cvc)) else CardInfo.State(invalid)
    }

    /** 13 to 19 digits that pass the Luhn check. */
    private fun isNumberValid(number: String): Boolean {
        if (number.length !in 13..19) return false
        // Digits are walked from the right, and every second one is doubled, with 9 taken off
        // above 9. For 4111111111111111, the leading 4 becomes 8, seven 1s become 2s (14), and
        // eight 1s stay (8). The total is 30, so the number is valid.
        val sum = number.reversed().mapIndexed { i, c ->
            val d = c - '0'
            if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
        }.sum()
        return sum % 10 == 0
    }

    /** MM/YY of this month or later. */
    private fun isExpireDateValid(expireDate: String): Boolean {
        val match = Regex("(\\d{2})/(\\d{2})").matchEntire(expireDate) ?: return false
        val month = match.groupValues[1].toInt()
        // The two-digit year is read as 20YY.
        val year = 2000 + match.groupValues[2].toInt()
        val now = Calendar.getInstance()
        // Calendar.MONTH counts from 0, so adding 1 lines it up with the card's MM. A card whose
        // MM/YY is the current month still passes, and the month before it fails.
        return month in 1..12 &&
            year * 12 + month >= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1
    }
}
