/*
 * Gathers event payload values. Callers assign the public fields directly, and the setters fill
 * mostly private fields, turning null strings into empty strings. The calls can come in any order.
 * Each call overwrites only its own field, so a repeated call keeps the last value.
 */
package app.analytics

class EventPayloadBuilder {
    var category: String = ""
    var source: String = ""
    var count: Int = 0
    var action: String = ""
    private var value: String = ""
    var itemName: String = ""
    var screenName: String = ""
    var sectionName: String = ""
    var label: String = ""
    var items: ArrayList<Any> = ArrayList()

    private var productId = ""
    private var superGroupIds = ""
    private var superGroupNames = ""
    private var targets = ""
    private var productName = ""
    private var productType = ""
    private var currency = ""
    private var cost = 0
    private var productSubType = ""
    private var contentType = ""

    fun setProductId(value: String?) { productId = value ?: "" }
    /**
     * The list reference passed in is stored as is, so later changes the caller makes to that list
     * show up in items.
     */
    fun setProducts(value: ArrayList<Any>) { items = value }
    fun setSuperGroupIds(value: String?) { superGroupIds = value ?: "" }
    fun setSuperGroupNames(value: String?) { superGroupNames = value ?: "" }
    fun setTargets(value: String?) { targets = value ?: "" }
    fun setProductName(value: String?) { productName = value ?: "" }
    fun setProductType(value: String?) { productType = value ?: "" }
    fun setCurrency(value: String?) { currency = value ?: "" }
    fun setCost(value: Int) { cost = value }
    fun setProductSubType(value: String?) { productSubType = value ?: "" }
    /**
     * This fills the public category field, so it and a direct assignment to category overwrite
     * each other.
     */
    fun setProductCategory(value: String?) { category = value ?: "" }
    fun setContentType(value: String?) { contentType = value ?: "" }
    /**
     * The number is stored as text, so setValue(25) leaves value as "25".
     */
    fun setValue(value: Int) { this.value = value.toString() }
}
