/*
 * Extends ClickListener with refresh and close callbacks for implementers.
 */
package app.drariro.listener

import app.testpopup.ClickListener

interface DrariRoListener : ClickListener{
    fun onRefresh()
    fun onClose()
}
