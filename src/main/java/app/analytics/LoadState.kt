package app.analytics

/**
 * Container for tracking the state of a load.
 *
 * Stores identifiers, labels, descriptive text, a visibility flag,
 * a retry counter and a completion flag.
 */
class LoadState {

    /** Identifier or code of the loading section */
    var code: String = ""

    /** Label for the load state */
    var label: String = ""

    /** Description of the loading state */
    var description: String = ""

    /** Whether the loading UI is visible */
    var visible: Boolean = false

    /** Number of retry attempts */
    var retryCount: Int = 0

    /** Whether the loading process has completed */
    var completed: Boolean = false
}
