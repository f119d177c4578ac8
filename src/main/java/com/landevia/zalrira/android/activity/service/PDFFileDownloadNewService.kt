/*
 * Downloads files one at a time from URLs sent in start intents into an app-private directory,
 * with a foreground notification showing a progress bar and a Cancel action. Each result goes back
 * to the app as a local "download_progress" broadcast. A "start_download" intent queues a
 * DownloadTask, and startDownload hands the head of the queue to downloadFile. downloadFile copies
 * the data in an IO coroutine and, when that copy finishes, fails or is cancelled, calls
 * startDownload again to chain to the next task. isDownloading, ismannualcancel,
 * currentDownloadTask and the two progress fields are shared between the main thread, which
 * handles intents, and that coroutine.
 */
package com.landevia.zalrira.android.activity.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.landevia.zalrira.android.activity.R
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Random
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PDFFileDownloadNewService : Service() {
    /**
     * Used both to create the channel and for every notification builder, so the two must stay
     * equal.
     */
    private val CHANNEL_ID = "Download_PDF"

    /**
     * Looked up lazily, on first use after the service is attached to its Context, instead of
     * while fields are initialised.
     */
    private val notificationManager: NotificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }


    /**
     * Holds only tasks not yet started, because downloadFile removes a task from the queue as it
     * begins.
     */
    private val downloadQueue = LinkedBlockingQueue<DownloadTask>()

    @Volatile
    private var isDownloading = false
    private var downloadJob: Job? = null
    /**
     * Cancel requests are matched against this task's notificationid.
     */
    private var currentDownloadTask: DownloadTask? = null
    /**
     * Last computed percentage. removeTaskFromQueue reads it to choose between reporting 100 and
     * -1.
     */
    private var currentDownloadTaskprogress: Int = 0
    /**
     * Last percentage pushed to the notification. It starts at -1 so the first chunk, even at 0%,
     * still triggers an update.
     */
    private var preDownloadTaskprogress: Int = -1


    /**
     * Set only when the running task is cancelled. The copy loop checks it once per chunk, and it
     * is reset after every download.
     */
    @Volatile
    private var ismannualcancel = false


    override fun onCreate() {
        super.onCreate()
        isDownloading = false
        ismannualcancel = false
        createNotificationChannel()
    }

    /**
     * A null intent does nothing. START_STICKY lets the system recreate the service, which then
     * gets such a null intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let { notificationintent ->
            // Handle start and cancel requests
            createNotificationChannel()

            when (intent.action) {
                "start_download" -> {
                    // A task is built only when the URL, directory and file name are all present.
                    // Otherwise nothing is queued, but startDownload is still attempted.
                    val downloadUrl = intent.getStringExtra("downloadUrl")
                    val directoryname = intent.getStringExtra("directoryname")
                    val filemainname = intent.getStringExtra("filename")
                    // clickedposition defaults to -1 and notificationid to 0 when the extras are
                    // missing.
                    val clickedposition = intent.getIntExtra("clickedposition", -1)
                    val notificationid = intent.getIntExtra("notificationid", 0)
                    val task = if (downloadUrl != null && directoryname != null && filemainname != null) {
                        DownloadTask(
                            clickedposition,
                            downloadUrl, filemainname, directoryname, notificationid, ""
                        )
                    } else {
                        null
                    }

                    // The queue is unbounded, so offer always succeeds. While a download runs, the
                    // new task waits until that coroutine chains to it.
                    task?.let { downloadQueue.offer(it) }
                    if (!isDownloading) {
                        startDownload()
                    }
                }

                "cancel_download" -> {
                    val notificationid1 = intent.getIntExtra("notificationid", 0)
                    // Counts only when this id belongs to the running task. For a task still
                    // waiting in the queue, only the notification with that id is cancelled, and
                    // the queue is left as is.
                    val iscurrent = isDownloading && currentDownloadTask?.notificationid == notificationid1
                    if (iscurrent) ismannualcancel=true
                    println("tester send notification cancel=${notificationid1}name=${intent.getStringExtra("filename")}ismannualcancel=${ismannualcancel}")

                    notificationManager.cancel(notificationid1)
                    // Reports the cancellation right away. The coroutine sees ismannualcancel at
                    // its next chunk, deletes the file and moves on.
                    if (iscurrent) cancelDownload(notificationid1)


                }
            }
        }

        return START_STICKY

    }

    /**
     * Synchronized so the main thread and the IO coroutine cannot both pass the isDownloading
     * check and start two downloads at once.
     */
    @Synchronized
    private fun startDownload() {
        if (isDownloading) return
        if (!downloadQueue.isEmpty()) {
            isDownloading = true
            // peek rather than poll, because downloadFile removes the task itself.
            val nextTask = downloadQueue.peek()

            downloadFile(nextTask)
        } else {
            // All downloads are completed
            notificationManager.cancelAll()
            // With an empty queue the service drops foreground state, but it is not stopped.
            stopForeground(true)
            isDownloading = false

        }
    }

    private fun downloadFile(task: DownloadTask) {
        downloadQueue.remove(task)
        currentDownloadTask = task
        isDownloading=true
        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
        // Routed back to this service's onStartCommand as "cancel_download", carrying the id that
        // is matched against currentDownloadTask.
        val cancelintent=Intent(this@PDFFileDownloadNewService, PDFFileDownloadNewService::class.java)
        notificationBuilder.apply {
            setContentTitle("Downloading " + task.filePath)
            setSmallIcon(R.drawable.ic_download)
            setProgress(100, 0, false)
            cancelintent.setAction("cancel_download")
            cancelintent.putExtra("notificationid",task.notificationid)
            cancelintent.putExtra("filename",task.filePath)
            // PendingIntents that differ only in extras are treated as one. A random request code
            // in 0..9999 usually keeps each task's cancel extras apart.
            val pendoingintent=PendingIntent.getService(this@PDFFileDownloadNewService,Random().nextInt(10000),cancelintent,PendingIntent.FLAG_MUTABLE)

            val action = NotificationCompat.Action(R.drawable.ic_cancel, "Cancel", pendoingintent)
           setPriority(NotificationCompat.PRIORITY_DEFAULT).setOngoing(true).addAction(action)


        }

        println("tester send notification start=${task.notificationid}name=${task.filePath}")


        createNotificationChannel()
        try {
            // Failures are swallowed, so the download proceeds even if the service cannot go into
            // the foreground.
            startForeground(task.notificationid, notificationBuilder.build())

        } catch (e: Exception) {

        }

        downloadJob = CoroutineScope(Dispatchers.IO).launch {
            // Move network-related operations to the IO dispatcher
            val dir = getDir(task.directoryname, MODE_PRIVATE)

            if (!dir.exists()) {
                dir.mkdirs()
            }
            // Kept outside the try so the finally block can close whatever was opened on any path.
            var openedInput: InputStream? = null
            var openedOutput: FileOutputStream? = null
            try {
                val url = URL(task.url)
                val connection = url.openConnection()
                connection.connect()

                val inputStream = connection.getInputStream()
                openedInput = inputStream
                // The size comes from a second, HEAD request and is -1 when it cannot be read.
                val totalSize = getFileSizeFromURL(task.url).toInt()

                val file = File(dir, task.filePath)
                val outputStream = FileOutputStream(file)
                openedOutput = outputStream
                val data = ByteArray(1024)
                var total = 0
                var count: Int

                count = inputStream.read(data)

                while (count != -1) {
                    println("tester send notification cancel= mannual$ismannualcancel")
                    // Checked per 1024-byte chunk, so a cancel takes effect within one read.
                    if (ismannualcancel) {
                        break // Stop if cancelled
                    }

                    outputStream.write(data, 0, count)
                    total += count
                    // The Long math avoids Int overflow for files over about 21 MB. Example:
                    // 512000 of 1024000 bytes gives 51200000 / 1024000 = 50.
                    val progress = (total.toLong() * 100 / totalSize).toInt()
                    // Update the notification with the current progress
                    currentDownloadTaskprogress = progress
                    // Redraws only when the percentage rises. A 1,024,000-byte file read in 1000
                    // chunks yields about 100 updates rather than 1000.
                    if (preDownloadTaskprogress < currentDownloadTaskprogress) {
                        preDownloadTaskprogress = currentDownloadTaskprogress

                        updateDownloadProgress(notificationBuilder, task, progress, cancelintent)
                    }

                    count = inputStream.read(data)

                }
                // Reset so the next task's first chunk updates the notification again.
                preDownloadTaskprogress = -1
                if (!ismannualcancel) {
                    // Only an exact byte match with Content-Length counts as complete. Any
                    // mismatch, including an unreadable size, deletes the file.
                    if (totalSize == total) {
                        // Download completed successfully
                        preDownloadTaskprogress = -1
                        // Sends the final percentage with success=true. The removeTaskFromQueue
                        // call below then sends another report with success=false.
                        updateDownloadProgress(
                            notificationBuilder,
                            task,
                            currentDownloadTaskprogress,
                            cancelintent
                        )
                        outputStream.flush()
                        outputStream.close()
                        inputStream.close()
                    } else {
                        try {
                            // Download incomplete, delete the partially downloaded file
                            currentDownloadTaskprogress = 0
                            // Progress is zeroed so removeTaskFromQueue reports -1 for this task.
                            file.delete()
                        } catch (e: Exception) {

                        }


                    }
                } else {
                    try {
                        // Download canceled, delete the partially downloaded file
                        currentDownloadTaskprogress = 0
                        file.delete()
                    } catch (e: Exception) {

                    }


                }

                // Report the task's final state to the UI
                removeTaskFromQueue(task)

                // isDownloading is cleared just before the check, so the check always passes and
                // the next queued task starts.
                stopForeground(true)
                isDownloading = false
                ismannualcancel=false

                if (!isDownloading) {
                    startDownload()
                }
            } catch (e: Exception) {
                // Any exception, such as a bad URL, a network or file error, resets the flags,
                // deletes the partial file and lets handleError continue the queue.
                isDownloading = false
                ismannualcancel=false
                preDownloadTaskprogress = -1
                try {
                    // Delete the partially downloaded file
                    val partialFile = File(dir, task.filePath)
                    currentDownloadTaskprogress = 0
                    partialFile.delete()
                } catch (e: Exception) {

                }


                handleError(task, notificationBuilder)
            } finally {
                // Runs after the explicit closes too. Errors from closing a stream twice are
                // swallowed.
                try {
                    openedOutput?.close()
                } catch (e: Exception) {

                }
                try {
                    openedInput?.close()
                } catch (e: Exception) {

                }
            }
        }
    }

    /**
     * Returns the Content-Length header as a Long. It returns -1 when the header is missing,
     * cannot be parsed or the request throws.
     */
    private fun getFileSizeFromURL(urlString: String): Long {
        try {
            val url = URL(urlString)
            val connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "HEAD"
            val contentLength = connection.getHeaderField("Content-Length")
            return if (contentLength != null) {
                contentLength.toLong()
            } else {
                // Unable to get content length
                -1
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * Reuses the task's builder so the title and Cancel action stay, changing only the bar. A null
     * task only updates the fields.
     */
    private fun updateDownloadProgress(
        notificationBuilder: NotificationCompat.Builder,
        task: DownloadTask?,
        progress: Int,
        initialIntent: Intent
    ) {
        currentDownloadTask = task
        currentDownloadTaskprogress = progress

        task?.let {
            // Update the progress of the download and update the notification
            notificationBuilder.setProgress(100, progress, false)

            notificationManager.notify(it.notificationid, notificationBuilder.build())

            // Send an update broadcast
            sendBroadcastIntent(
                progress,
                it.position,
                true,
                it.notificationid,
                it.url
            )
        }
    }


    /**
     * Reuses the builder to turn the notification into an error notification under the same id.
     * setProgress(0, 0, false) hides the bar.
     */
    private fun handleError(
        task: DownloadTask,
        notificationBuilder: NotificationCompat.Builder
    ) {
        // Handle errors and update the notification accordingly
        currentDownloadTaskprogress = 0
        isDownloading = false
        notificationBuilder.setContentTitle("Error downloading " + task.filePath)
        notificationBuilder.setSmallIcon(R.drawable.ic_report_error)
        notificationBuilder.setProgress(0, 0, false)
        // Update the notification to show the error
        val errorNotification = notificationBuilder.build()
        notificationManager.notify(task.notificationid, errorNotification)
        // currentDownloadTaskprogress was just zeroed, so the task is reported with progress -1.
        removeTaskFromQueue(task)

        if (!isDownloading) {
            startDownload()
        }

    }


    /**
     * Clears currentDownloadTask, so later cancel intents cannot match this task.
     */
    private fun cancelDownload(notificationId: Int) {
        // Cancel the ongoing download
        try {
            val task = currentDownloadTask

            task?.let {
                    notificationManager.cancel(task.notificationid)
                    sendBroadcastIntent(
                        -1,
                        task.position,
                        false,
                        task.notificationid,
                        task.url
                    )
            }
            currentDownloadTask = null

        } catch (e: Exception) {

        }


        stopForeground(true)


        // Reached only when isDownloading was true, so this starts the next task only if the
        // coroutine has already finished in the meantime.
        if (!isDownloading) {
            startDownload()
        }
    }

    /**
     * Sends the task's final broadcast without touching the queue. Progress below 100 (failed,
     * incomplete or cancelled) is reported as -1, and a completed download is reported as 100.
     */
    private fun removeTaskFromQueue(task: DownloadTask) {
        // Report the task's final state to the UI
        if (currentDownloadTaskprogress < 100) {
            sendBroadcastIntent(
                -1,
                task.position,
                false,
                task.notificationid,
                task.url
            )
        } else {
            sendBroadcastIntent(
                currentDownloadTaskprogress,
                task.position,
                false,
                task.notificationid,
                task.url
            )
        }
    }

    /**
     * Channels exist only from API 26 on. Creating an existing id again just updates its name and
     * importance, so repeated calls are harmless.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(
                CHANNEL_ID,
                "Current Affairs PDF",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(serviceChannel)
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Receivers read the keys position, progress, notificationId, url and success. A progress of
     * -1 means the task did not complete.
     */
    private fun sendBroadcastIntent(
        progress: Int,
        position: Int,
        issuccees: Boolean,
        notificationId: Int,
        url: String
    ) {
        val resultData = Bundle().apply {
            putInt("position", position)
            putInt("progress", progress)
            putInt("notificationId", notificationId)
            putString("url", url)
            if (issuccees) {
                putBoolean("success", true)
            } else {
                putBoolean("success", false)
            }
        }

        broadcastProgress(resultData)

    }
    private fun broadcastProgress(resultData: Bundle) {
        val intent = Intent("download_progress")
        intent.putExtra("resultData", resultData)
        // LocalBroadcastManager delivers only to receivers inside this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Logs how many tasks were still waiting when the service was destroyed.
        println("ondestroy service tester${downloadQueue.size}")
    }
}
