package jscommands

import android.content.Intent
import app.analytics.AppAnalytics

/** One page method the browser carries out natively; it gets the activity and permission results it asked for. */
interface Command {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {}

    fun setAnalytics(analytics: AppAnalytics) {}

    fun release() {}
}
