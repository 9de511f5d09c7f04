/*
 * Builds the rows of a lazy column for the book details screen: an images row, a quantity row,
 * then one row per visible component, with each row handing its rendering to an item class.
 */
package app.bookdetails.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.dornerio.tbapp.models.common.ProductData
import com.dornerio.tbapp.models.dashboard.config.Component
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TargetCovered
import kotlin.jvm.internal.Ref
import pincode.PincodeUiState

/**
 * The Ref holders are read through element only when invoke runs, so values assigned to them after
 * construction are the ones that get rendered.
 */
internal class LazyColumnContent (private val components: Ref.ObjectRef<ArrayList<Component>>, private val productData: Ref.ObjectRef<ProductData>, private val onEvent: (List<String>, String) -> Unit, private val count: MutableState<Int>, private val onQuantity: (Int) -> Unit, private val quantityLimit: Int, private val covered: Ref.ObjectRef<List<TargetCovered>>, private val pincodeState: PincodeUiState, private val onPincode: (String) -> Unit, private val expanded: MutableState<Boolean>) : (LazyListScope) -> Unit {
    override operator fun invoke(LazyColumn: LazyListScope) {
        // Row order is fixed: images first, quantity second, then the components in list order.
        LazyColumn.item { BookImagesItem(productData.element, onEvent)(this) }
        LazyColumn.item { QuantityItem(productData.element, count, onQuantity)(this) }
        // One item per component that is not hidden
        for (component : Component in components.element) {
            // A null isHidden counts as visible; only an explicit true skips the component.
            if (component.isHidden != true) {
                LazyColumn.item { ComponentItem(component, productData.element, covered.element, pincodeState, onPincode, expanded)(this) }
            }
        }
    }
}
