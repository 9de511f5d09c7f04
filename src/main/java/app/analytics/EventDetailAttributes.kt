/*
 * Groups fifteen mutable strings for an event's details, split into a main text and image block
 * and a label block, all starting empty.
 */
package app.analytics

class EventDetailAttributes {
    var actionText: String = ""
    var subtitle: String = ""
    var description: String = ""
    var title: String = ""
    var hint: String = ""
    var footer: String = ""
    var imageUrl: String = ""
    var iconUrl: String = ""

    var label: String = ""
    var secondaryText: String = ""
    var primaryText: String = ""
    var caption: String = ""
    var badge: String = ""
    var extraInfo: String = ""
    var note: String = ""
}
