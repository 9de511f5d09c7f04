/*
 * Holds the image, text, price, call-to-action and deep link for one banner, all starting empty.
 */
package app.analytics

class BannerContent {
    var imageUrl: String = ""
    var heading: String = ""
    var caption: String = ""
    var badge: String = ""
    var price: String = ""
    var ctaText: String = ""
    var deepLink: String = ""
}
