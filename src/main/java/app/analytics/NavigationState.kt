package app.analytics

/**
 * Holds information about a navigation action.
 */
class NavigationState {

    /** Screen the user navigated from */
    var fromScreen = ""

    /** Screen the user navigated to */
    var toScreen = ""

    /** Trigger of the navigation */
    var trigger = ""
}
