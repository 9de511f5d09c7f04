// Stand-in for the Intercom push client (see ../Intercom.kt): with no Intercom workspace no push
// comes from Intercom, and the token goes nowhere.
package io.intercom.android.sdk.push

import android.app.Application

class IntercomPushClient {

    fun isIntercomPush(data: Map<String, String>): Boolean = false

    fun handlePush(application: Application, data: Map<String, String>) {}

    fun sendTokenToIntercom(application: Application, token: String) {}
}
