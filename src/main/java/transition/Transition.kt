/*
 * Sealed base, so subtypes must share its package and module, keeping `when` exhaustive.
 */
package transition

sealed class Transition
