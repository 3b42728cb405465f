/*
 * Single callback asking the implementer to reload its content.
 */
package com.bellalor.android.ui.listener;

public interface ReloadListener {
    void reload();
}
