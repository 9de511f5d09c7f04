package app.analytics

/**
 * All four texts start empty and are set after construction.
 */
class BannerTexts {
    var heading = ""
    var caption = ""
    var footer = ""
    var badge = ""
}
