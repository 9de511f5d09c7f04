package app.coursevideo

// Reads the error's message without using it.
object ErrorMessageReader : Function1<Throwable, Unit> {
    /**
     * The message is read and discarded, so the error is effectively ignored.
     */
    override fun invoke(error: Throwable) {
        error.message
    }
}
