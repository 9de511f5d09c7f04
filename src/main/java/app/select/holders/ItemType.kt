package app.select.holders

/** Positions the select list cards treat specially. */
object ItemType {
    /** The first item of a list. */
    const val FIRST_POSITION = 0
}
