/*
 * Looks up child views by id, null when absent, optionally attaching a click listener.
 */
package app.views

import android.view.View

fun <T : View> View.findViewOrNull(id: Int): T? = findViewById(id)

fun View.findViewAndSetOnClick(id: Int, listener: (View) -> Unit): View? =
    findViewById<View>(id)?.apply { setOnClickListener(listener) }
