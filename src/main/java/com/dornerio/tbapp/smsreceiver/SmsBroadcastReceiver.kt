/*
 * Listens for one SMS delivered through the Play services SMS Retriever and passes it on to an
 * SmsCallback. startRetriever must be called first. It stores the callback and starts the
 * retriever. Once the retriever has started, it registers this same receiver for the retrieved
 * action, guarded by the SmsRetriever send permission. onReceive then sends the message text, or a
 * timeout, to the stored callback.
 */
package com.dornerio.tbapp.smsreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import callbacks.SmsCallback
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsBroadcastReceiver : BroadcastReceiver() {

    private var callback: SmsCallback? = null

    fun startRetriever(context: Context,callback: SmsCallback) {
        this.callback = callback
        val filter = IntentFilter()
        filter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        val client = SmsRetriever.getClient(context)
        val task = client.startSmsRetriever()
        // The receiver is only registered once the retriever has started listening
        task.addOnSuccessListener {
            context.registerReceiver(this, filter, SmsRetriever.SEND_PERMISSION, null)
        }

        task.addOnFailureListener {
            // A failure to start the retriever is reported through onTimeout, the same call used
            // for a real timeout.
            this.callback?.onTimeout()
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val extras = intent?.extras
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status?
            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val sms = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String?
                    sms?.let { callback?.onSmsReceived(it) }
                }
                CommonStatusCodes.TIMEOUT -> {
                    callback?.onTimeout()
                }
            }
        }
    }
}
