/*
 * Handles two push paths. A token change runs on a background scope: the token is saved, sent to
 * the server only when an access token is stored, and any failure is logged, not thrown. An
 * incoming message is turned into a notification at once, with its title, body and link picked
 * from the notification part or the data map.
 */
package com.briralor.app.data.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.briralor.app.MainActivity
import com.briralor.app.R
import com.briralor.app.data.api.TokenManager
import com.briralor.app.data.api.endpoints.AuthApi
import com.briralor.app.data.model.FcmTokenRequest
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import com.google.firebase.messaging.FirebaseMessagingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Receives push messages and token changes. A new token is stored and, for a signed-in user,
 * registered with the server; a message is shown as a notification that opens the app at its
 * link.
 */
@AndroidEntryPoint(FirebaseMessagingService::class)
class Samiksha360MessagingService : Hilt_Samiksha360MessagingService() {
    @Inject lateinit var tokenManager: TokenManager
    @Inject lateinit var authApi: AuthApi

    /**
     * SupervisorJob keeps one failed launch from cancelling later ones, and the IO dispatcher
     * suits the DataStore and network calls.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onNewToken(token: String) {
        scope.launch {
            try {
                tokenManager.saveFcmToken(token)
                // The token is saved before the login check, so a signed-out device still holds
                // the latest one in getFcmToken.
                if (tokenManager.isLoggedIn()) authApi.registerFcmToken(FcmTokenRequest(token))
            } catch (e: Exception) {
                Log.e("MessagingService", "Token registration failed", e)
            }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // The order is notification title, then data "title", then the app name, so every
        // notification has a title.
        val title = message.notification?.title ?: message.data["title"] ?: getString(R.string.app_name)
        // Tries notification body, then data "body", then data "message", and ends at an empty
        // string, never null.
        val body = message.notification?.body ?: message.data["body"] ?: message.data["message"].orEmpty()
        val link = message.data["link"] ?: message.notification?.link?.toString()
        // Both branches target MainActivity explicitly; with a link, the intent also carries
        // ACTION_VIEW and the parsed URI as its data. CLEAR_TOP removes activities above an
        // existing MainActivity.
        val intent = (if (link.isNullOrBlank()) Intent(this, MainActivity::class.java)
            else Intent(Intent.ACTION_VIEW, Uri.parse(link), this, MainActivity::class.java))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The request code is the current time truncated to an Int, so different notifications get
        // different PendingIntents and do not share extras through FLAG_UPDATE_CURRENT.
        val pending = PendingIntent.getActivity(
            this, System.currentTimeMillis().toInt(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val manager = getSystemService(NotificationManager::class.java)
        // Channels exist only from Android O. Creating a channel whose id already exists adds no
        // duplicate, so doing this on every message works.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.notifications_title), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(this, R.color.notification_color))
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(pending)
            .build()
        // The notification id is also time-based, so each message posts a new notification instead
        // of replacing the last one.
        manager.notify(System.currentTimeMillis().toInt(), notification)
    }

    private companion object {
        const val CHANNEL_ID = "briralor_notifications"
    }
}
