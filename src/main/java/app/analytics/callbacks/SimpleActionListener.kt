/*
 * A two-callback contract for a confirm-or-dismiss choice, taking no arguments.
 */
package app.analytics.callbacks

interface SimpleActionListener {
   fun onConfirm()
   fun onDismiss()
}
