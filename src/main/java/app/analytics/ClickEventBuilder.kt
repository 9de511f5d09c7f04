/*
 * Collects the values of one product or course click event in public mutable fields. They default
 * to empty strings, and position defaults to 0. Callers fill them through the setters or direct
 * field writes before the event is reported. Each setter is a plain assignment, and fields without
 * a setter, such as clickText, entityId or price, are written directly.
 */
package app.analytics

import androidx.annotation.Keep

/** Values of the click analytics event, filled in by the screens that report it. */
@Keep
data class ClickEventBuilder(
    @JvmField var screen: String = "",
    @JvmField var productId: String = "",
    @JvmField var productName: String = "",
    @JvmField var position: Int = 0,
    @JvmField var productType: String = "",
    @JvmField var category: String = "",
    @JvmField var clickText: String = "",
    @JvmField var entityId: String = "",
    @JvmField var entityName: String = "",
    @JvmField var productCost: String = "",
    @JvmField var productValue: String = "",
    @JvmField var title: String = "",
    @JvmField var id: String = "",
    @JvmField var courseType: String = "",
    @JvmField var source: String = "",
    @JvmField var price: String = "",
    @JvmField var page: String = "",
    @JvmField var courseId: String = "",
    @JvmField var trackingType: String = "",
    @JvmField var cost: String = "",
    @JvmField var section: String = "",
    @JvmField var oldCost: String = "",
    @JvmField var type: String = "",
    @JvmField var screenName: String = ""
) {
    fun setScreen(value: String) { this.screen = value }

    fun setProductId(value: String) { this.productId = value }

    fun setProductName(value: String) { this.productName = value }

    /**
     * position is the one integer field; an unset position reads 0.
     */
    fun setPosition(value: Int) { this.position = value }

    fun setProductType(value: String) { this.productType = value }

    fun setCategory(value: String) { this.category = value }

    fun setTitle(value: String) { this.title = value }

    fun setId(value: String) { this.id = value }

    fun setCourseId(value: String) { this.courseId = value }

    fun setTrackingType(value: String) { this.trackingType = value }

    fun setCost(value: String) { this.cost = value }

    /**
     * This overload stores the number as decimal text, so setCost(499) leaves cost as "499", the
     * same as setCost("499").
     */
    fun setCost(value: Int) { this.cost = value.toString() }

    fun setSection(value: String) { this.section = value }

    fun setOldCost(value: String) { this.oldCost = value }

    /**
     * This uses the same conversion as setCost, so setOldCost(999) stores "999".
     */
    fun setOldCost(value: Int) { this.oldCost = value.toString() }

    fun setType(value: String) { this.type = value }
}
