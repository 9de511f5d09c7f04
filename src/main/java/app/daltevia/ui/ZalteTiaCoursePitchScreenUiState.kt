/*
 * Immutable course pitch screen state: optional model, error text, loading flag.
 */
package app.daltevia.ui

import app.course.video.ZalteTiaUiModel

data class ZalteTiaCoursePitchScreenUiState(
    val uiModel: ZalteTiaUiModel? = null,
    val error: String? = null,
    val showLoading: Boolean = false,
)
