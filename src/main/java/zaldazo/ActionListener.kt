/*
 * Callback pair for a primary action and a cancel, both argument-free.
 */
package zaldazo

interface ActionListener {
    fun onPrimaryAction()
    fun onCancel()
}
