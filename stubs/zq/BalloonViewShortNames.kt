// Adapter: the app's shortened names for Balloon's View extension and builder layout setter
// (com.github.skydoves:balloon); each hands on to the library function.
package zq

import android.view.View
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.showAlignBottom

/** showAlignBottom: shows [balloon] under this view. */
fun View.b(balloon: Balloon) = showAlignBottom(balloon)

/** setLayout(layoutRes) */
fun Balloon.Builder.i1(layoutRes: Int): Balloon.Builder = setLayout(layoutRes)

/** The file class of the View.showAlignBottom extension, called statically. */
object p_2 {
    /** showAlignBottom(anchor, balloon, xOff, yOff) */
    @JvmStatic
    fun a(anchor: View, balloon: Balloon, xOff: Int, yOff: Int) = anchor.showAlignBottom(balloon, xOff, yOff)

    /** showAlignBottom(anchor, balloon) */
    @JvmStatic
    fun b(anchor: View, balloon: Balloon) = anchor.showAlignBottom(balloon)

    /** showAlignBottom with its default-argument mask: bit 2 leaves xOff and bit 4 yOff at 0. */
    @JvmStatic
    fun b(anchor: View, balloon: Balloon, xOff: Int, yOff: Int, mask: Int, marker: Any?) =
        anchor.showAlignBottom(balloon, if (mask and 2 != 0) 0 else xOff, if (mask and 4 != 0) 0 else yOff)
}
