package assignment.components

/** A tab of the assignment screen's pager; the title is what the tab row shows. */
data class TabItem(val title: String)
