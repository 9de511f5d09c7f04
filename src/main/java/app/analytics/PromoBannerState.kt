package app.analytics

/**
 * Holds the text, image and link values for a promo banner, all starting empty. The expiry time is
 * a Long that starts at 0.
 */
class PromoBannerState {
    var title: String = ""
    var subtitle: String = ""
    var detail: String = ""
    var imageUrl: String = ""
    var category: String = ""
    var badge: String = ""
    var tag: String = ""
    var expiresAt: Long = 0L
    var deeplink: String = ""
    var sectionLabel: String = ""
    var ctaText: String = ""
    var footerText: String = ""
}
