/*
 * Mutable set of page and traffic-source strings, each starting empty, so a fresh instance has no
 * null fields.
 */
package app.analytics

class CampaignInfo {
    var pageTitle: String = ""
    var pageId: String = ""
    var pageUrl: String = ""
    var referrer: String = ""
    var source: String = ""
    var campaign: String = ""
    var medium: String = ""
    var label: String = ""
    var category: String = ""
}
