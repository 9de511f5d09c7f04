/*
 * Callback through which a domain row reports the FlavorData the user chose.
 */
package app.domain

import app.shared.FlavorData

interface DomainSelectListener {
    fun onDomainSelected(
        flavor: FlavorData
    )
}
