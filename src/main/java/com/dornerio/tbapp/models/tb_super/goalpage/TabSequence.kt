/*
 * Tab entry with an empty default id and a privately settable isHidden flag, false by default.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

class TabSequence {
    val id = ""
    var isHidden = false
        private set
}
