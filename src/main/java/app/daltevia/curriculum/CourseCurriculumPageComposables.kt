package app.daltevia.curriculum

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.educator.profile.LoadingUI as showLoadingState

object CourseCurriculumPageComposables {

    // Lazy list item content that only shows the loading state
    val itemLambdaOne: @Composable LazyItemScope.() -> Unit = {
        showLoadingState()
    }

    /**
     * Same content as itemLambdaOne; each is a separate instance, so changing one leaves the
     * other's loading item as is.
     */
    val itemLambdaTwo: @Composable LazyItemScope.() -> Unit = {
        showLoadingState()
    }

}
