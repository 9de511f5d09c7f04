// Adapter: the app's shortened names for the Composer members that compiled composable bodies call
// (replaceable groups, changed checks, remembered slots) and for Composer.Empty, the "nothing
// remembered yet" sentinel; each hands on to androidx.compose.runtime.
package l0

import androidx.compose.runtime.Composer

/** startReplaceableGroup */
@Suppress("DEPRECATION")
fun Composer.w(key: Int) = startReplaceableGroup(key)

/** endReplaceableGroup */
@Suppress("DEPRECATION")
fun Composer.Q() = endReplaceableGroup()

/** changed: whether the value differs from the one recorded in this slot last time */
fun Composer.R(value: Any?): Boolean = changed(value)

/** rememberedValue */
fun Composer.x(): Any? = rememberedValue()

/** updateRememberedValue */
fun Composer.q(value: Any?) = updateRememberedValue(value)

/** Composer.Empty, read as l_2.a.a() */
val Composer.Companion.a: EmptySlot
    get() = EmptySlot

object EmptySlot {
    /** Composer.Empty */
    fun a(): Any = Composer.Empty
}
