/*
 * Streams a URL over HTTP into a file in the public Downloads directory, 4096 bytes at a time, and
 * reports integer percentages to a callback. The function is marked suspend but never suspends, so
 * its blocking I/O runs on whatever dispatcher calls it.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.os.Environment

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

class FileDownloadUtil {

    suspend fun downloadFileWithProgress(
        context: Context,
        fileUrl: String,
        fileName: String,
        onProgress: (Int) -> Unit
    ) {
        val downloadDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString())
        if (!downloadDir.exists()) downloadDir.mkdirs()

        val file = File(downloadDir, fileName)
        val url = URL(fileUrl)
        val connection = url.openConnection() as HttpURLConnection
        connection.connect()
        // Any non-200 response returns quietly, before an output stream is opened, so no file is
        // written and no progress is reported.
        if (connection.responseCode != HttpURLConnection.HTTP_OK) {
            connection.disconnect()
            return
        }

        val fileLength = connection.contentLength
        val input = connection.inputStream
        val output = FileOutputStream(file)

        try {
            val data = ByteArray(4096)
            var total: Long = 0
            var count: Int
            while (input.read(data).also { count = it } != -1) {
                total += count
                // contentLength is -1 when the server sends no length, so progress is skipped. For
                // example, 2048 of 8192 bytes gives 25. Because total is a Long, total * 100 does
                // not overflow.
                if (fileLength > 0) {
                    val progress = (total * 100 / fileLength).toInt()
                    onProgress(progress)
                }
                output.write(data, 0, count)
            }

            output.flush()
        } finally {
            // The nested finally still closes the input and disconnects even if output.close()
            // throws.
            try {
                output.close()
            } finally {
                input.close()
                connection.disconnect()
            }
        }
    }
}
