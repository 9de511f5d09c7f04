/*
 * Maps a Boolean to a side: true reports LEFT, false reports RIGHT.
 */
package app.masterclass.landing

internal class DirectionLambda(private val onSide: (LandingSide) -> Unit) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        onSide(if (p1) LandingSide.LEFT else LandingSide.RIGHT)
    }
}
