package app.analytics

/**
 * All four texts start empty and are set after construction.
 */
class BannerTexts {
    @JvmField var heading = ""
    @JvmField var caption = ""
    @JvmField var footer = ""
    @JvmField var badge = ""

    /** The product and entity a click is about, for entity click events. */
    @JvmField var productType = ""
    @JvmField var productId = ""
    @JvmField var entityName = ""
    @JvmField var entityType = ""
    @JvmField var entityId = ""

    fun setHeading(heading: String) {
        this.heading = heading
    }

    fun setCaption(caption: String) {
        this.caption = caption
    }

    /** A page view's screen is sent as its category (the heading). */
    fun setScreen(screen: String) {
        this.heading = screen
    }

    /** A page view's click text is sent as its page URL (the caption). */
    fun setClickText(clickText: String) {
        this.caption = clickText
    }

    fun setProductType(productType: String) {
        this.productType = productType
    }

    fun setProductId(productId: String) {
        this.productId = productId
    }

    fun setEntityName(entityName: String) {
        this.entityName = entityName
    }

    fun setEntityType(entityType: String) {
        this.entityType = entityType
    }

    fun setEntityId(entityId: String) {
        this.entityId = entityId
    }
}
