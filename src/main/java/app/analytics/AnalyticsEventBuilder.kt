/*
 * Holds the values of one screen or click analytics event as mutable public fields that start
 * empty, except hasGoals, which starts false. A reporter sets only the fields its event needs and
 * leaves the rest as empty strings. Values arrive through named constructor arguments, direct
 * field writes, or the set and short builder-style methods, each a single assignment with no
 * checks. As a data class, its equals, hashCode, toString and copy cover every constructor field,
 * so two instances filled alike compare equal and copy() carries over all current values.
 */
package app.analytics

import androidx.annotation.Keep

/** Values of a screen or click analytics event (screen, category, label, entity, product ...), filled in by the screens that report it. */
@Keep
data class AnalyticsEventBuilder(
    @JvmField var exam: String = "",
    @JvmField var examCategory: String = "",
    @JvmField var module: String = "",
    @JvmField var screen: String = "",
    @JvmField var buttonText: String = "",
    @JvmField var category: String = "",
    @JvmField var pageUrl: String = "",
    @JvmField var destinationUrl: String = "",
    @JvmField var destinationPageCategory: String = "",
    @JvmField var label: String = "",
    @JvmField var goalId: String = "",
    @JvmField var goalName: String = "",
    @JvmField var testSeriesName: String = "",
    @JvmField var categoryName: String = "",
    @JvmField var action: String = "",
    @JvmField var eventName: String = "",
    @JvmField var value: String = "",
    @JvmField var globalSection: String = "",
    @JvmField var globalSectionId: String = "",
    @JvmField var name: String = "",
    @JvmField var internalSection: String = "",
    @JvmField var internalSectionId: String = "",
    @JvmField var fromScreen: String = "",
    @JvmField var toScreen: String = "",
    @JvmField var fromScreenPath: String = "",
    @JvmField var toScreenPath: String = "",
    @JvmField var clickText: String = "",
    @JvmField var screenIdentifier: String = "",
    @JvmField var widgetName: String = "",
    @JvmField var itemIdentifier: String = "",
    @JvmField var subCategory: String = "",
    @JvmField var actionClass: String = "",
    @JvmField var eventId: String = "",
    @JvmField var itemName: String = "",
    @JvmField var itemType: String = "",
    @JvmField var eventDetail: String = "",
    @JvmField var screenName: String = "",
    @JvmField var eventCategory: String = "",
    @JvmField var eventLabel: String = "",
    @JvmField var eventAction: String = "",
    @JvmField var eventValue: String = "",
    @JvmField var eventType: String = "",
    @JvmField var eventEntity: String = "",
    @JvmField var entityType: String = "",
    @JvmField var entityId: String = "",
    @JvmField var productName: String = "",
    @JvmField var productId: String = "",
    @JvmField var target: String = "",
    @JvmField var moduleId: String = "",
    @JvmField var moduleName: String = "",
    @JvmField var cta: String = "",
    @JvmField var source: String = "",
    @JvmField var referrerCta: String = "",
    @JvmField var referrerScreen: String = "",
    @JvmField var referrerSubSection: String = "",
    @JvmField var triggerSubSection: String = "",
    @JvmField var triggerSection: String = "",
    @JvmField var eventKey: String = "",
    @JvmField var title: String = "",
    @JvmField var pageSection: String = "",
    @JvmField var targetName: String = "",
    @JvmField var itemId: String = "",
    @JvmField var screenWithId: String = "",
    @JvmField var categoryWithId: String = "",
    @JvmField var courseName: String = "",
    @JvmField var sourceLabel: String = "",
    @JvmField var listName: String = "",
    @JvmField var listId: String = "",
    @JvmField var categoryLabel: String = "",
    @JvmField var pageName: String = "",
    @JvmField var pageLabel: String = "",
    @JvmField var targetScreen: String = "",
    @JvmField var screenProperties: String = "",
    @JvmField var targetScreenProperties: String = "",
    @JvmField var clickLabel: String = "",
    @JvmField var pageText: String = "",
    @JvmField var testTitle: String = "",
    @JvmField var screenInfo: String = "",
    @JvmField var clickType: String = "",
    @JvmField var clickInfo: String = "",
    @JvmField var screenDetails: String = "",
    @JvmField var section: String = "",
    @JvmField var entity: String = "",
    @JvmField var entityDetails: String = "",
    @JvmField var hasGoals: Boolean = false
) {
    // Each setter just overwrites its field. Passing "" returns the field to its default, and
    // calling a setter twice keeps the second value.
    fun setExam(value: String) { this.exam = value }

    fun setModule(value: String) { this.module = value }

    // Getters return the stored field unchanged; a field that was never set reads as its default,
    // an empty string.
    fun getScreen(): String = screen

    fun setScreen(value: String) { this.screen = value }

    fun getButtonText(): String = buttonText

    fun setButtonText(value: String) { this.buttonText = value }

    fun getCategory(): String = category

    fun setCategory(value: String) { this.category = value }

    // pageUrl, destinationUrl and destinationPageCategory have readers here but no setter methods.
    // They get their values from constructor arguments or direct field writes.
    fun getPageUrl(): String = pageUrl

    fun getDestinationUrl(): String = destinationUrl

    fun getDestinationPageCategory(): String = destinationPageCategory

    fun getLabel(): String = label

    fun setLabel(value: String) { this.label = value }

    // The goal and test series fields are read here and, likewise, are filled only by constructor
    // arguments or direct writes.
    fun getGoalId(): String = goalId

    fun getGoalName(): String = goalName

    fun getTestSeriesName(): String = testSeriesName

    // categoryName is a separate field from category; setting one leaves the other untouched.
    fun setCategoryName(value: String) { this.categoryName = value }

    fun setAction(value: String) { this.action = value }

    // event() also writes eventName, so whichever of the two runs last decides the value.
    fun setEventName(value: String) { this.eventName = value }

    fun setEventKey(value: String) { this.eventKey = value }

    fun setValue(value: String) { this.value = value }

    fun setGlobalSection(value: String) { this.globalSection = value }

    fun setGlobalSectionId(value: String) { this.globalSectionId = value }

    fun setName(value: String) { this.name = value }

    fun setInternalSection(value: String) { this.internalSection = value }

    fun setInternalSectionId(value: String) { this.internalSectionId = value }

    // The from and to screen names and their paths are four independent fields, so a navigation
    // event needs each one set separately.
    fun setFromScreen(value: String) { this.fromScreen = value }

    fun setToScreen(value: String) { this.toScreen = value }

    fun setFromScreenPath(value: String) { this.fromScreenPath = value }

    fun setToScreenPath(value: String) { this.toScreenPath = value }

    fun setClickText(value: String) { this.clickText = value }

    fun setScreenIdentifier(value: String) { this.screenIdentifier = value }

    fun setWidgetName(value: String) { this.widgetName = value }

    fun setItemIdentifier(value: String) { this.itemIdentifier = value }

    fun setSubCategory(value: String) { this.subCategory = value }

    fun setActionClass(value: String) { this.actionClass = value }

    fun setItemName(value: String) { this.itemName = value }

    fun setItemType(value: String) { this.itemType = value }

    // screenName, like screenIdentifier and screenWithId, is stored apart from screen, which is
    // the field getScreen reads.
    fun setScreenName(value: String) { this.screenName = value }

    // The event-prefixed category, label and action are distinct from category, label and action.
    // For example, setEventLabel does not change what getLabel returns.
    fun setEventCategory(value: String) { this.eventCategory = value }

    fun setEventLabel(value: String) { this.eventLabel = value }

    fun setEventAction(value: String) { this.eventAction = value }

    fun setEntityType(value: String) { this.entityType = value }

    fun setEntityId(value: String) { this.entityId = value }

    fun setProductName(value: String) { this.productName = value }

    fun setProductId(value: String) { this.productId = value }

    fun setTarget(value: String) { this.target = value }

    fun setModuleId(value: String) { this.moduleId = value }

    fun setModuleName(value: String) { this.moduleName = value }

    // Of the cta, source, referrer and trigger fields, only cta and source have setters. The
    // referrer and trigger fields are filled by constructor arguments or direct writes.
    fun setCta(value: String) { this.cta = value }

    fun setSource(value: String) { this.source = value }

    fun setPageSection(value: String) { this.pageSection = value }

    fun setTargetName(value: String) { this.targetName = value }

    fun setItemId(value: String) { this.itemId = value }

    fun setScreenWithId(value: String) { this.screenWithId = value }

    fun setCategoryWithId(value: String) { this.categoryWithId = value }

    fun setCourseName(value: String) { this.courseName = value }

    fun setSourceLabel(value: String) { this.sourceLabel = value }

    fun setListName(value: String) { this.listName = value }

    fun setListId(value: String) { this.listId = value }

    fun setCategoryLabel(value: String) { this.categoryLabel = value }

    fun setPageName(value: String) { this.pageName = value }

    fun setPageLabel(value: String) { this.pageLabel = value }

    // targetScreen and targetScreenProperties are kept apart from target, screen and
    // screenProperties, which hold their own values.
    fun setTargetScreen(value: String) { this.targetScreen = value }

    fun setScreenProperties(value: String) { this.screenProperties = value }

    fun setTargetScreenProperties(value: String) { this.targetScreenProperties = value }

    fun setClickLabel(value: String) { this.clickLabel = value }

    fun setPageText(value: String) { this.pageText = value }

    fun setTestTitle(value: String) { this.testTitle = value }

    fun setScreenInfo(value: String) { this.screenInfo = value }

    fun setClickType(value: String) { this.clickType = value }

    fun setClickInfo(value: String) { this.clickInfo = value }

    fun setScreenDetails(value: String) { this.screenDetails = value }

    // section() below writes this same field, so the later of the two calls wins.
    fun setSection(value: String) { this.section = value }

    fun setEntity(value: String) { this.entity = value }

    fun setEntityDetails(value: String) { this.entityDetails = value }

    // This is the one Boolean field; it stays false unless set.
    fun setHasGoals(value: Boolean) { this.hasGoals = value }

    // Builder-style setters of a click event (AnalyticsEventBuilder2): the section and widget
    // clicked, the button text as its type, the event name, and a description as its label.
    fun section(value: String) { this.section = value }

    // Like setWidgetName, this writes widgetName. These short methods return Unit, so each is
    // called as its own statement rather than chained.
    fun widget(value: String) { this.widgetName = value }

    // Because this writes buttonText, getButtonText returns the type set here until setButtonText
    // replaces it.
    fun type(value: String) { this.buttonText = value }

    fun event(value: String) { this.eventName = value }

    // This writes label, so getLabel returns the description. A later setLabel overwrites it, and
    // vice versa.
    fun description(value: String) { this.label = value }
}
