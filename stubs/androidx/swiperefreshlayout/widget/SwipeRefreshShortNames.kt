// Adapter: the app's shortened names for AndroidX SwipeRefreshLayout methods; each hands on to the library method.
package androidx.swiperefreshlayout.widget

/** isRefreshing */
fun SwipeRefreshLayout.h(): Boolean = isRefreshing
