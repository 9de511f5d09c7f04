package app.channel

/**
 * Accepts any completion cause, including cancellation, and never rethrows it.
 */
internal object LoginModuleInitHandler : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        // The completion message is only built, it is not written anywhere
        AppNavigator.instance.moduleTag
        "initLoginModule: initLoginModule launch complete $p1"
    }
}
