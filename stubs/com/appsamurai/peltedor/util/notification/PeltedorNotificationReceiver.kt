// Stand-in for the Peltedor stories SDK (not served here): the receiver of its story reminders; with
// no stories service there is nothing to remind of, so a broadcast is ignored.
package com.appsamurai.peltedor.util.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class PeltedorNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) = Unit
}
