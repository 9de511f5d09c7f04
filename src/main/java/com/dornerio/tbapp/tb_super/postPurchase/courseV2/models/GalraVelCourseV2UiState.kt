/*
 * Models the course list load as loading, success with its UI model, or error with the Throwable.
 */
package com.dornerio.tbapp.tb_super.postPurchase.courseV2.models

import androidx.annotation.Keep

@Keep
sealed class GalraVelCourseV2UiState {
    object GalraVelCourseV2LoadingState: GalraVelCourseV2UiState()
    data class GalraVelCourseV2SuccessState(
        val data: GalraVelCourseV2UiModel,
    ): GalraVelCourseV2UiState() {
        /**
         * Prints with a short Success label in place of the generated class name.
         */
        override fun toString(): String = "Success(data=$data)"
    }
    data class GalraVelCourseV2ErrorState(
        val error: Throwable
    ): GalraVelCourseV2UiState() {
        override fun toString(): String = "Error(error=$error)"
    }
}
