package zaldazo

/**
 * Hooks of a loading overlay, named by [tag] ("loader", "loader1", ...): [startLoading] runs when
 * the overlay is shown, [endLoading] when it goes away, with whether the work succeeded.
 */
abstract class BaseLoadingCallback(val tag: String) {
    abstract fun startLoading()
    abstract fun endLoading(isSuccess: Boolean)
}
