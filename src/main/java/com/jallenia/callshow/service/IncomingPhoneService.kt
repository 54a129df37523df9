/*
 * A foreground service that registers a PhoneStateListener on create and removes it on destroy.
 * Ringing posts an event marked true with the caller's number, empty if the system gave none; idle
 * posts one marked false. Off-hook and other states post nothing. Receivers subscribe to
 * IncomingPhoneEvent on the default EventBus.
 */
package com.jallenia.callshow.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.csxm.fortunecallshow.R
import org.greenrobot.eventbus.EventBus
import unnamed.IncomingPhoneEvent

/**
 * Foreground service that watches the call state and posts an IncomingPhoneEvent on EventBus:
 * ringing with the caller's number, idle with an empty one.
 */
class IncomingPhoneService : Service() {
    private val listener = object : PhoneStateListener() {
        @Deprecated("Deprecated in Java")
        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
            when (state) {
                TelephonyManager.CALL_STATE_RINGING -> EventBus.getDefault().post(IncomingPhoneEvent(true, phoneNumber ?: ""))
                TelephonyManager.CALL_STATE_IDLE -> EventBus.getDefault().post(IncomingPhoneEvent(false))
            }
        }
    }

    private val telephony get() = getSystemService(TelephonyManager::class.java)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // The channel must exist before startForeground, since the notification names it; creating
        // a channel with the same id again does not make a second one.
        val channel = NotificationChannel("incoming_phone", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
        getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        // Going to the foreground in onCreate, with notification id 1, keeps the service in the
        // foreground for its whole life.
        startForeground(1, Notification.Builder(this, channel.id).setContentTitle(getString(R.string.app_name))
            .setSmallIcon(android.R.drawable.sym_call_incoming).build())
        telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
    }

    override fun onDestroy() {
        // LISTEN_NONE with the same listener object stops call-state callbacks after the service
        // is destroyed.
        telephony.listen(listener, PhoneStateListener.LISTEN_NONE)
        super.onDestroy()
    }
}
