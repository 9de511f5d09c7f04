/*
 * Callable wrapper passing an event name and error payload to the view model's
 * handlePrinoVexError; invoke and logError behave identically.
 */
package prinovex

internal class LogErrorReference(
    private val viewModel: LivePollingViewModel,
) : Function2<String, Any, Unit> {
    fun logError(eventName: String, errorData: Any) {
        viewModel.handlePrinoVexError(eventName, errorData)
    }

    override fun invoke(eventName: String, errorData: Any) {
        logError(eventName, errorData)
    }
}
