/*
 * Function object that ignores its Int argument and always returns 50.
 */
package app.reqcallback

object FiftyProvider : (Int) -> Int {
    override fun invoke(firstValue: Int): Int = 50
}
