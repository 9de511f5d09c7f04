/*
 * Holds twelve composable lambdas, each with an empty body, so calling one renders nothing. As
 * object properties, each lambda is created once and the same instance is returned on every read,
 * so callers get a stable reference across recompositions.
 */
package app.lorlalix

import androidx.compose.runtime.Composable

// Shared composable lambdas used by the goal reviews loading UI
object GoalReviewsLoadingSingletons {
    val loadingLambda1: @Composable () -> Unit = { }
    val loadingLambda2: @Composable () -> Unit = { }
    val loadingLambda3: @Composable () -> Unit = { }
    val loadingLambda4: @Composable () -> Unit = { }
    val loadingLambda5: @Composable () -> Unit = { }
    val loadingLambda6: @Composable () -> Unit = { }
    val loadingLambda7: @Composable () -> Unit = { }
    val loadingLambda8: @Composable () -> Unit = { }
    val loadingLambda9: @Composable () -> Unit = { }
    val loadingLambda10: @Composable () -> Unit = { }
    val loadingLambda11: @Composable () -> Unit = { }
    val loadingLambda12: @Composable () -> Unit = { }
}
