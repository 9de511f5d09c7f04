// Adapter: the app's shortened names for kotlin.collections functions, handing on to the standard library.
package wy0

object s_2 {
    /** toList */
    @JvmStatic
    fun <T> D0(items: Iterable<T>): List<T> = items.toList()

    /** reverse, in place */
    @JvmStatic
    fun <T> n(items: MutableList<T>) = items.reverse()
}

object l_2 {
    /** contentEquals */
    @JvmStatic
    fun <T> c(a: Array<out T>?, b: Array<out T>?): Boolean = a.contentEquals(b)
}

object ArrayEqualityUtils {
    fun <T> arraysEqual(a: Array<out T>?, b: Array<out T>?): Boolean = a.contentEquals(b)
}
