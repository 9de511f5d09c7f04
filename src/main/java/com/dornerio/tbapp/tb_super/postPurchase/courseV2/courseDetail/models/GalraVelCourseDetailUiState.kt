/*
 * Models the course detail screen as loading, success carrying the detail model, or error carrying
 * the thrown cause.
 */
package com.dornerio.tbapp.tb_super.postPurchase.courseV2.courseDetail.models

import androidx.annotation.Keep

import model.GalraVelCourseDetailUiModel

@Keep
sealed class GalraVelCourseDetailUiState {
    /**
     * A single object is enough because the loading state carries no data.
     */
    object CourseDetailLoadingState : GalraVelCourseDetailUiState()
    data class CourseDetailSuccessState(val data: GalraVelCourseDetailUiModel) : GalraVelCourseDetailUiState() {
        /**
         * Prints with a short Success label instead of the generated class name.
         */
        override fun toString(): String = "Success(data=$data)"
    }
    data class CourseDetailErrorState(val error: Throwable) : GalraVelCourseDetailUiState() {
        override fun toString(): String = "Error(error=$error)"
    }
}
