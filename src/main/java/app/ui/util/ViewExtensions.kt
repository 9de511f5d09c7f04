/*
 * Adds small RecyclerView, ViewPager2 and TextView helpers: a near-end check for paging,
 * reflection that scales a field of the pager's inner RecyclerView, disabling change animations
 * and a version-branching text-appearance setter.
 */
package app.ui.util

import android.content.Context
import android.os.Build
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import java.lang.reflect.Field

fun LinearLayoutManager.isNearBottom() : Boolean{
    val visibleItemCount = childCount
    val totalItemCount = itemCount
    val pastVisibleItems = findFirstVisibleItemPosition()

    // True once the visible window reaches within five items of the end; for example, first
    // visible 10 plus 5 children gives 15, which is at least 20 - 5.
    return (pastVisibleItems + visibleItemCount) >= (totalItemCount - 5)
}


fun ViewPager2.boostSwipeFling() {
    try {
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("j")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(this) as RecyclerView

        // RecyclerViewの内部フィールドの値を3倍にする
        val minFlingVelocityField: Field = RecyclerView::class.java.getDeclaredField("s0")

        minFlingVelocityField.isAccessible = true
        // The value is tripled only if it reads as an Int; any exception from the reflection is
        // caught and the call does nothing.
        val current = minFlingVelocityField.get(recyclerView) as? Int
        if (current != null) {
            minFlingVelocityField.set(recyclerView, current * 3)
        }
    } catch (e: Exception) {
    }
}

fun RecyclerView.disableItemAnimations() {
    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
}

@Suppress("DEPRECATION")
fun TextView.setTextAppearanceCompat(context: Context, resId: Int) {
    // API 23 added the one-argument setTextAppearance; older versions need the deprecated Context
    // overload.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        setTextAppearance(context, resId)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setTextAppearance(resId)
    }
}
