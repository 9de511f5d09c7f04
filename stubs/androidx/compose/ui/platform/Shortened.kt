// Adapter: the app's shortened name for Compose's ViewCompositionStrategy, disposing a composition when its view tree's lifecycle is destroyed.
package androidx.compose.ui.platform

object u2_2 {
    object d_2 : ViewCompositionStrategy by ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed {
        val b: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
    }
}
