/*
 * Declares a singleton Transition subtype that carries no data.
 */
package transition

object NoOpTransition : Transition()
