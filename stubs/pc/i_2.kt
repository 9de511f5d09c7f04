// Adapter: the app's shortened name for Glide's RequestOptions and the short member names it calls on it; each hands on to Glide.
package pc

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.RequestOptions


class i_2 : RequestOptions() {
    /** placeholder */
    fun V(resourceId: Int): i_2 = apply { placeholder(resourceId) }

    /** placeholder */
    fun W(drawable: Drawable?): i_2 = apply { placeholder(drawable) }

    /** error */
    fun j(resourceId: Int): i_2 = apply { error(resourceId) }

    /** circleCrop */
    fun d(): i_2 = apply { circleCrop() }

    companion object {
        /** circleCropTransform */
        @JvmStatic
        fun o0(): RequestOptions = RequestOptions.circleCropTransform()
    }
}
