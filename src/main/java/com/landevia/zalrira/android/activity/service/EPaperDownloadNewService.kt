/*
 * Downloads files one at a time from a queue inside a started service, showing a notification with
 * a progress bar and a Cancel action for the active task. A start_download_queue intent appends
 * tasks to downloadQueue, startDownload peeks the head, and downloadFile streams it on an IO
 * coroutine. Progress, completion and cancellation reach the app as local broadcasts with action
 * download_progress_epaper. When a task ends, removeTaskFromQueue drops it and startDownload takes
 * the next, unless the user cancelled it. Cancel taps come back to onStartCommand through the
 * notification's PendingIntent.
 */
package com.landevia.zalrira.android.activity.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.landevia.zalrira.android.activity.R

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Random
import java.util.concurrent.LinkedBlockingQueue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EPaperDownloadNewService : Service() {
    private val CHANNEL_ID = "Download_PDF"
    private val notificationManager by lazy { getSystemService(NOTIFICATION_SERVICE) as NotificationManager }
    /**
     * Holds pending tasks in arrival order. The head stays in the queue while it downloads,
     * because startDownload peeks rather than polls, and it leaves only through
     * removeTaskFromQueue or cancelDownload.
     */
    private val downloadQueue: LinkedBlockingQueue<DownloadTask> = LinkedBlockingQueue()
    private var currentDownloadTask: DownloadTask? = null
    private var currentDownloadTaskprogress = 0
    /**
     * Holds the last reported percentage. It is reset to -1 between tasks so that the first 0% of
     * the next task is still greater and gets reported.
     */
    private var preDownloadTaskprogress = -1
    private var isDownloading = false;
    /**
     * Set on the main thread by a cancel intent and read by the IO coroutine on each loop pass,
     * hence volatile.
     */
    @Volatile
    private var ismannualcancel = false


    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "start_download_queue" -> {
                val downloadItemsList = intent.getParcelableArrayListExtra<DownloadTask>(
                    "download_items"
                )
                if (downloadItemsList != null) {
                    // Null entries are skipped. Duplicates are queued again, since
                    // LinkedBlockingQueue does not deduplicate.
                    for (item in downloadItemsList) {
                        item?.let { downloadQueue.offer(it) }
                    }
                }

                // Starts a new chain only when none is running. A running chain picks up newly
                // added items itself when it calls startDownload after each task.
                synchronized(this) {
                    if (!isDownloading) {
                        startDownload()
                    }
                }
            }

            "cancel_download" -> {
                val notificationIdToCancel = intent.getIntExtra("notificationid", 0)
                // Only the running task is stopped, through the flag. For any other id only the
                // notification is cleared and the task stays queued.
                val iscurrent = isDownloading && currentDownloadTask?.notificationid == notificationIdToCancel
                if (iscurrent) ismannualcancel = true
                var filepath = intent.getStringExtra("filename");
                println(
                    "filename=" + filepath + "id=" + notificationIdToCancel + "current task id name" + (currentDownloadTask?.notificationid).toString() + "##" + currentDownloadTask?.filePath
                )
                notificationManager.cancel(notificationIdToCancel)
                // The flag is already set, so the coroutine's read loop ends on its next pass
                // while this clears the state on the main thread.
                if (iscurrent) cancelDownload(notificationIdToCancel)
            }
        }
        // START_STICKY lets the system recreate the service with a null intent, and the when above
        // ignores a null action.
        return START_STICKY
    }

    /**
     * Synchronized on the service, like the block in onStartCommand, so the isDownloading check
     * and a start coming from the coroutine do not interleave.
     */
    @Synchronized
    private fun startDownload() {
        if (downloadQueue.isNotEmpty()) {
            notificationManager.cancelAll()
            isDownloading = true
            // peek leaves the task at the head. removeTaskFromQueue later removes it by data-class
            // equality.
            val nextDownload = downloadQueue.peek()
            downloadFile(nextDownload)
        } else {
            // No more items in the queue
            notificationManager.cancelAll()
            stopForeground(true)
            isDownloading = false
        }
    }

    private fun downloadFile(downloadItem: DownloadTask) {
        currentDownloadTask = downloadItem
        isDownloading = true

        val notificationBuilder = NotificationCompat.Builder(this@EPaperDownloadNewService, CHANNEL_ID)
        notificationBuilder.setContentTitle("Downloading ${downloadItem.filePath}")
            .setSmallIcon(R.drawable.ic_download)

        val cancelIntent =
            Intent(this@EPaperDownloadNewService, EPaperDownloadNewService::class.java).apply {
                action = "cancel_download"
                putExtra("notificationid", downloadItem.notificationid)
                putExtra("filename", downloadItem.filePath)
            }


        // Uses the fixed request code 90909 with FLAG_UPDATE_CURRENT, so every task shares one
        // cancel PendingIntent whose extras are replaced with the latest task's id and file name.
        val cancelPendingIntent = PendingIntent.getService(
            this@EPaperDownloadNewService,
            90909,
            cancelIntent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val cancelAction = NotificationCompat.Action.Builder(
            R.drawable.ic_cancel, "Cancel", cancelPendingIntent
        ).build()
        notificationBuilder
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setOngoing(true)

            .addAction(cancelAction)

        // If startForeground throws, the exception is swallowed and the download proceeds anyway.
        try {
            createNotificationChannel()
            startForeground(downloadItem.notificationid, notificationBuilder.build())
        } catch (ignored: Exception) {

        }

        notificationBuilder.setProgress(100, 0, false)

        // Start the download
        CoroutineScope(Dispatchers.IO).launch {

            // Download in the coroutine context

            val dir =
                getDir(downloadItem.directoryname, MODE_PRIVATE)
            // Context.getDir already creates the directory when needed, so this branch normally
            // does nothing.
            if (!dir.exists()) {
                dir.mkdirs()
            }

            try {
                val url = URL(downloadItem.url)
                val connection = url.openConnection()
                connection.connect()

                val inputStream = connection.getInputStream()
                // filePath becomes a directory under dir, and subdirectory becomes the file name
                // inside it, giving dir/filePath/subdirectory.
                val file = File(dir, downloadItem.filePath)
                if (!file.exists()) {
                    file.mkdirs()
                }
                val outputFile = File(file, downloadItem.subdirectory)
                val outputStream = FileOutputStream(outputFile)

                val dataBuffer = ByteArray(1024)
                var bytesRead: Int
                var totalBytesRead = 0

                // Get the total file size from the server (Content-Length header)
                val total = getFileSizeFromURL(downloadItem.url).toInt()
                // total comes from a separate HEAD request made by getFileSizeFromURL and is -1
                // when no Content-Length is returned.
                try {
                    // Ends at end of stream or once ismannualcancel is true. The read happens
                    // before the flag is checked, so one more chunk may be read.
                    while (inputStream.read(dataBuffer).also { bytesRead = it } != -1 && !ismannualcancel) {
                        // Write data to the file
                        outputStream.write(dataBuffer, 0, bytesRead)

                        // Calculate progress and update the notification
                        totalBytesRead += bytesRead
                        // Multiplies as a Long to avoid Int overflow before dividing. For example,
                        // 30,000,000 of 60,000,000 bytes gives 3,000,000,000 / 60,000,000 = 50.
                        currentDownloadTaskprogress = (totalBytesRead.toLong() * 100 / total).toInt()
                        // Reports only when the integer percent rises, so a 1024-byte chunk that
                        // leaves it at 50 sends nothing.
                        if (preDownloadTaskprogress < currentDownloadTaskprogress) {
                            preDownloadTaskprogress = currentDownloadTaskprogress
                            updateDownloadProgress(
                                notificationBuilder,
                                downloadItem,
                                currentDownloadTaskprogress,
                                cancelIntent
                            )
                        }
                    }
                } finally {
                    outputStream.close()
                    inputStream.close()
                }
                preDownloadTaskprogress = -1

                // Success means the bytes read equal the HEAD size. Any other count, including a
                // mid-stream cancel, deletes the partial file.
                if (total == totalBytesRead) {
                    preDownloadTaskprogress = -1
                    // Re-sends the final percent. updateDownloadProgress broadcasts success=true
                    // only when this is the last queued task.
                    updateDownloadProgress(
                        notificationBuilder,
                        downloadItem,
                        currentDownloadTaskprogress,
                        cancelIntent
                    )
                    outputStream.flush()
                    outputStream.close()
                    inputStream.close()

                } else {

                    try {
                        // Zero progress makes removeTaskFromQueue broadcast -1 for this task.
                        currentDownloadTaskprogress = 0
                        outputFile.delete()
                    } catch (e: Exception) {

                    }

                }
                // Download finished or stopped, clear its notification
                notificationManager.cancel(downloadItem.notificationid)
                // Broadcasts -1 or the final percent, depending on currentDownloadTaskprogress,
                // and then removes the task.
                removeTaskFromQueue(downloadItem)
                stopForeground(true)
                // After a manual cancel the next task is not started here. The flag is reset so
                // that a later start_download_queue runs normally.
                if (!ismannualcancel) {
                    startDownload()
                }
                ismannualcancel = false
            } catch (e: Exception) {
                // On any failure (bad URL, network or file I/O), this tries to delete
                // dir/filePath, and handleError then reports the error and moves on.
                preDownloadTaskprogress = -1
                try {
                    val file = File(dir, downloadItem.filePath)
                    currentDownloadTaskprogress = 0
                    file.delete()
                } catch (e: Exception) {

                }

                handleError(downloadItem, notificationBuilder)
            }
        }
    }

    /**
     * Opens a second connection with a HEAD request and returns Content-Length as a Long. It
     * returns -1 when the header is missing or any exception occurs, including an unparsable
     * value.
     */
    private fun getFileSizeFromURL(urlString: String): Long {
        try {
            val url = URL(urlString)
            val connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "HEAD"
            val fileSizeFromServer = connection.getHeaderField("Content-Length")
            if (fileSizeFromServer != null) {
                return fileSizeFromServer.toLong()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1 // Return -1 if the file size couldn't be determined
    }

    private fun updateDownloadProgress(
        notificationBuilder: NotificationCompat.Builder,
        downloadItem: DownloadTask?,
        progress: Int,
        initialintent: Intent
    ) {
        // Records the task and percent in the shared fields that removeTaskFromQueue reads later.
        currentDownloadTask = downloadItem
        currentDownloadTaskprogress = progress

        downloadItem ?: return
        notificationBuilder.setProgress(100, progress, false)
        // The size is 1 when only the running task remains, since it is still queued. At 100% the
        // notification is cleared and success=true is broadcast; every other case reposts the
        // notification and broadcasts success=false.
        if (progress == 100 && downloadQueue.size == 1) {
            notificationManager.cancel(downloadItem.notificationid)
            sendBroadcastIntent(
                progress,
                downloadItem.position,
                true,
                downloadItem.notificationid,
                downloadItem.url
            )
        } else {
            currentDownloadTaskprogress = progress
            initialintent.putExtra("filename", downloadItem.filePath)
            initialintent.putExtra("notificationid", downloadItem.notificationid)
            // A random request code from 0 to 9999 gives each update its own PendingIntent
            // carrying this task's extras.
            val pendingIntent = PendingIntent.getService(
                this@EPaperDownloadNewService,
                Random().nextInt(10000),
                initialintent,
                PendingIntent.FLAG_MUTABLE
            )
            val cancelAction = NotificationCompat.Action.Builder(
                R.drawable.ic_cancel, "Cancel", pendingIntent
            ).build()
            // Builds a fresh notification on each update. The passed builder only receives the
            // progress value.
            val notif =
                NotificationCompat.Builder(this@EPaperDownloadNewService, CHANNEL_ID)
                    .setContentTitle("Downloading ${downloadItem.filePath}")
                    .setSmallIcon(R.drawable.ic_download)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setOngoing(true)
                    .addAction(cancelAction).setProgress(100, progress, false).build()

            // Posts under the task's notification id, which replaces the notification started in
            // downloadFile.
            notificationManager.notify(downloadItem.notificationid, notif)
            println(
                "filename put=" + downloadItem.filePath + "id=" + downloadItem.notificationid + "current task id name" + ((currentDownloadTask?.notificationid).toString() + "##" + currentDownloadTask?.filePath)
            )
            // Broadcast the progress
            sendBroadcastIntent(
                progress,
                downloadItem.position,
                false,
                downloadItem.notificationid,
                downloadItem.url
            )
        }
    }

    /**
     * Called from the IO coroutine. It posts an error notification, drops the task with a -1
     * broadcast because progress was reset to 0, and starts the next task.
     */
    private fun handleError(
        downloadItem: DownloadTask,
        notificationBuilder: NotificationCompat.Builder
    ) {
        currentDownloadTaskprogress = 0
        isDownloading = false
        notificationBuilder.setContentTitle("Error downloading ${downloadItem.filePath}")
            .setSmallIcon(R.drawable.ic_report_error)
            .setProgress(0, 0, false)

        val notif = notificationBuilder.build()
        notificationManager.notify(downloadItem.notificationid, notif)
        removeTaskFromQueue(downloadItem)
        startDownload()

    }

    /**
     * Runs on the main thread for the active task. It clears the state, broadcasts -1, removes the
     * task and drops the foreground notification, while the coroutine deletes the partial file on
     * its own.
     */
    private fun cancelDownload(notificationId: Int) {


        // With isDownloading false, the next start_download_queue intent starts a new chain.
        isDownloading = false
        // Check if the current download matches the given notificationId
        if (currentDownloadTask?.notificationid == notificationId) {
            // Forget the current download
            currentDownloadTask = null
        }

        // Find the queued task with this notification id
        var pendingTaskForCancel: DownloadTask? =
            downloadQueue.firstOrNull { c -> c.notificationid == notificationId }

        // Send broadcast with progress -1 to indicate cancellation
        if (pendingTaskForCancel != null) {
            // Progress -1 with success=false tells receivers the task was cancelled.
            sendBroadcastIntent(-1, pendingTaskForCancel.position, false, pendingTaskForCancel.notificationid,pendingTaskForCancel.url )
            downloadQueue.remove(pendingTaskForCancel);
        }
        // Cancel the notification
        notificationManager.cancel(notificationId)


        stopForeground(true)

    }

    private fun removeTaskFromQueue(downloadItem: DownloadTask) {
        // A percent below 100 is reported as -1, meaning failed or cancelled. A full 100 is
        // re-sent as-is, and both cases use success=false.
        if (currentDownloadTaskprogress < 100) {
            sendBroadcastIntent(
                -1, downloadItem.position, false, downloadItem.notificationid,
                downloadItem.url
            )
        } else {
            sendBroadcastIntent(
                currentDownloadTaskprogress, downloadItem.position, false, downloadItem.notificationid,
                downloadItem.url
            )
        }
        // Remove the task from the queue after processing or cancellation
        downloadQueue.remove(downloadItem)

    }

    /**
     * Only on API 26 and above. It is called in onCreate and again before each startForeground,
     * and re-creating an existing channel keeps it.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = "Current Affairs PDF"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(CHANNEL_ID, channelName, importance)
            val notificationManager =
                getSystemService(NotificationManager::class.java) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Packs position, progress, notificationId, url and the success flag into a Bundle. A progress
     * of -1 marks a cancelled or failed task.
     */
    private fun sendBroadcastIntent(
        progress: Int,
        position: Int,
        issuccees: Boolean,
        notificationId: Int,
        url: String
    ) {
        val resultData = Bundle()
        resultData.putInt("position", position)
        resultData.putInt("progress", progress)
        resultData.putInt("notificationId", notificationId)
        resultData.putString("url", url)

        if (issuccees) {
            resultData.putBoolean("success", true)
            broadcastProgress(resultData)
        } else {
            resultData.putBoolean("success", false)
            broadcastProgress(resultData)
        }
    }

    /**
     * Sends the Bundle as extra resultData through LocalBroadcastManager, so only receivers
     * registered in this process get it.
     */
    private fun broadcastProgress(resultData: Bundle) {
        val intent = Intent("download_progress_epaper")
        intent.putExtra("resultData", resultData)
        LocalBroadcastManager.getInstance(this@EPaperDownloadNewService).sendBroadcast(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only logs the number of tasks still queued.
        println("ondestroy service alex${downloadQueue.size}")

    }
}
