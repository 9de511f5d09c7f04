// Adapter: the app's shortened names for AndroidX NestedScrollView methods; each hands on to the library method.
package androidx.core.widget

/** smoothScrollTo */
fun NestedScrollView.U(x: Int, y: Int) = smoothScrollTo(x, y)
