/*
 * Holds the attributes of an explore-program click event as mutable strings, all empty by default.
 */
package analytics.events2

class CalveDexExploreProgramClickedAttributes {
    var category: String = ""
    var subCategory: String = ""
    var pageName: String = ""
    var section: String = ""
    var label: String = ""
    var value: String = ""

    @JvmField var productId: String = ""
    @JvmField var productName: String = ""
    @JvmField var entityId: String = ""
    @JvmField var entityName: String = ""
    @JvmField var screen: String = ""
    @JvmField var type: String = ""
    @JvmField var eventName: String = ""
    @JvmField var categoryName: String = ""
    @JvmField var categoryId: String = ""

    fun setProductId(value: String) { productId = value }
    fun setProductName(value: String) { productName = value }
    fun setScreen(value: String) { screen = value }
    fun setEventName(value: String) { eventName = value }
    fun setCategoryName(value: String) { categoryName = value }
    fun setCategoryId(value: String) { categoryId = value }
}
