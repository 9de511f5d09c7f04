/*
 * Lists four fixed screen states as singletons, so a when over them can be exhaustive.
 */
package screenstate

sealed class ScreenState {
    object ScreenStateOne : ScreenState()
    object ScreenStateTwo: ScreenState()
    object ScreenStateThree : ScreenState()
    object ScreenStateFour : ScreenState()
}
