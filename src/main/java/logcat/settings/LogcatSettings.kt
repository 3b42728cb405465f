/*
 * Holds logcat capture limits; each value falls back to a private constant, and nothing here
 * checks that the values are positive or consistent.
 */
package logcat.settings

data class LogcatSettings (
    val waitTime: Int = WAIT_TIME_DEFAULT,
    val bufferLines: Int = BUFFER_LINES_DEFAULT,
    val bufferBytes: Int = BUFFER_BYTES_DEFAULT,
    val maxFileSize: Int = MAX_FILE_SIZE_DEFAULT
) {

    companion object {

        private const val KB                     = 1024
        private const val MB                     = KB * 1024

        /** Default values */
        private const val WAIT_TIME_DEFAULT      = 4000
        private const val BUFFER_LINES_DEFAULT   = 5000
        /**
         * 128 * 1024 = 131072 bytes.
         */
        private const val BUFFER_BYTES_DEFAULT   = 128 * KB
        /**
         * 2 * 1024 * 1024 = 2097152 bytes.
         */
        private const val MAX_FILE_SIZE_DEFAULT  = 2 * MB

    }

}
