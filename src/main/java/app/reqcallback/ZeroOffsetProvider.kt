/*
 * Function object that ignores its Int argument and always returns 0.
 */
package app.reqcallback

object ZeroOffsetProvider : (Int) -> Int {
    override fun invoke(textWidth: Int): Int = 0
}
