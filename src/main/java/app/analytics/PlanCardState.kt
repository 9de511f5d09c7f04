package app.analytics

/**
 * Holds the display text and image values for a plan card. All of them are strings, including the
 * price and period, and they start empty.
 */
class PlanCardState {
    var headline: String = ""
    var bannerUrl: String = ""
    var planPrice: String = ""
    var imageSrc: String = ""
    var tagline: String = ""
    var footerNote: String = ""
    var iconUrl: String = ""
    var planName: String = ""
    var badgeText: String = ""
    var planPeriod: String = ""
    var disclaimer: String = ""
    var aboutText: String = ""
    var ctaLabel: String = ""
}
