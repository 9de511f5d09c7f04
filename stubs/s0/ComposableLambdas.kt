// Adapter: the app's shortened name for Compose runtime's composable lambda instances
// (androidx.compose.runtime.internal.composableLambdaInstance, composableLambda), handing on to the
// library.
package s0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object c_2 {
    /** composableLambdaInstance: the block is a lambda taking the composer and changed flags. */
    fun c(key: Int, tracked: Boolean, block: Any): ComposableLambda = composableLambdaInstance(key, tracked, block)

    /** composableLambda: the lambda remembered in the given composer's slot for the key. */
    fun b(composer: Composer, key: Int, tracked: Boolean, block: Any): ComposableLambda = composableLambda(composer, key, tracked, block)
}
