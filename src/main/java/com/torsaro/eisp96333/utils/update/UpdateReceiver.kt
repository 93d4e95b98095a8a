/*
 * Shows an app update's download progress in a custom notification and installs the downloaded
 * APK, driven only by broadcast actions. Each onReceive first builds the manager, views and
 * notification once per receiver instance, then acts on the action. Progress and failure edit the
 * shared views and repost notification 137. Ready-to-install replaces it with clickable
 * notification 136, and a tap there sends the install action back to this receiver.
 */
package com.torsaro.eisp96333.utils.update

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.RemoteViews
import com.torsaro.eisp96333.R

class UpdateReceiver : BroadcastReceiver() {
    private lateinit var manager: NotificationManager
    private lateinit var views: RemoteViews
    /**
     * Null means not yet built; manager and views are set at the same time, in initNotification.
     */
    private var notification: Notification? = null

    override fun onReceive(context: Context, intent: Intent) {
        if (notification == null) {
            initNotification(context)
        }
        when (intent.action) {
            "com.torsaro.eisp96333.update_progress0xooo" -> {
                // A missing extra reads as 0; a value of 42 shows the downloading text with "42%"
                // and fills the bar to 42 of 100.
                val progress = intent
                        .getIntExtra("com.torsaro.eisp96333.update_progress0xooo_value", 0)
                views.setTextViewText(R.id.tv_info, context.getString(R.string.downloading) + progress + "%")
                views.setProgressBar(R.id.pb_step, 100, progress, false)
                manager.notify(137, notification)
            }

            "com.torsaro.eisp96333.update_to_install" -> {
                manager.cancel(137)
                // The received intent is reused with a new action, so its extras, including the
                // APK path the install branch reads, travel with the PendingIntent.
                // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 200.
                intent.action = "com.torsaro.eisp96333.update_install"
                val pendingIntent = PendingIntent.getBroadcast(context, 200, intent, PendingIntent.FLAG_CANCEL_CURRENT)
                views.setOnClickPendingIntent(R.id.ll_container, pendingIntent)
                views.setTextViewText(R.id.tv_info, context.getString(R.string.download_install))
                views.setProgressBar(R.id.pb_step, 100, 100, false)
                manager.notify(136, notification)
            }
            "com.torsaro.eisp96333.update_install" -> {
                val apkFile = intent
                        .getStringExtra("com.torsaro.eisp96333.UPDATE_INSTALL_VALUE")
                // Clears both 136 and 137 first; a missing path becomes an empty string, which
                // installApk skips.
                manager.cancelAll()
                installApk(context, apkFile ?: "")
            }
            "com.torsaro.eisp96333.update_fail" -> {
                views.setTextViewText(R.id.tv_info, context.getString(R.string.label_update_fail))
                views.setProgressBar(R.id.pb_step, 100, 0, false)
                manager.notify(137, notification)
            }
        }
    }

    /**
     * 安装apk
     */
    private fun installApk(context: Context, filePath: String) {
        // Installs only when the path is non-empty and the archive parses as this app's own
        // package.
        if (!TextUtils.isEmpty(filePath) && isOwnPackageArchive(context, filePath)) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(Uri.parse("file://$filePath"), "application/vnd.android.package-archive")
            // Needed because a receiver's context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private fun isOwnPackageArchive(context: Context, filePath: String): Boolean {
        // Null when the file cannot be parsed as an APK.
        val info = context.packageManager.getPackageArchiveInfo(filePath, 0)
        return info != null && info.packageName == context.packageName
    }

    private fun initNotification(context: Context) {
        manager = context
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        views = RemoteViews(context.packageName,
                R.layout.notification_update)

        // Auto-cancel is off, so tapping does not remove the notification; the visible text comes
        // from the custom views.
        val builder = Notification.Builder(context.applicationContext)
                .setAutoCancel(false)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText("下载中")
                .setContentTitle("下载")
                .setWhen(System.currentTimeMillis())
                .setTicker("杭州智慧救援 正在下载")

        notification = builder.setContent(views).build()

        views.setTextViewText(R.id.tv_info, "下载中....0%")
        views.setProgressBar(R.id.pb_step, 100, 0, false)
    }
}
