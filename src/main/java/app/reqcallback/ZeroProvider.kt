/*
 * Function object that ignores its Int argument and always returns 0.
 */
package app.reqcallback

object ZeroProvider : (Int) -> Int {
    override fun invoke(firstValue: Int): Int = 0
}
