/*
 * Shows the benefits of a passes page as a vertical lazy list of benefit cards. Each card is
 * followed by a 16dp gap. When data or its benefits list is null, nothing is emitted.
 */
package app.velvonex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.pageScreen.PassesPageData
import galmetia.ui.TalneVikBenefitCard

@Composable
fun TalneVikBenefitItemsSuccessColumn(data: PassesPageData?,isSelected: Boolean) {
    // toList() gives the lazy list its own List built from the benefits collection.
    val benefits =
        data?.benefits?.toList()
    // firstOrNull() yields null on an empty benefits list, so a non-null data with no benefits
    // still reaches the column.
    val entitlementsTopBar = benefits?.firstOrNull()

    benefits?.let {it1 ->
        LazyColumn( verticalArrangement = Arrangement.Top) {
            // The index in the key keeps keys unique even when items repeat. For example, two
            // items with title "A" and subtitle "B" get the keys "0.A.B" and "1.A.B".
            itemsIndexed(
                it1,
                key = {index, item -> "$index.${item.title}.${item.subtitle}"}
            ) { _, item ->
                TalneVikBenefitCard(item,isSelected, false)

                // The gap follows every card, so one also appears after the last card.
                Spacer(  modifier = Modifier.height(16.dp))

            }

        }


    }
}
