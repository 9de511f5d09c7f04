/*
 * Shared empty click handler for consuming taps with no effect.
 */
package app.caltaza.lockeddialog

internal val NoOpAction: () -> Unit = { }
