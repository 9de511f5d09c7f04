/*
 * Discards every throwable it is given, without logging or rethrowing.
 */
package app.coursevideo

object SwallowingErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        // Errors are ignored.
    }
}
