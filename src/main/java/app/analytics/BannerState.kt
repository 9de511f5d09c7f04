package app.analytics

/**
 * Container for banner data.
 */
class BannerState {

    /** Title of the banner; may be null */
    var title: String? = ""

    var subtitle: String = ""

    /**
     * All string fields except title start empty and can't be null.
     */
    var imageUrl: String = ""

    var ctaLabel: String = ""

    var ctaUrl: String = ""

    var badgeText: String = ""

    var footerText: String = ""

    var tooltip: String = ""

    /** Position of the banner; -1 when unset */
    var position: Int = -1

    /**
     * Unlike title, icon is non-null and defaults to an empty string.
     */
    var icon: String = ""
}
