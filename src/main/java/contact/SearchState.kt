package contact

import com.bellalor.android.R
import com.bellalor.core.App

/**
 * The steps of the call detector's set-up screen. Each step shows a title, a description (a list
 * of names on the overlay step, joined with a separator icon), a button text and a picture;
 * Initial shows nothing, and ShowError carries the message of a failed step. The texts are read
 * from the resources when shown.
 */
sealed class SearchState(
    private val titleRes: Int,
    private val descriptionRes: IntArray,
    private val buttonTextRes: Int,
    val imageRes: Int
) {
    val title: String
        get() = text(titleRes)

    val description: List<String>
        get() = descriptionRes.map { text(it) }

    val buttonText: String
        get() = text(buttonTextRes)

    object Initial : SearchState(0, intArrayOf(), 0, 0)

    object ShowPermissionPopup : SearchState(
        R.string.callDetectorPermissionTitle,
        intArrayOf(R.string.callDetectorPermissionText),
        R.string.callDetectorPermissionButton,
        R.drawable.call_detector_permission
    )

    object ShowOverlayPopup : SearchState(
        R.string.callDetectorOverlayTitle,
        intArrayOf(R.string.callDetectorOverlayStepSettings, R.string.callDetectorOverlayStepApp, R.string.callDetectorOverlayStepAllow),
        R.string.callDetectorOverlayButton,
        R.drawable.call_detector_overlay
    )

    object ShowSettingsPopup : SearchState(
        R.string.callDetectorSettingsTitle,
        intArrayOf(R.string.callDetectorSettingsText),
        R.string.callDetectorSettingsButton,
        R.drawable.call_detector_permission
    )

    class ShowError(val message: String) : SearchState(0, intArrayOf(), 0, 0)

    private companion object {
        fun text(res: Int): String = if (res == 0) "" else App.getInstance().getString(res)
    }
}
