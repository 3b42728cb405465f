package com.vk.superapp.browser.internal.ui.identity.fragments

import android.os.Bundle
import com.vk.superapp.core.ui.VkDelegatingActivity

/**
 * Hosts one identity screen (card editor or city chooser) named by its intent.
 */
class VkIdentityActivity : VkDelegatingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            openFragment(android.R.id.content)
        }
    }
}
