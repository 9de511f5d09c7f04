/*
 * Three landing sides, with ordinals LEFT 0, CALENDAR 1 and RIGHT 2.
 */
package app.masterclass.landing

internal enum class LandingSide {
    LEFT,
    CALENDAR,
    RIGHT
}
