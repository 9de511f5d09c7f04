/*
 * Holds what a video download of a course module reports, as public mutable fields. Every field
 * but target starts empty, and target starts null. The set methods each write one field.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** What a video download of a course module reports: the course, the module and the screen. */
@Keep
data class VideoDownloadedEventAttributes(
    @JvmField var productId: String = "",
    @JvmField var productName: String = "",
    @JvmField var productType: String = "",
    @JvmField var type: String = "",
    @JvmField var entityId: String = "",
    @JvmField var entityName: String = "",
    @JvmField var screen: String = "",
    @JvmField var clickText: String = "",
    @JvmField var target: String? = null
) {
    fun setProductId(value: String) { productId = value }
    fun setProductName(value: String) { productName = value }
    fun setProductType(value: String) { productType = value }
    fun setType(value: String) { type = value }
    fun setEntityId(value: String) { entityId = value }
    fun setEntityName(value: String) { entityName = value }
    fun setScreen(value: String) { screen = value }
    fun setClickText(value: String) { clickText = value }
    /**
     * Takes null as well, which returns target to its starting state.
     */
    fun setTarget(value: String?) { target = value }
}
