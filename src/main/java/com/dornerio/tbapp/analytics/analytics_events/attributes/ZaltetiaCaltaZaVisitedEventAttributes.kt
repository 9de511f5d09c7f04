/*
 * Holds the values of the zaltetia calta za visited event in public mutable fields, with matching
 * get and set methods. The fields are plain JVM fields, so these methods don't clash with
 * generated accessors.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the zaltetia calta za visited analytics event, filled in by the screens that report it. */
@Keep
data class ZaltetiaCaltaZaVisitedEventAttributes(
    @JvmField var caltaZaId: String = "",
    @JvmField var productId: String = "",
    @JvmField var screen: String = "",
    @JvmField var productName: String = "",
    @JvmField var caltaZaName: String = "",
    @JvmField var goalId: String = "",
    @JvmField var goalTitle: String = "",
    @JvmField var isPaid: Boolean = false,
    @JvmField var paid: Boolean = false
) {
    fun getCaltaZaId(): String = caltaZaId

    fun setCaltaZaId(value: String) { this.caltaZaId = value }

    fun getProductId(): String = productId

    fun setProductId(value: String) { this.productId = value }

    fun getScreen(): String = screen

    fun setScreen(value: String) { this.screen = value }

    fun getProductName(): String = productName

    fun setProductName(value: String) { this.productName = value }

    fun getCaltaZaName(): String = caltaZaName

    fun setCaltaZaName(value: String) { this.caltaZaName = value }

    fun getGoalId(): String = goalId

    fun setGoalId(value: String) { this.goalId = value }

    fun getGoalTitle(): String = goalTitle

    fun setGoalTitle(value: String) { this.goalTitle = value }

    /**
     * Reads the isPaid field only; paid is a separate flag that this method ignores, and neither
     * flag has a set method here.
     */
    fun isPaid(): Boolean = isPaid
}
