/*
 * A blank spacer view that is always exactly 8dp tall, meant for RecyclerView lists;
 * createViewHolder wraps a new instance in a private ViewHolder.
 */
package com.vk.superapp.browser.internal.ui.identity.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.util.DensityUtils

internal class Transparent8DpView : View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?, index: Int) : super(context, attributeSet, index)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Any height the parent requests is replaced by an exact 8dp spec, while the width follows
        // the parent's spec through the default View measuring.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(SIZE, MeasureSpec.EXACTLY))
    }

    companion object {
        private val SIZE = DensityUtils.dpToPx(8)

        fun createViewHolder(context: Context): RecyclerView.ViewHolder {
            return Transparent8DpViewHolder(Transparent8DpView(context))
        }

        private class Transparent8DpViewHolder(
            rootView: Transparent8DpView
        ) : RecyclerView.ViewHolder(rootView)
    }
}
