/*
 * Lays out one study note row inside a ConstraintLayout: a text column with the heading and an
 * optional PDF count, then a grey lock icon at the end, centred vertically. The column's end is
 * linked to the icon's start, so both references must come from this scope before either
 * constrainAs block runs.
 */
package app.garsarel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.dornerio.tbapp.tb_super.R
import app.goal.model2.GalriTraUIModel
import theme.AppTypography
import theme.BaseColors

@Composable
fun ConstraintLayoutScope.DrariRoContent(
    studyNoteData: GalriTraUIModel,
) {
    // Both refs are created together so the text constraints can point at the icon even though the
    // icon is placed afterwards.
    val (textRef, lockIconRef) = createRefs()

    Column(
        modifier = Modifier
            .padding(start = 16.dp, bottom = 16.dp)
            .constrainAs(textRef) {
                NoteTextConstraints(lockIconRef).applyConstraints(this)
            }
    ) {
        Text(
            text = studyNoteData.studyNoteHeading,
            modifier = Modifier
                .padding(top = 16.dp),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Start,
            style = AppTypography.headlineSmall
        )
        // The count line shows only when pdfCount is non-null and not blank; "3" renders "3 PDF
        // Notes", while "" or "  " renders nothing.
        studyNoteData.pdfCount?.let {
            if (it.isNullOrBlank().not()){
                Text(
                    text = "${it} PDF Notes",
                    modifier = Modifier
                        .padding(top = 8.dp),
                    color = BaseColors.secondaryTextColor,
                    textAlign = TextAlign.Start,
                    style = AppTypography.caption
                )
            }
        }
    }
    Image(
        painter = painterResource(R.drawable.ic_lock_grey),
        contentDescription = "",
        modifier = Modifier
            .size(20.dp)
            .constrainAs(lockIconRef) {
                EndAlignConstraints.applyConstraints(this)
            },
        contentScale = ContentScale.FillWidth
    )
}
