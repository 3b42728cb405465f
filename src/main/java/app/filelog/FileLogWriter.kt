/*
 * Writes log messages to a file through an output stream that is opened lazily and reopened
 * whenever none is open or the remembered file no longer exists. prepare opens it ahead of time,
 * and write checks again before each message. Each message is written either on the caller's
 * thread or through executor, and both paths hold lock. closeStream flushes, closes and clears the
 * stream, so the next write opens a fresh one.
 */
package app.filelog

import app.cache3.FileManager
import java.io.File
import java.io.FileOutputStream

class FileLogWriter(
    fileManager: FileManager,
    private val append: Boolean = true
) : FileTask(fileManager) {

    override val isOpen: Boolean
        get() = this.stream != null

    private var file: File? = null
    private var stream: FileOutputStream? = null

    override fun prepare() {
        openFile()
    }

    override fun closeStream() {
        this.stream?.let { stream ->
            stream.flush()
            stream.close()
        }
        // Clearing the field makes isOpen false, and the next write reopens the file.
        this.stream = null
    }

    private fun openFile() {
        synchronized(lock) {
            val file = this.file
            // A stream whose file still exists is kept; a deleted file is recreated and gets a new
            // stream.
            if (this.stream == null || (file != null && !file.exists())) {
                val newFile = File(filePath)
                this.file = newFile
                fileManager.createFileSafely(newFile)
                if (append) {
                    // The header content goes into the new file only when append is true.
                    fileManager.writeBuilderToFile(deviceInfo.header.content, newFile)
                }
                // The old stream is closed before it is replaced so that its handle does not stay
                // open.
                stream?.let { fileManager.closeQuietly(it) }
                stream = fileManager.openOutputStream(newFile)
            }
        }
    }

    override fun write(msg: String, sync: Boolean) {
        val file = this.file
        // This check runs without the lock, but openFile checks again under the lock before it
        // opens anything.
        if ((file != null && !file.exists()) || stream == null) {
            openFile()
        }

        if (sync) {
            synchronized(lock) {
                fileManager.writeUtf8(stream, msg)
            }
        } else {
            executor.execute {
                synchronized(lock) {
                    fileManager.writeUtf8(stream, msg)
                }
            }
        }
    }
}
