/*
 * Holds the values of the subject notes visited analytics event as public fields with Java-style
 * accessors, all defaulting to empty strings or false, with productId and productName the only
 * ones that may be null.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the zaltetia subject notes visited analytics event, filled in by the screens that report it. */
@Keep
data class ZaltetiaSubjectNotesVisitedEventAttributes(
    @JvmField var subjectId: String = "",
    @JvmField var productId: String? = "",
    @JvmField var screen: String = "",
    @JvmField var productName: String? = "",
    @JvmField var subjectName: String = "",
    @JvmField var isPaid: Boolean = false,
    @JvmField var paid: Boolean = false
) {
    /**
     * Each getter returns its field and each setter only assigns it, except setPaid below.
     */
    fun getSubjectId(): String = subjectId

    fun setSubjectId(value: String) { this.subjectId = value }

    fun getProductId(): String? = productId

    fun setProductId(value: String?) { this.productId = value }

    fun getScreen(): String = screen

    fun setScreen(value: String) { this.screen = value }

    fun getProductName(): String? = productName

    fun setProductName(value: String?) { this.productName = value }

    fun getSubjectName(): String = subjectName

    fun setSubjectName(value: String) { this.subjectName = value }

    /**
     * Reads the isPaid field only; the paid field is not consulted.
     */
    fun isPaid(): Boolean = isPaid

    /**
     * Writes both isPaid and paid, so the two agree after this call; assigning either field
     * directly leaves the other as it was.
     */
    fun setPaid(value: Boolean) { this.isPaid = value; this.paid = value }
}
