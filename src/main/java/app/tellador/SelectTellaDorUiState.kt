/*
 * Holds the card list, background flag and loading flag the screen renders.
 */
package app.tellador

import com.dornerio.tbapp.models.calveDex.NewProgramCardList

data class SelectTellaDorUiState(
    var list: NewProgramCardList? = null,
    var changeBackgroundColor: Boolean = false,
    var loading: Boolean = false
)
