/*
 * Opens a fragment named at launch time inside a subclass of this activity. createIntent stores
 * the fragment class and its argument bundle as intent extras under private keys, and openFragment
 * reads them back, builds the fragment and adds it to the given container, so intents must come
 * from createIntent or launchForResult.
 */
package com.vk.superapp.core.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

abstract class VkDelegatingActivity : AppCompatActivity() {

    @Suppress("UNCHECKED_CAST")
    fun openFragment(containerId: Int): Fragment {
        val fragmentClass: Class<out Fragment> =
            intent.getSerializableExtra(KEY_FRAGMENT_CLASS) as Class<out Fragment>
        val args = intent.getParcelableExtra<Bundle?>(KEY_FRAGMENT_ARGS)

        // newInstance needs a public no-argument constructor, and the cast above throws if the
        // class extra is absent.
        val fragment = fragmentClass.newInstance()
        fragment.arguments = args
        // commit is asynchronous, so the returned fragment is not yet attached when this method
        // returns.
        supportFragmentManager
            .beginTransaction()
            .add(containerId, fragment)
            .commit()

        return fragment
    }

    companion object {

        private const val KEY_FRAGMENT_CLASS = "fragmentClass"

        private const val KEY_FRAGMENT_ARGS = "args"

        fun createIntent(
            context: Context,
            activityClass: Class<out VkDelegatingActivity>,
            fragmentClass: Class<out Fragment>,
            args: Bundle,
        ): Intent {
            val intent = Intent(context, activityClass)
                .putExtra(KEY_FRAGMENT_CLASS, fragmentClass)
                .putExtra(KEY_FRAGMENT_ARGS, args)
            // An application context has no task to start the activity in
            if (context.applicationContext === context) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }

        fun launchForResult(
            fragment: Fragment,
            activityClass: Class<out VkDelegatingActivity>,
            fragmentClass: Class<out Fragment>,
            args: Bundle,
            requestCode: Int,
        ) {
            val intent = createIntent(fragment.requireContext(), activityClass, fragmentClass, args)
            // The result is delivered to this fragment's onActivityResult with the same
            // requestCode.
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
