package app.analytics

/** Values of the category clicked event: the category's name and what was done. */
class CategoryClickedAttributes {
    @JvmField var categoryName: String = ""
    @JvmField var action: String = ""

    fun setCategoryName(value: String) { this.categoryName = value }

    fun setAction(value: String) { this.action = value }
}
