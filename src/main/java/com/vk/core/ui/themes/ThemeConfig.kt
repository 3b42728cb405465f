package com.vk.core.ui.themes

/**
 * A theme that a view can be shown in. TooltipPopup takes one but does not read it.
 */
class ThemeConfig
