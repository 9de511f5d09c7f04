/*
 * The landing page's state: loading, the loaded items list, or the error that stopped loading.
 */
package app.norreren

import norreren.landing.NorreRenLandingPageItemsList

sealed class NorreRenLandingPageUIState {
    object Loading : NorreRenLandingPageUIState()
    data class Data(val items: NorreRenLandingPageItemsList) : NorreRenLandingPageUIState()
    data class Failure(val error: Throwable) : NorreRenLandingPageUIState()
}
