// Adapter: the app's shortened names for media3's Util (androidx.media3.common.util.Util), handing on to the library.
package z3

import android.net.Uri
import androidx.media3.common.util.Util
import java.util.UUID

object n0_2 {
    /** The stream type (C.CONTENT_TYPE_*) of [uri], by [extension] when one is given. */
    @JvmStatic
    fun s0(uri: Uri, extension: String?): Int =
        if (extension.isNullOrEmpty()) Util.inferContentType(uri) else Util.inferContentTypeForExtension(extension)

    /** The DRM scheme's UUID ("widevine", "playready", "clearkey" or a UUID string), else null. */
    @JvmStatic
    fun W(drmScheme: String): UUID? = Util.getDrmUuid(drmScheme)
}
