/*
 * Bridges WebView chrome events to the app: page file-picker requests go to a FileChooserHandler,
 * a fully loaded page is reported to the browser callback, and console messages are logged. Camera
 * and microphone requests from the page are checked against Android runtime permissions, then
 * granted or sent to the callback. The host activity must pass chooser results back through
 * isChooserRequest and onActivityResult.
 */
package web.chrome

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.ContextCompat
import app.browser.SuperAppBrowserView
import app.device.BaseChromeClient
import app.logging.Logger2
import webview.FileChooserHandler

class FileChooserChromeClient(
    private val callback: SuperAppBrowserView.BrowserCallback,
    private val fileChooser: FileChooserHandler,
) : BaseChromeClient() {

    fun launchFileChooser(
        camera: Boolean,
        intent: Intent?,
        onResult: (uri: Uri) -> Unit = {}
    ) {
        fileChooser.launchFileChooser(
            intent,
            camera,
            onResult
        )
    }

    /**
     * Lets the activity tell whether an activity result belongs to the chooser before forwarding
     * it to onActivityResult.
     */
    fun isChooserRequest(requestCode: Int): Boolean {
        return fileChooser.handlesRequestCode(requestCode)
    }

    fun onActivityResult(requestCode: Int, camera: Boolean, data: Intent?) {
        fileChooser.handleActivityResult(requestCode, camera, data)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // Notify the callback once the page has fully loaded
        if (newProgress == 100) callback.onAppLoaded()
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        fileChooser.onShowFileChooser(filePathCallback, fileChooserParams)
        // Returning true tells WebView the chooser is handled here, so the handler is expected to
        // invoke filePathCallback later.
        return true
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        consoleMessage?.let {
            // Logs the message text, its line number and its source id, in that order.
            Logger2.info("${consoleMessage.message()}, ${consoleMessage.lineNumber()}, ${consoleMessage.sourceId()}")
        }
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        if (request == null) {
            super.onPermissionRequest(request)
            return
        }
        var handled = false
        val grantResources = mutableListOf<String>()
        val requestPermissions = mutableListOf<String>()
        // Only video and audio capture are checked; any other resource matches no branch and is
        // neither granted nor requested.
        request.resources.forEach {
            var isGranted = true
            when (it) {
                PermissionRequest.RESOURCE_VIDEO_CAPTURE -> {
                    // If containerLayout() or its context is null, the comparison is null ==
                    // PERMISSION_GRANTED, which is false, so CAMERA is requested.
                    isGranted =
                        containerLayout()?.context?.let { context -> ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) } == PackageManager.PERMISSION_GRANTED
                    if (!isGranted)
                        requestPermissions += Manifest.permission.CAMERA
                    else
                        grantResources += PermissionRequest.RESOURCE_VIDEO_CAPTURE
                }
                PermissionRequest.RESOURCE_AUDIO_CAPTURE -> {
                    isGranted =
                        containerLayout()?.context?.let { context -> ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) } == PackageManager.PERMISSION_GRANTED
                    if (!isGranted)
                        requestPermissions += Manifest.permission.RECORD_AUDIO
                    else
                        grantResources += PermissionRequest.RESOURCE_AUDIO_CAPTURE
                }
            }
        }
        // With video granted and audio denied, the list holds RECORD_AUDIO, so nothing is granted
        // now. Only when nothing is missing is grant called, with the granted resources, which may
        // be an empty array.
        if (requestPermissions.isEmpty()) {
            handled = true
            request.grant(grantResources.toTypedArray())
        } else {
            callback.requestPermissions(requestPermissions)
        }
        // When permissions were requested, the request is passed on to super instead.
        if (handled) Logger2.info("onPermissionRequest") else super.onPermissionRequest(
            request
        )
    }
}
