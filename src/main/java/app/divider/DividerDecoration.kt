/*
 * Draws thin divider lines between RecyclerView rows and reserves the room they need. A pluggable
 * IntMapper turns each adapter position into a layout kind (mapIndex) and an extra pixel offset
 * (mapCode). getItemOffsets and onDraw read the same two values, so each divider lands in the gap
 * reserved for it. With the default mapper every kind is 0, so the only space added is below the
 * last row.
 */
package app.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ColorIds
import app.ui.ids.IconIds
import themes.PayIcons
import com.vk.core.util.DensityUtils

@Suppress("unused")
class DividerDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private var provider: IntMapper = DEFAULT_PROVIDER
    private var dividerColor: Int = ColorIds.dividerColor
    private var divider = ColorDrawable(PayIcons.getColor(context, dividerColor))
    /**
     * Trimmed from both the left and right ends of every divider in onDraw.
     */
    private var horizontalInset = context.resources.getDimensionPixelSize(IconIds.iconId)
    private var verticalInset = DensityUtils.dp(4)
    private var bottomSpacing = DensityUtils.dp(32)
    // Falls back to the other conversion when rounding yields zero, so the divider stays visible
    private var dividerHeight = if (DensityUtils.dpRound(0.5f) == 0) DensityUtils.dpCeil(0.5f) else DensityUtils.dpRound(0.5f)
    private var topSpacing = DensityUtils.dpRound(7.5f)
    private var sectionSpacing = DensityUtils.dpRound(8.0f)

    /**
     * Kinds 1 to 4 reserve room for a divider above the row, and 3 and 4 also add the section gap.
     * Kind 5 adds top spacing only, and any other kind, including 6, reserves nothing. For kinds 1
     * to 5, code is added on top.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, 0)
        val position = parent.getChildAdapterPosition(view)
        val index = provider.mapIndex(position)
        val code = provider.mapCode(position)
        when (index) {
            1 -> {
                outRect.top += topSpacing + dividerHeight + code
            }
            2 -> {
                outRect.top += dividerHeight + code
            }
            3 -> {
                outRect.top += topSpacing + dividerHeight + sectionSpacing + code
            }
            4 -> {
                outRect.top += dividerHeight + sectionSpacing + code
            }
            5 -> {
                outRect.top += topSpacing + code
            }
        }
        // Adds space below the final row; with no adapter the target is -1, which no real position
        // matches.
        if (position == (parent.adapter?.itemCount ?: 0) - 1) {
            outRect.bottom += bottomSpacing
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager: RecyclerView.LayoutManager = parent.layoutManager ?: return
        val count = layoutManager.childCount
        var i = 0
        while (i < count) {
            val view = layoutManager.getChildAt(i)
            if (view != null) {
                val position = layoutManager.getPosition(view)
                val left = view.left + horizontalInset
                val right = view.right - horizontalInset
                // Including translationY keeps dividers attached to rows while they are animated.
                val top = view.top + view.translationY.toInt()
                val index = provider.mapIndex(position)
                val code = provider.mapCode(position)
                when (index) {
                    1, 2 -> {
                        divider.setBounds(left, top - dividerHeight, right, top)
                        divider.draw(c)
                    }
                    3, 4 -> {
                        // Puts the divider just above the section gap reserved in getItemOffsets.
                        // With sectionSpacing 8, dividerHeight 1 and code 2, a row at top 100 gets
                        // a divider from 89 to 90.
                        val bottom = top - sectionSpacing - code
                        divider.setBounds(left, bottom - dividerHeight, right, bottom)
                        divider.draw(c)
                    }
                    6 -> {
                        // Kind 6 draws inside the row's own top edge, because getItemOffsets
                        // reserves no space for it.
                        divider.setBounds(left, top, right, top + dividerHeight)
                        divider.draw(c)
                    }
                }
            }
            i++
        }
    }

    fun updateDivider() {
        divider = ColorDrawable(PayIcons.getColor(context, dividerColor))
    }

    /**
     * Rebuilds the drawable right away and returns this, so the call can be chained with
     * setProvider.
     */
    fun setDividerColor(color: Int): DividerDecoration {
        this.dividerColor = color
        updateDivider()
        return this
    }

    fun setProvider(provider: IntMapper): DividerDecoration {
        this.provider = provider
        return this
    }

    companion object {

        private val DEFAULT_PROVIDER = object : IntMapper {
            override fun mapIndex(value: Int) = 0

            override fun mapCode(value: Int) = 0
        }
    }

}
