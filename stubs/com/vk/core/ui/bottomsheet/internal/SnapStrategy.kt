// Stand-in for the maker's bottom-sheet UI (not rebuilt): a plain snap strategy type the sheets hold.
package com.vk.core.ui.bottomsheet.internal

/**
 * How a full-screen sheet settles; the stand-in only carries the choice for the dialog.
 */
open class SnapStrategy @JvmOverloads constructor(val skipHalfExpanded: Boolean = false)
