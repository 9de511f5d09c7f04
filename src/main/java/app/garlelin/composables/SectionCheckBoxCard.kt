/*
 * Renders one tappable row for a section, made of a checkbox and the section title inside a card
 * colored for the current theme. A tap on the card or the checkbox sends the same callback: a copy
 * of the section with isChosen updated, the owning bucket id, and the new boolean value. The
 * composable holds no state of its own, so the checkbox only changes once the caller passes an
 * updated sectionsData.
 */
package app.garlelin.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.tests.garleLin.Buckets.BucketSection
import theme.AppTypography
import theme.BaseColors
import app.ui.components.isDarkMode

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SectionCheckBoxCard(
    sectionsData: BucketSection,
    bucketId: String,
    onCheckBoxClicked: (BucketSection,String,Boolean) -> Unit
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // isChosen is nullable. A null value counts as unchosen, so tapping flips it to true, just
        // as it would from false.
        Card(
            onClick = {
                onCheckBoxClicked(sectionsData.copy(isChosen = sectionsData.isChosen != true),bucketId,sectionsData.isChosen != true)
            },
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(bottom = 8.dp),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = if(isDarkMode) BaseColors.darkCardBackground else BaseColors.lightCardBackground,
            elevation = 0.dp
        ) {
            Row(
                modifier = Modifier.padding(16.dp,16.dp,11.dp,16.dp),
                verticalAlignment = Alignment.CenterVertically){
                // The == true check shows null as unchecked, which matches the toggle logic on the
                // card.
                Checkbox(
                    checked = sectionsData.isChosen == true,
                    onCheckedChange = {
                        onCheckBoxClicked(sectionsData.copy(isChosen = it),bucketId,it)
                    }
                )
                // A null title renders as empty text.
                Text(text = sectionsData.title ?: "", color = BaseColors.primaryTextColor(MaterialTheme.colors), style= AppTypography.bodyMedium)
            }
        }
    }
}
