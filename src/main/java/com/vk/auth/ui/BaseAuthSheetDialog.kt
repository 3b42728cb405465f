/*
 * Builds a sign-in sheet's view in two layers. The container layout, a scroll view layout unless a
 * subclass overrides it, is what layoutId returns. The subclass's content layout is then inflated
 * into the root that the parent class's onCreateView returns.
 */
package com.vk.auth.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bellalor.android.R

/** A sign-in bottom sheet whose content layout is inflated into its container layout. */
abstract class BaseAuthSheetDialog : BaseAuthDialog() {

    protected open fun containerLayoutId(): Int = R.layout.auth_scroll_view

    protected abstract fun contentLayoutId(): Int

    override fun layoutId(): Int = containerLayoutId()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast throws if that root is not a ViewGroup, so any container layout must have a
        // ViewGroup root.
        val root = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        inflater.inflate(contentLayoutId(), root, true)
        return root
    }
}
