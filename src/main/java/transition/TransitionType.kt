/*
 * Lists two transition kinds, NONE and FADE, as plain enum constants.
 */
package transition

enum class TransitionType {
    NONE,
    FADE,
}
