package loadstate

/** The paged lists' header and footer with a retry action (the lesson lists' name for it). */
typealias RetryListener = RetryFooterAdapter
