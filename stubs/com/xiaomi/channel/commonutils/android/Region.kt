// Stand-in for Xiaomi's MiPush SDK (not served here): the region a device registers in.
package com.xiaomi.channel.commonutils.android

enum class Region { India }
