package app.qna.answers

import androidx.compose.runtime.Composable

/** Empty composable content used by the QnA loading UI. */
internal object QnaLoadingUiComposables {
    /**
     * Each entry draws nothing, so a slot that takes these lambdas renders as empty space.
     */
    val lambda1: @Composable () -> Unit = {}

    val lambda2: @Composable () -> Unit = {}

    val lambda3: @Composable () -> Unit = {}

    val lambda4: @Composable () -> Unit = {}

    val lambda5: @Composable () -> Unit = {}
}
