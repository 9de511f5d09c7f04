// Adapter: the app's shortened names for Compose runtime types (androidx.compose.runtime), handing on to the library.
package l0

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

typealias y0_2<T> = androidx.compose.runtime.MutableState<T>
typealias l_2 = androidx.compose.runtime.Composer
typealias h1_2<T> = ProvidableCompositionLocal<T>

object u_2 {
    /** staticCompositionLocalOf */
    fun <T> d(defaultFactory: () -> T): ProvidableCompositionLocal<T> = staticCompositionLocalOf(defaultFactory)
}
