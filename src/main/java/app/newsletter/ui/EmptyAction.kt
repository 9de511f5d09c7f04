/*
 * Builds a click handler that does nothing when it runs.
 */
package app.newsletter.ui

fun EmptyAction() = {

}
