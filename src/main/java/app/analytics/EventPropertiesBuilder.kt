/*
 * Holds the properties of one course, series or lesson event in public mutable fields, all empty
 * strings by default. Screens fill them with the setters or direct field writes, and each setter
 * is a single assignment with no checks. Several fields have near-identical names but are stored
 * separately, so the exact field wanted has to be set.
 */
package app.analytics

import androidx.annotation.Keep

/** Values of the event properties analytics event, filled in by the screens that report it. */
@Keep
data class EventPropertiesBuilder(
    @JvmField var productID: String = "",
    @JvmField var screen: String = "",
    @JvmField var productName: String = "",
    @JvmField var target: String = "",
    @JvmField var entityName: String = "",
    @JvmField var entityID: String = "",
    @JvmField var category: String = "",
    @JvmField var groupTagID: String = "",
    @JvmField var groupTagName: String = "",
    @JvmField var goalID: String = "",
    @JvmField var mcSeriesId: String = "",
    @JvmField var mcSeriesName: String = "",
    @JvmField var lessonId: String = "",
    @JvmField var lessonName: String = "",
    @JvmField var courseName: String = "",
    @JvmField var reminderStatus: String = "",
    @JvmField var targetTitle: String = "",
    @JvmField var seriesId: String = "",
    @JvmField var seriesName: String = "",
    @JvmField var screenName: String = "",
    @JvmField var action: String = "",
    @JvmField var groupName: String = "",
    @JvmField var groupId: String = "",
    @JvmField var goalId: String = "",
    @JvmField var masterclassModuleId: String = "",
    @JvmField var masterclassModuleName: String = "",
    @JvmField var classId: String = "",
    @JvmField var source: String = "",
    @JvmField var reminderState: String = "",
    @JvmField var mcTopicId: String = "",
    @JvmField var masterclass_type: String = ""
) {
    /**
     * screen and screenName are separate fields; setScreen leaves screenName empty.
     */
    fun setScreen(value: String) { this.screen = value }

    fun setTarget(value: String) { this.target = value }

    fun setCategory(value: String) { this.category = value }

    /**
     * The mc-prefixed series fields are separate from the seriesId and seriesName fields set
     * below.
     */
    fun setMcSeriesId(value: String) { this.mcSeriesId = value }

    fun setMcSeriesName(value: String) { this.mcSeriesName = value }

    fun setLessonId(value: String) { this.lessonId = value }

    fun setLessonName(value: String) { this.lessonName = value }

    fun setCourseName(value: String) { this.courseName = value }

    /**
     * reminderStatus and reminderState are two fields, and each setter touches only its own.
     */
    fun setReminderStatus(value: String) { this.reminderStatus = value }

    fun setTargetTitle(value: String) { this.targetTitle = value }

    fun setSeriesId(value: String) { this.seriesId = value }

    fun setSeriesName(value: String) { this.seriesName = value }

    fun setScreenName(value: String) { this.screenName = value }

    fun setAction(value: String) { this.action = value }

    fun setGroupName(value: String) { this.groupName = value }

    fun setGroupId(value: String) { this.groupId = value }

    /**
     * This writes goalId. goalID, spelled with a capital ID, is a separate field with no setter
     * and keeps its own value.
     */
    fun setGoalId(value: String) { this.goalId = value }

    fun setSource(value: String) { this.source = value }

    fun setReminderState(value: String) { this.reminderState = value }
}
