/*
 * Holds the values reported with a doubts analytics event as mutable fields that default to empty
 * strings, false or zero. Callers can set each field directly or, for some of them, through the
 * explicit getter and setter methods below, which read and write the same fields.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the doubts analytics event, filled in by the screens that report it. */
@Keep
data class DoubtsAttributes(
    @JvmField var doubtID: String = "",
    @JvmField var type: String = "",
    @JvmField var hasImage: Boolean = false,
    @JvmField var subject: String = "",
    @JvmField var doubtId: String = "",
    @JvmField var testId: String = "",
    @JvmField var testName: String = "",
    @JvmField var platform: String = "",
    @JvmField var answersCount: String = "",
    @JvmField var isSolved: Boolean = false,
    @JvmField var entityType: String = "",
    @JvmField var similarQuestionCount: String = "",
    @JvmField var solvedDoubtCounts: String = "",
    @JvmField var totalSimilarCounts: String = "",
    @JvmField var similarDoubtCount: Int = 0,
    @JvmField var feedback: Int = 0,
    @JvmField var isSkipped: Boolean = false
) {
    fun getDoubtID(): String = doubtID

    fun setDoubtID(value: String) { this.doubtID = value }

    fun getType(): String = type

    fun setType(value: String) { this.type = value }

    fun getHasImage(): Boolean = hasImage

    fun setHasImage(value: Boolean) { this.hasImage = value }

    fun getSubject(): String = subject

    fun setSubject(value: String) { this.subject = value }

    /**
     * doubtId is a separate field from doubtID, so this setter leaves doubtID at its default empty
     * string, and setDoubtID leaves doubtId unchanged.
     */
    fun setDoubtId(value: String) { this.doubtId = value }

    fun setTestId(value: String) { this.testId = value }

    fun setTestName(value: String) { this.testName = value }

    fun setPlatform(value: String) { this.platform = value }

    fun setAnswersCount(value: String) { this.answersCount = value }

    fun setIsSolved(value: Boolean) { this.isSolved = value }

    /**
     * Fields without a method here, such as feedback or similarDoubtCount, can only be set through
     * the field itself.
     */
    fun getEntityType(): String = entityType

    fun setEntityType(value: String) { this.entityType = value }
}
