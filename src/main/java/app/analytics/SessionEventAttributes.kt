/*
 * Holds a session event's five flags, all starting false, its texts, all starting empty, and a
 * count.
 */
package app.analytics

class SessionEventAttributes {
    var visible = false
    var enabled = false
    var selected = false
    var expanded = false
    var dismissed = false

    var title = ""
    var subtitle = ""
    /**
     * Stays at -1 until a count is assigned.
     */
    var count = -1
    var summary = ""
    var detail = ""
    var note = ""

    var labelText = ""
    var hint = ""
    var footer = ""
    var iconName = ""
    var badgeText = ""

    var primaryLabel = ""
    var secondaryLabel = ""
}
