/*
 * The two toolbar styles that LoadingUiInfo and InputUiInfo carry for the fast-login screen.
 */
package com.vk.auth.ui.fastlogin;

public enum ToolbarMode {
    VKC_LOGO,
    PHONE_TEXT;
}
