/*
 * Defines another private no-argument lambda whose body is empty, returning Unit.
 */
package app.alnolia

private val EmptyCallback = { }
