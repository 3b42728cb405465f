// Stand-in for the maker's bottom-sheet UI (not rebuilt): the default snap strategy.
package com.vk.core.ui.bottomsheet.internal

open class DefaultSnapStrategy : SnapStrategy()
