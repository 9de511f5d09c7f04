/*
 * Lets an implementer report whether it may currently be dismissed.
 */
package app.common

interface Dismissible {

    fun canDismiss(): Boolean
}
