/*
 * Sends each host callback it receives, along with analytics setup and release, to every command
 * in the map.
 */
package commands

import android.content.Intent
import app.analytics.AppAnalytics
import jscommands.Command

/** Hands activity results, permission results and the app's analytics to every command of the browser. */
class CommandsController(private val commands: Map<CommandType, Command>) {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every command gets every result, so each command must match its own requestCode. The
        // calls follow the map's iteration order.
        commands.values.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        commands.values.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    fun setAnalytics(analytics: AppAnalytics) {
        commands.values.forEach { it.setAnalytics(analytics) }
    }

    fun release() {
        // After release, the commands are still held in the map and still reachable through this
        // controller.
        commands.values.forEach { it.release() }
    }
}
