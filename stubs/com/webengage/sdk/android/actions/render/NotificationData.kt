// Stand-in for the WebEngage SDK (not served here): the data of a push or in-app message; the
// stand-in never receives one, so these only hold what the app sets on them.
package com.webengage.sdk.android.actions.render

import android.graphics.Bitmap
import android.net.Uri

class PushNotificationData {
    var sound: Uri? = null
    var vibrateFlag: Boolean = false
    var smallIcon: Int = 0
    var accentColor: Int = 0
    var largerIcon: Bitmap? = null
}

class InAppNotificationData
