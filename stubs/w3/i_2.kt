// Adapter: the app's shortened name for media3's C constants.
package w3

import java.util.UUID

object i_2 {
    /** C.WIDEVINE_UUID */
    @JvmField
    val d: UUID = androidx.media3.common.C.WIDEVINE_UUID
}
