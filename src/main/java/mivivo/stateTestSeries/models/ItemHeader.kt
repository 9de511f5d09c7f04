package mivivo.stateTestSeries.models

import androidx.annotation.StringRes

/** A section heading row; [type] names the section it heads (e.g. "enrolledTestSeries"). */
data class ItemHeader(
    @StringRes val titleRes: Int,
    val type: String
)
