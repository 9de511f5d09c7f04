package callbacks

/** Receives the result of an SMS Retriever session: the message text, or a timeout. */
interface SmsCallback {
    fun onSmsReceived(message: String)
    fun onTimeout()
}
