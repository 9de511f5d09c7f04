/*
 * Function object that ignores its Int argument and always returns 200.
 */
package app.reqcallback

object TwoHundredProvider : (Int) -> Int {
    override fun invoke(firstValue: Int): Int = 200
}
