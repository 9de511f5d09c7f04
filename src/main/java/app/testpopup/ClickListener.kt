package app.testpopup

/**
 * Taps on locked or pitch items that open the pass popup. Implementations handle [onClick]; the
 * other members name the item that was tapped.
 */
interface ClickListener {
    fun onClick(referrer: String)

    fun setReferrer(referrer: String) = onClick(referrer)

    fun onProLockedClick() = onClick("proLocked")

    fun onProPitchClick() = onClick("proPitch")

    fun onUnlockClick(referrer: String) = onClick(referrer)

    fun show() = onClick("subscriptionTime")
}
