/*
 * Passes the product held in the shared reference to the click handler, reading it at click time.
 */
package app.bookdetails.ui

import com.dornerio.tbapp.models.common.ProductData
import kotlin.jvm.internal.Ref

internal class ProductClickAction (private val onClick: (ProductData) -> Unit, private val productData: Ref.ObjectRef<ProductData>) : () -> Unit {
    override operator fun invoke() {
        onClick(productData.element)
    }
}
