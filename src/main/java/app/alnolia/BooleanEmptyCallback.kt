/*
 * Holds a private no-op callback that ignores its Boolean argument.
 */
package app.alnolia

private val BooleanEmptyCallback: (Boolean) -> Unit = {}
