/*
 * Defines a private parameterless lambda that does nothing when invoked.
 */
package app.alnolia

private val EmptyAction = {}
