package app.analytics

/**
 * All four texts start empty and are set after construction.
 */
class BannerTexts {
    @JvmField var heading = ""
    @JvmField var caption = ""
    @JvmField var footer = ""
    @JvmField var badge = ""

    fun setHeading(heading: String) {
        this.heading = heading
    }

    fun setCaption(caption: String) {
        this.caption = caption
    }
}
