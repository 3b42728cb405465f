package bridges

import images.ImageController

/** Makes the image controllers of the browser's loading screen. */
fun interface ImagesBridge {
    fun factory(): ImageController.Factory
}
