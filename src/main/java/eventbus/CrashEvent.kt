package eventbus

/**
 * Posted on the event bus when something failed that the screen's crash reporting should record:
 * the exception, and a message to log with it.
 */
class CrashEvent @JvmOverloads constructor(
    @JvmField val throwable: Throwable,
    @JvmField val error: String = throwable.message ?: throwable.toString()
)
