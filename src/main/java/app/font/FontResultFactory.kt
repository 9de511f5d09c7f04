package app.font

/**
 * Factory exposed as a static method so Java callers can build a FontResult without Kotlin syntax.
 */
object FontResultFactory {
    /**
     * Creates an instance of [FontResult].
     */
    @JvmStatic
    fun create() = FontResult()
}
