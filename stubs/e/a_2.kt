// Adapter: the app's shortened name for AppCompat's resource lookup, handing on to the library.
package e

import android.content.Context
import android.content.res.ColorStateList
import androidx.appcompat.content.res.AppCompatResources

object a_2 {
    /** AppCompatResources.getColorStateList */
    @JvmStatic
    fun a(context: Context, resourceId: Int): ColorStateList? = AppCompatResources.getColorStateList(context, resourceId)
}
