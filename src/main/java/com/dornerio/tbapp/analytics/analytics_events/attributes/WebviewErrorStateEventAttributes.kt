/*
 * Attributes of a WebView error event; defaults take the user id from preferences (empty when
 * absent), the device's SDK level and a fixed app version, each evaluated at construction.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import android.os.Build
import androidx.annotation.Keep
import app.goal.state.AppPrefs

@Keep
data class WebviewErrorStateEventAttributes(
    var screen: String,
    var errorMsg: String,
    var errorCode: Int,
    var device: String,
    var internetMedium: String,
    var sid: String = AppPrefs.getUserId() ?: "",
    var androidVersion: Int = Build.VERSION.SDK_INT,
    var appVersion: String = "7.16.5.1",
    var webviewVersion: String
)
