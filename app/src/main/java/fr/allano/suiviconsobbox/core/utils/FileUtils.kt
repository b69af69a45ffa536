package fr.allano.suiviconsobbox.core.utils

import android.content.Context

import java.io.File
import java.io.FileOutputStream

/**
 * Audio files of the messages, kept in the "messages" folder of the app's files directory (shared
 * through the FileProvider, whose paths cover the files directory).
 */
class FileUtils {
    companion object {
        private const val MESSAGES_DIR = "messages"

        /**
         * The folder is not created here; only getSaveFile creates it.
         */
        private fun getDirectory(context: Context): File {
            return File(context.filesDir, MESSAGES_DIR)
        }

        /**
         * True when the file exists and is not empty; false without a context.
         */
        fun isDownloaded(context: Context?, filename: String): Boolean {
            if (context == null) return false
            val file = getFile(context, filename)
            // FileOutputStream creates the file before writing, so an empty file left by a failed
            // write counts as not downloaded.
            return file.exists() && file.length() > 0
        }

        /**
         * The file of that name, whether it exists or not. Throws without a context.
         */
        fun getFile(context: Context?, filename: String): File {
            requireNotNull(context) { "No context to locate $filename" }
            return File(getDirectory(context), filename)
        }

        /**
         * The file to write, its folder created if needed; null without a context or when the
         * folder cannot be created.
         */
        fun getSaveFile(context: Context?, filename: String): File? {
            if (context == null) return null
            val directory = getDirectory(context)
            // exists() is checked first because mkdirs() returns false for a folder that already
            // exists.
            if (!directory.exists() && !directory.mkdirs()) {
                LogApi.e("DEBUG", "[FileUtils] getSaveFile cannot create ${directory.absolutePath}")
                return null
            }
            return File(directory, filename)
        }

        /**
         * Writes the bytes to the file, replacing it. Returns false when there is no place to
         * write; a write error is thrown.
         */
        fun saveFile(context: Context?, filename: String, data: ByteArray): Boolean {
            val file = getSaveFile(context, filename) ?: return false
            // FileOutputStream truncates an existing file, and use() closes the stream even when
            // write throws.
            FileOutputStream(file).use { it.write(data) }
            return true
        }

        /**
         * Returns true when a file was deleted.
         */
        fun deleteFile(context: Context?, filename: String): Boolean {
            if (context == null) return false
            val file = getFile(context, filename)
            // A missing file returns false, the same as a failed delete.
            return file.exists() && file.delete()
        }

        /**
         * Each result is ignored, so a file that cannot be deleted is skipped silently.
         */
        fun deleteFiles(context: Context?, filenames: List<String>) {
            for (filename in filenames) {
                deleteFile(context, filename)
            }
        }
    }
}
