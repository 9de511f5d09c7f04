package loadstate

/** The paged lesson lists' header and footer with a retry action. */
typealias LessonLoadStateAdapter = RetryFooterAdapter
