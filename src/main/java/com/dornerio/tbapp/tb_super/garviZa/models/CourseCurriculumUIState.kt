/*
 * Curriculum load state: Loading, Success with the screen model, or Error with its Throwable.
 */
package com.dornerio.tbapp.tb_super.garviZa.models

import androidx.annotation.Keep

@Keep
sealed class CourseCurriculumUIState {
    data class Success(val data: GarviZaUIModel) : CourseCurriculumUIState()
    data class Error(val error: Throwable) : CourseCurriculumUIState()
    object Loading : CourseCurriculumUIState()

}
