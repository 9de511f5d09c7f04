// Adapter: the app's shortened name for coil's image Size (io.coil-kt:coil); d is Size.ORIGINAL.
package v7

import coil.size.Size

object i_2 {
    /** Size.ORIGINAL: load the image at its own pixel size. */
    @JvmField
    val d: Size = Size.ORIGINAL
}
