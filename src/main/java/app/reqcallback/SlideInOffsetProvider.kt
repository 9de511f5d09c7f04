/*
 * Used as initialOffsetY, so entering content starts 50px below, whatever its height.
 */
package app.reqcallback

object SlideInOffsetProvider : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = 50
}
