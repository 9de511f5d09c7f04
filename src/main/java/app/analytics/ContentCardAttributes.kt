/*
 * Holds a content card's text slots and an enabled flag, and the getters below hand those slots to
 * the free lesson viewed event under other names.
 */
package app.analytics

class ContentCardAttributes {
    var enabled: Boolean = false
    var header: String = ""
    var subheader: String = ""
    var bodyText: String = ""

    var actionLabel: String = ""
    var iconUrl: String = ""
    var imageUrl: String = ""
    var badge: String = ""
    var tag: String = ""
    var footnote: String = ""
    var buttonLabel: String = ""
    var helpText: String = ""

    // The free lesson viewed event reads the slots under these names.
    fun getModuleName() = header
    fun getModuleId() = subheader
    fun getModuleType() = bodyText
    fun getProductName() = actionLabel
    fun getProductId() = iconUrl
    /**
     * Reports the enabled flag, which stays false until set.
     */
    fun isPaid() = enabled
    /**
     * The button text comes from imageUrl, while buttonLabel is read below as the goal id.
     */
    fun getButtonText() = imageUrl
    fun getScreen() = badge
    fun getTeacherName() = tag
    fun getTeacherId() = footnote
    fun getGoalId() = buttonLabel
    fun getGoalName() = helpText
}
