// Stand-in for the maker's bottom-sheet UI (not rebuilt): a snap strategy whose stops the subclass computes from the sizes.
package com.vk.core.ui.bottomsheet.internal

abstract class ContentSnapStrategy : SnapStrategy() {

    /** Top of the sheet (px) when expanded. */
    protected abstract fun getExpandedTop(parentHeight: Int, screenHeight: Int, sheetHeight: Int): Int

    /** Top of the sheet (px) when half expanded. */
    protected abstract fun getHalfExpandedTop(parentHeight: Int, screenHeight: Int, sheetHeight: Int): Int
}
