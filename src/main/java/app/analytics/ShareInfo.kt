package app.analytics

/**
 * Holds data about a share action.
 */
class ShareInfo {

    /** Screen from which the share action was initiated */
    var sourceScreen: String = ""

    /** Target associated with the share action */
    var targetScreen: String = ""

    /** Channel used for sharing */
    var shareChannel: String = ""

    /** Shared text */
    var shareText: String = ""
}
