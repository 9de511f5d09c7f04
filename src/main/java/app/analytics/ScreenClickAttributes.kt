/*
 * Holds the fields of a screen click or subject tab analytics event as public fields with empty or
 * false defaults. Callers can fill them in two styles: chained methods that return this same
 * object, and setters that return nothing. Both styles write the same fields, so screen("Home")
 * and setScreen("Home") leave the same state.
 */
package app.analytics

import androidx.annotation.Keep

/** Values of a screen click or subject tab analytics event, filled in by the screens that report it. */
@Keep
data class ScreenClickAttributes(
    @JvmField var isFromExamScreen: Boolean = false,
    @JvmField var screen: String = "",
    @JvmField var category: String = "",
    @JvmField var clickText: String = "",
    @JvmField var goalId: String = "",
    @JvmField var bundle: String = "",
    @JvmField var itemId: String = "",
    @JvmField var eventName: String = "",
    @JvmField var eventTag: String = "",
    @JvmField var screenName: String = "",
    @JvmField var classId: String = "",
    @JvmField var subjectName: String = "",
    @JvmField var action: String = "",
    @JvmField var label: String = "",
    @JvmField var goalName: String = "",
    @JvmField var source: String = "",
    @JvmField var entityId: String = "",
    @JvmField var clickType: String = "",
    @JvmField var subheader: String = "",
    @JvmField var header: String = "",
    @JvmField var caption: String = "",
    @JvmField var footnote: String = "",
    @JvmField var title: String = "",
    @JvmField var entityName: String = "",
    @JvmField var productId: String = "",
    @JvmField var elementClicked: String = "",
    @JvmField var id: String = "",
    @JvmField var page: String = "",
    @JvmField var isPaid: Boolean = false,
    @JvmField var isTabSelected: Boolean = false,
    @JvmField var tabName: String = ""
) {
    /**
     * Returns this object through apply, so calls chain, as in
     * ScreenClickAttributes().clickText("Buy").screen("Home").
     */
    fun clickText(value: String) = apply { this.clickText = value }

    fun screen(value: String) = apply { this.screen = value }

    fun goalId(value: String) = apply { this.goalId = value }

    fun goalName(value: String) = apply { this.goalName = value }

    /**
     * goalName and isFromExamScreen have only the chained form; there is no set method for either
     * here.
     */
    fun isFromExamScreen(value: Boolean) = apply { this.isFromExamScreen = value }

    fun category(value: String) = apply { this.category = value }

    /**
     * Returns nothing, so it can't be chained; the last write to a field wins, whichever style
     * made it.
     */
    fun setScreen(value: String) { this.screen = value }

    fun setCategory(value: String) { this.category = value }

    fun setClickText(value: String) { this.clickText = value }

    fun setGoalId(value: String) { this.goalId = value }

    /**
     * Fields such as bundle, itemId, eventTag, label, isPaid and tabName have neither a setter nor
     * a chained method and change only through the fields.
     */
    fun setEntityId(value: String) { this.entityId = value }

    fun setClickType(value: String) { this.clickType = value }

    fun setSubheader(value: String) { this.subheader = value }

    fun setHeader(value: String) { this.header = value }

    fun setCaption(value: String) { this.caption = value }

    fun setFootnote(value: String) { this.footnote = value }

    fun setTitle(value: String) { this.title = value }

    fun setEntityName(value: String) { this.entityName = value }

    fun setProductId(value: String) { this.productId = value }

    fun setElementClicked(value: String) { this.elementClicked = value }

    fun setId(value: String) { this.id = value }

    fun setPage(value: String) { this.page = value }
}
