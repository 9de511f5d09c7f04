package app.analytics

/**
 * Mutable holder; every field starts as an empty string.
 */
class ClickEventAttributes {
    var label: String = ""
    var section: String = ""
    var category: String = ""

    var action: String = ""
    var target: String = ""
    var detail: String = ""
    var clickText: String = ""
    var screen: String = ""

    /** The same value as [clickText], under the name the event builders use. */
    var eventName: String
        get() = clickText
        set(value) { clickText = value }

    /** The screen the click came from, kept as the screen. */
    var source: String
        get() = screen
        set(value) { screen = value }

    /** The same value as [category]. */
    var eventCategory: String
        get() = category
        set(value) { category = value }

    /** The same value as [label]. */
    var eventLabel: String
        get() = label
        set(value) { label = value }

    /** The component clicked, kept as the category. */
    fun setComponentName(value: String) { category = value }

    /** The course clicked, kept as the click text. */
    fun setCourseName(value: String) { clickText = value }

    /** The page clicked on, kept as the screen. */
    fun setPageName(value: String) { screen = value }

    constructor()

    /** A click posted on the event bus: its category and the text of what was clicked. */
    constructor(category: String, clickText: String) {
        this.category = category
        this.clickText = clickText
    }
}
