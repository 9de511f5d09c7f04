// Adapter: the app's shortened name for Compose's ContentScale constants (androidx.compose.ui.layout.ContentScale).
package p1

import androidx.compose.ui.layout.ContentScale

object f_2 {
    val a = Scales

    object Scales {
        /** ContentScale.Crop */
        fun c(): ContentScale = ContentScale.Crop
    }
}
