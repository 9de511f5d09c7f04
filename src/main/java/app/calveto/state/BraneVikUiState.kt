package app.calveto.state

/** The books (study material) page state; the use case and view model name it BraneVikUiState. */
typealias BraneVikUiState = BraneVikScreenUiState
