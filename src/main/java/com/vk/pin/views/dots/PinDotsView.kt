/*
 * Shows a row of PIN-entry dots and fills them left to right as callers step through input with
 * next, previous and reset. Construction reads the dot count and an optional factory class from
 * XML, installs the factory, then builds the dots, so the factory must be set before createDots
 * runs. currentIndex is the number of filled dots, and updateFilled redraws every dot from it.
 */
package com.vk.pin.views.dots

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.vk.pin.views.dots.base.Dot
import app.pin.dots.PinDotFactory
import pinresources.PinDotsStyleable

class PinDotsView(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : LinearLayout(
    context, attrs, defStyleAttr, defStyleRes
) {
    enum class DotState {
        Idle, Filled, Error, Success
    }

    private lateinit var dots: List<Dot>
    /**
     * Number of filled dots, kept between 0 and dotsCount by next and previous.
     */
    private var currentIndex = 0
    private lateinit var states: MutableList<DotState>
    private var dotsFactory: PinDotFactory = PinDotFactory()
    private var dotsCount = 0

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context, attrs, defStyleAttr, 0
    )

    init {
        val ta = context?.obtainStyledAttributes(
            attrs,
            PinDotsStyleable.PinDotsView,
            0, 0
        )
        ta?.let {
            dotsCount = it.getInt(PinDotsStyleable.PinDotsView_pdv_dotCount, 4)
            val factoryName = it.getString(PinDotsStyleable.PinDotsView_pdv_factory) ?: ""
            if (factoryName.isNotEmpty()) {
                // The attribute holds a class name that is loaded through the context class loader
                // and built with its no-argument constructor, so a missing class or constructor
                // throws here during inflation.
                val factoryClass = context!!.classLoader.loadClass(factoryName)
                val factoryObj = factoryClass.newInstance()
                val factory = factoryObj as? PinDotFactory
                    ?: throw IllegalArgumentException("Factory should extend DotsFactory")
                setDotsFactory(factory)
            }
        }
        // Without a context the attributes are never read, dotsCount stays 0 and no dots are
        // created.
        createDots()
        ta?.recycle()
    }

    private fun createDots() {
        val innerDots = mutableListOf<Dot>()
        for (i in 0 until dotsCount) {
            innerDots.add(dotsFactory.createDot(context))
        }
        dots = innerDots.toList()
        for (dot in dots) {
            dot.setState(DotState.Idle)
            addView(dot)
        }
        states = MutableList(dotsCount) {
            DotState.Idle
        }
    }

    private fun updateFilled(filledCount: Int) {
        if (filledCount > dotsCount || filledCount < 0) {
            showError()
            return
        }
        for (i in 0 until dotsCount) {
            // With dotsCount 4 and filledCount 2, dots 0 and 1 become Filled and dots 2 and 3
            // become Idle.
            states[i] = if (i < filledCount) DotState.Filled else DotState.Idle
            dots[i].setState(states[i])
        }
    }

    private fun setDotsFactory(factory: PinDotFactory) {
        dotsFactory = factory
    }

    fun reset() {
        currentIndex = 0
        updateFilled(currentIndex)
    }


    fun previous() {
        val newIndex = currentIndex - 1
        if (newIndex < 0) {
            reset()
            return
        }
        currentIndex = newIndex
        updateFilled(currentIndex)
    }

    fun next() {
        val newIndex = currentIndex + 1
        // The index may reach dotsCount, which means every dot is filled; with 4 dots, a call made
        // at index 4 is ignored.
        if (newIndex > dotsCount) {
            return
        }
        currentIndex = newIndex
        updateFilled(currentIndex)
    }

    fun showError() {
        for (dot in dots) {
            dot.setState(DotState.Error)
        }
    }

    private companion object
}
