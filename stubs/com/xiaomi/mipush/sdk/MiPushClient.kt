// Stand-in for Xiaomi's MiPush SDK (push vendor), which is not served here: a plain stand-in that
// lets the app run; no device is registered and no push arrives.
package com.xiaomi.mipush.sdk

import android.content.Context
import com.xiaomi.channel.commonutils.android.Region

object MiPushClient {
    @JvmStatic
    fun setRegion(region: Region) = Unit

    @JvmStatic
    fun registerPush(context: Context, appId: String, appKey: String) = Unit
}
