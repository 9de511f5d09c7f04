/*
 * Returns a fixed JSON string selecting page fields three levels deep: pageInfo holds tabs, each
 * tab holds components, and each component selects icon, cta and a popup that repeats the same
 * icon and cta shapes.
 */
package app.queries

class PageInfoQuery {

    companion object {

        fun query(): String {
            return "{\"pageInfo\":{\"pageId\":1,\"pageTitle\":1,\"tabs\":{\"id\":1,\"order\":1,\"title\":1,\"isLegacy\":1,\"isHidden\":1,\"components\":{\"id\":1,\"title\":1,\"component\":1,\"weight\":1,\"order\":1,\"goalId\":1,\"isHidden\":1,\"isDefault\":1,\"showSelections\":1,\"type\":1,\"icon\":{\"darkIcon\":1,\"lightIcon\":1},\"subTitle\":1,\"description\":1,\"cta\":{\"text\":1,\"deeplink\":1,\"ctaHint\":1},\"deeplink\":1,\"popup\":{\"title\":1,\"subTitle\":1,\"description\":1,\"icon\":{\"darkIcon\":1,\"lightIcon\":1},\"cta\":{\"text\":1,\"deeplink\":1,\"ctaHint\":1}}}}}}"
        }
    }
}
