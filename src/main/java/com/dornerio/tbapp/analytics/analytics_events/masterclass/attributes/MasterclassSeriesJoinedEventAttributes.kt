/*
 * Holds the values of the masterclass series joined analytics event as public fields, all
 * defaulting to empty strings, with Java-style setters for most of them.
 */
package com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes

import androidx.annotation.Keep

/** Values of the masterclass series joined analytics event, filled in by the screens that report it. */
@Keep
data class MasterclassSeriesJoinedEventAttributes(
    @JvmField var productID: String = "",
    @JvmField var productName: String = "",
    @JvmField var screen: String = "",
    @JvmField var target: String = "",
    @JvmField var targetID: String = "",
    @JvmField var superGroup: String = "",
    @JvmField var superGroupID: String = "",
    @JvmField var groupTagID: String = "",
    @JvmField var groupTag: String = ""
) {
    /**
     * Each setter only assigns its field; groupTagID and groupTag have no setter and are written
     * through their fields or the constructor.
     */
    fun setProductID(value: String) { this.productID = value }

    fun setProductName(value: String) { this.productName = value }

    fun setScreen(value: String) { this.screen = value }

    fun setTarget(value: String) { this.target = value }

    fun setTargetID(value: String) { this.targetID = value }

    fun setSuperGroup(value: String) { this.superGroup = value }

    fun setSuperGroupID(value: String) { this.superGroupID = value }
}
