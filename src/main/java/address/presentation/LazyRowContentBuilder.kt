/*
 * Singleton list-content builder that adds exactly one item, whose content is
 * AddressDetailsComposables.ItemLambda.
 */
package address.presentation

import androidx.compose.foundation.lazy.LazyListScope

internal object LazyRowContentBuilder : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        lazyRow.item(content = AddressDetailsComposables.ItemLambda)
    }
}
