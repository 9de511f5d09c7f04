/*
 * Shows the product details with the current quantity taken from a shared Int state, then an 8 dp
 * grey divider.
 */
package app.bookdetails.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.common.ProductData
import theme.BaseColors

internal class QuantityItem(
    private val productData: ProductData,
    private val quantityState: MutableState<Int>,
    private val onQuantityChange: (Int) -> Unit
) {

    @Composable
    operator fun invoke(
        item: LazyItemScope,
    ) {
        val quantity = getIntStateValue(quantityState)
        // remember keyed on the state and the callback keeps one handler across recompositions and
        // rebuilds it only when either key changes. Each call stores the new quantity in the state
        // first and then notifies onQuantityChange with the same value.
        val handler = remember(quantityState, onQuantityChange) {
            { q: Int ->
                setIntStateValue(quantityState, q)
                onQuantityChange(q)
            }
        }
        ProductDetails(productData, quantity, handler)
        Spacer(
            Modifier
                .background(BaseColors.grey20WithDarkSupport(MaterialTheme.colors))
                .height(8.dp)
                .fillMaxWidth()
        )
    }
}
