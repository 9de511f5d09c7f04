/*
 * A no-argument action that reports LandingSide.CALENDAR to the given callback.
 */
package app.masterclass.landing

internal class CalendarSelectLambda(private val onSide: (LandingSide) -> Unit) : Function0<Unit> {
    override fun invoke() {
        onSide(LandingSide.CALENDAR)
    }
}
