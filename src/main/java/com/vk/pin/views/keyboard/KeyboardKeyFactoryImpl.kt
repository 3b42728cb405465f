/*
 * Builds the twelve keys of a PIN keypad and sizes them as equal squares. createKeyboardKey maps
 * each grid position to a digit, spacer or backspace view wrapped in its key action, and then
 * applyKeyLayout sets the layout params and background. Every key view overrides onMeasure to take
 * an exact square side from getMaxSize, which computes that side once and caches it in
 * cachedMaxSize.
 */
package com.vk.pin.views.keyboard

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.vk.core.util.DensityUtils
import icons.PayIcons
import welravio.action.PinKeyAction
import welravio.action.PinKeyBackspaceAction
import welravio.action.PinKeyDigitAction
import welravio.action.PinKeySpacerAction
import keyfactory.KeyParams
import keyfactory.KeyboardKeyFactory
import pinresources.PinColors
import pinresources.PinDrawables

class KeyboardKeyFactoryImpl(
    private val keyParams: KeyParams
) : KeyboardKeyFactory {
    private val keysCount = 12
    /**
     * The next digit to hand out is never reset, so the labels depend on the order in which
     * createKeyboardKey is called.
     */
    private var nextDigit = 1
    /**
     * Zero means the size has not been computed yet, so a computed size of zero is recomputed on
     * each call.
     */
    private var cachedMaxSize = 0

    override fun applyKeyLayout(key: PinKeyAction<out WelraVioView.KeyListener>, index: Int) {
        val keyView = key.view
        keyView.layoutParams = createLayoutParams(keyParams)

        when (key) {
            is PinKeySpacerAction -> keyView.background = null

            else -> {
                val backgroundRes = keyParams.backgroundRes
                // A nonzero backgroundRes in the params overrides the default backgrounds for both
                // digit and backspace keys; spacers never get a background.
                if (backgroundRes != 0) {
                    keyView.setBackgroundResource(backgroundRes)
                } else {
                    when (key) {
                        is PinKeyBackspaceAction ->
                            keyView.setBackgroundResource(PinDrawables.backspaceBackground)

                        is PinKeyDigitAction ->
                            keyView.setBackgroundResource(PinDrawables.digitBackground)
                    }
                }
            }
        }
    }

    override fun createKeyboardKey(context: Context, position: Int): PinKeyAction<in WelraVioView.KeyListener> {
        // Positions outside 0..11 throw IllegalArgumentException; position 9 is an empty spacer
        // and position 11 is backspace.
        val keyAction: PinKeyAction<WelraVioView.KeyListener> = when (position) {
            in 0..8, 10 -> {
                // When called for positions 0 to 8 and then 10, nextDigit runs from 1 to 10, so
                // those keys read 1 to 9 and position 10 reads 0; a further round of calls in the
                // same order repeats the same labels.
                val digit = (nextDigit++) % 10
                createDigitKey(context).apply {
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        this,
                        16, 24, 1,
                        TypedValue.COMPLEX_UNIT_DIP
                    )
                    text = digit.toString()
                    gravity = Gravity.CENTER
                    setTypeface(null, keyParams.textStyle)
                    setTextColor(PayIcons.resolveColor(context, PinColors.digitText))
                }.let { view -> PinKeyDigitAction(view, digit.toString()) }
            }

            9 ->
                createDummyKey(context).let { view -> PinKeySpacerAction(view) }

            11 ->
                createRemoveKey(context).apply {
                    PayIcons.iconLoader.setIcon(this, PinDrawables.removeIcon, PinColors.removeIcon)
                    scaleType = ImageView.ScaleType.CENTER
                }.let { view -> PinKeyBackspaceAction(view) }

            else -> throw IllegalArgumentException()
        }

        applyKeyLayout(keyAction, position)
        return keyAction
    }

    // Key views are measured as squares of the size provided by the factory
    private fun createDigitKey(context: Context): TextView = object : TextView(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // Both dimensions get the same exact spec, so the key is square whatever the parent
            // offers.
            val measureSpec = toExactMeasureSpec(
                View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec)
            )
            super.onMeasure(measureSpec, measureSpec)
        }
    }

    private fun createDummyKey(context: Context): View = object : View(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val measureSpec = toExactMeasureSpec(
                View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec)
            )
            super.onMeasure(measureSpec, measureSpec)
        }
    }

    private fun createRemoveKey(context: Context): ImageView = object : ImageView(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val measureSpec = toExactMeasureSpec(
                View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec)
            )
            super.onMeasure(measureSpec, measureSpec)
        }
    }

    private fun toExactMeasureSpec(availableWidth: Int, availableHeight: Int): Int {
        return View.MeasureSpec.makeMeasureSpec(
            getMaxSize(availableWidth, availableHeight), View.MeasureSpec.EXACTLY
        )
    }

    override fun getKeysCount(): Int = keysCount

    override fun getMaxSize(availableWidth: Int, availableHeight: Int): Int {
        // Once cached, the size ignores new available dimensions, so later measure passes with
        // other bounds get the first result.
        if (cachedMaxSize != 0) {
            return cachedMaxSize
        }

        val keyboardSize = super.getMaxSize(availableWidth, availableHeight)
        // The size from the base method is used only if four rows and three columns of it fit.
        if (keyboardSize * 4 <= availableHeight && keyboardSize * 3 <= availableWidth) {
            val densityDpi = DensityUtils.density()
            // On screens with a density of 1.5 or lower, the keyParams offset shrinks each key.
            val offset = if (densityDpi <= 1.5) keyParams.sizeOffset else 0

            cachedMaxSize = keyboardSize - offset
            return cachedMaxSize
        }

        // Otherwise the side is the smaller of a quarter of the height and a third of the width: a
        // 900 by 1000 px area gives min(300, 250) = 250.
        val maxHeight = availableHeight / 4
        val maxWidth = availableWidth / 3

        cachedMaxSize = minOf(maxWidth, maxHeight)
        return cachedMaxSize
    }

    companion object
}
