package app.norreren

import norreren.landing.NorreRenLandingPageItemsList

/**
 * Exactly one of these holds at a time, so a screen observing it shows loading, data or an error,
 * never a mix.
 */
sealed class NorreRenLandingState {
    data class Data(val norreRenLandingPageItemsList: NorreRenLandingPageItemsList) : NorreRenLandingState()
    data class Error(val error: Throwable) : NorreRenLandingState()
    object Loading : NorreRenLandingState()
}
