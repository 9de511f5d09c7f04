package app.analytics

/**
 * Container for an error message.
 */
class ErrorMessageState {

    /** Error message text */
    var message = ""
}
