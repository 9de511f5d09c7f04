/*
 * Holds a single in-memory switch that starts enabled.
 */
package app.goal.state

object FeatureToggle {

    private var enabled = true

    fun isEnabled() = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
