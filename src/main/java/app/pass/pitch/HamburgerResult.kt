package app.pass.pitch

/** The outcome of loading the hamburger menu: the loaded data or the failure. */
sealed class HamburgerResult {
    data class Success(val value: Any?) : HamburgerResult()
    data class Error(val throwable: Throwable) : HamburgerResult()
}
