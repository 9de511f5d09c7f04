package app.bookdetails.ui

import androidx.compose.runtime.MutableState

// Read and write the book details screen's remembered states (the lambdas of this package take
// the state objects, not the delegated values).

internal fun getBooleanStateValue(state: MutableState<Boolean>): Boolean = state.value

internal fun setBooleanStateValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun getIntStateValue(state: MutableState<Int>): Int = state.value

internal fun setIntStateValue(state: MutableState<Int>, value: Int) {
    state.value = value
}

/** Whether the book's details/reviews section is expanded. */
internal fun isReviewExpanded(state: MutableState<Boolean>): Boolean = state.value

internal fun setReviewExpanded(state: MutableState<Boolean>, expanded: Boolean) {
    state.value = expanded
}
