package testseries

/**
 * Error callback that drops every Throwable, so failures passed here are never surfaced.
 */
internal object NoOpErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // errors are ignored
    }
}
