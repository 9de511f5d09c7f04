/*
 * Holds a field map for a promotion's state, covering pitch availability flags, popup and validity
 * fields, and the display fields of its component.
 */
package app.queries

class PromotionStateQueries {

    companion object {
        val schema = """{"promotionState":{"pitch":{"availableInSuper":1,"availableInGlobalPass":1},"showPopup":1,"validFrom":1,"validTill":1,"componentState":{"type":1,"image":1,"bgColors":1,"isVisible":1,"uiType":1,"title":1,"description":1,"ctaText":1,"deeplink":1}}}"""
    }
}
