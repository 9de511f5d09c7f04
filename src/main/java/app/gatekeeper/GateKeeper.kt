/*
 * Holds one named on/off flag, keyed by its name in GateKeeperCache.
 */
package app.gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean,
)
