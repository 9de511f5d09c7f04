/*
 * Displays a full-width gradient row offering all questions as a PDF, with a label at the start
 * and a small outlined download button at the end. Tapping the button passes pdfDownload to
 * DownloadUtil, titled from downloadName. The banner has no condition of its own, so the caller
 * decides when a PDF exists.
 */
package app.qna.answers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.tbAppOutlinedButtonSmall
import com.dornerio.tbapp.base.utils.DownloadUtil
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors

/**
 * Banner showing "Get all questions in PDF" and a Download button that triggers the PDF download.
 */
@Composable
internal fun DownloadQuestionsPdfBanner(
    pdfDownload: String,
    downloadName: String
) {
    // Captured during composition so the click handler, which runs later outside composition, can
    // start the download.
    val context = LocalContext.current
    // The first padding sits outside the gradient as an unpainted 8dp vertical margin. The padding
    // after background is inner spacing inside the painted area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFFCAE2FF),
                        Color(0xFFCFF6FF)
                    )
                )
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // SpaceBetween pushes this label to the start and the button to the end.
        Text(
            text = "Get all questions in PDF",
            color = BaseColors.textPrimary(),
            style = AppTypography.bodySmall
        )
        // The download title uses the same "<downloadName> Solutions" pattern as
        // DetailedSolutionCard.
        tbAppOutlinedButtonSmall(
            title = stringResource(R.string.download_title),
            borderColor = Color.LightGray,
            paddingValue = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
            onClick = {
                DownloadUtil.downloadWithNotification(context, pdfDownload, "$downloadName Solutions")
            }
        )
    }
}
