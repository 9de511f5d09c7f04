/*
 * Used as targetOffsetY, so exiting content ends 50px above, whatever its height.
 */
package app.reqcallback

object SlideOutOffsetProvider : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = -50
}
