/*
 * Holds two icon composables, each created once when the object is first used, so every caller
 * gets the same lambda instance to pass as a slot.
 */
package faculty.coupon.promo

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.dornerio.tbapp.resource_module.R
import theme.BaseColors

object PromoBannerSingletons {

    // Close icon tinted with the theme colour
    private val closeIconComposable: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close_svg),
            contentDescription = "close",
            tint = MaterialTheme.colors.onSurface
        )
    }

    // Circular close icon without a content description
    private val closeCircularIconComposable: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close_circular),
            contentDescription = null,
            tint = BaseColors.N0()
        )
    }

    /**
     * The tint is read from MaterialTheme when the lambda runs, not when it is stored, so it
     * follows the theme around each call site.
     */
    fun getCloseIconComposable(): @Composable () -> Unit {
        return closeIconComposable
    }

    /**
     * Returns the same stored lambda on every call, never a new one.
     */
    fun getCloseCircularIconComposable(): @Composable () -> Unit {
        return closeCircularIconComposable
    }
}
