/*
 * Pairs the landing page's mixed item list with an optional book menu response.
 */
package norreren.landing

import com.dornerio.tbapp.models.norreRen.NorreRenMenuDataResponse

data class NorreRenLandingPageItemsList(
    val itemsList: MutableList<Any> = ArrayList(),
    val bookMenuResponse: NorreRenMenuDataResponse?
)
