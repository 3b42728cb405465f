package logcat.settings

import java.io.File

/**
 * The file log's settings.
 *
 * @param appId the id of application is necessary to delimitate log files by packages of applications.
 * @param dir the parent directory of log's file.
 * @param header the header settings to describe all lines in log's file.
 * @param fileName the name of current file with log's lines.
 * @param archiveName the name of archive of all files.
 */
data class FileSettings(
    val appId: String,
    val dir : String,
    val header : LogSettings,
    val fileName : String,
    val archiveName : String
) {

    companion object {

        fun getDirFile(settings: FileSettings) = File(settings.dir)

        fun getFilePath(settings: FileSettings) = resolveFilePath(settings, settings.fileName)

        /**
         * Log files sit in a per-app subfolder. For example, dir "/logs", appId "a" and fileName
         * "f.txt" give "/logs/a/f.txt".
         */
        fun resolveFilePath(settings: FileSettings, fileName: String) = "${getAppDirPath(settings)}${File.separator}$fileName"

        /**
         * The archive sits directly in dir, outside any appId subfolder.
         */
        fun getArchiveFile(settings: FileSettings) = File("${settings.dir}${File.separator}${settings.archiveName}")

        private fun getAppDirPath(settings: FileSettings) = "${settings.dir}${File.separator}${settings.appId}"

    }

}
