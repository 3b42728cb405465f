/*
 * Checks runtime permissions and, when some are missing, asks for them through the activity's
 * result registry, then calls back with the outcome.
 */
package app.permission.request

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/** Asks the system for runtime permissions and answers through the granted or denied callback. */
class PermissionRequester {

    val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    val flashlightPermissions = arrayOf(Manifest.permission.CAMERA)

    /**
     * all is true on an empty array, so requesting no permissions calls onGranted at once.
     */
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    fun requestPermissions(
        activity: FragmentActivity, permissions: Array<String>, rationaleRes: Int,
        onGranted: () -> Unit, onDenied: (List<String>) -> Unit
    ) {
        // When every permission is already held, the callback runs synchronously and no request or
        // toast happens.
        if (hasPermissions(activity, permissions)) {
            onGranted()
            return
        }
        activity.activityResultRegistry.register(KEY, ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val denied = result.filterValues { !it }.keys.toList()
            if (denied.isEmpty()) onGranted() else {
                Toast.makeText(activity, rationaleRes, Toast.LENGTH_LONG).show()
                onDenied(denied)
            }
        }.launch(permissions)
    }

    companion object {
        private const val KEY = "app.permission.request"

        @JvmField
        val instance = PermissionRequester()
    }
}
