/*
 * create builds the holder around a ComposeView made in code from the parent's context, and
 * layoutRes serves as the row's view type. Each bindCurriculum call replaces the view's Compose
 * content. That content draws an optional heading and a rounded row with a label and a Download
 * button. The button passes the bound item and the string "download_curriculum" to the shared view
 * model.
 */
package app.syrilin.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import app.landing.SyriLinSharedViewModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.tb_super.R
import theme.AppTypography
import theme.appTheme

/**
 * The goal's curriculum PDFs as one download row. A tap hands the item to the shared view model,
 * which lets the screen pick the PDF language and download it, and records the lead.
 */
class CurriculumViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

    /** [showHeading] adds the "Curriculum" heading above the row, as on the landing page. */
    fun bindCurriculum(item: SuperCurriculumItem, viewModel: SyriLinSharedViewModel, showHeading: Boolean) {
        // The label depends on the count, which is 0 when currPdf is null. With 3 PDFs it reads
        // "Detailed syllabus in 3 languages"; with 0 or 1 it reads "Detailed syllabus".
        val pdfCount = item.currPdf?.size ?: 0
        // setContent replaces what an earlier bind drew, so a recycled holder shows only the
        // current item.
        composeView.setContent {
            // appTheme provides the MaterialTheme colors that the texts and the row read.
            appTheme {
                Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
                    if (showHeading) {
                        Text(
                            text = "Curriculum",
                            style = AppTypography.titleMedium,
                            color = MaterialTheme.colors.onSurface,
                            modifier = Modifier.padding(bottom = 8.dp)
                        )
                    }
                    // SpaceBetween, together with the weighted label, keeps the button at the end
                    // of the row.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colors.surface, RoundedCornerShape(8.dp))
                            .padding(12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The weight lets a long label wrap inside the space left, instead of
                        // pushing the button out of the row.
                        Text(
                            text = if (pdfCount > 1) "Detailed syllabus in $pdfCount languages" else "Detailed syllabus",
                            style = AppTypography.bodyMedium,
                            color = MaterialTheme.colors.onSurface,
                            modifier = Modifier.weight(1f)
                        )
                        // The lambda captures this bind's item, so a recycled row reports the item
                        // it shows now.
                        OutlinedButton(onClick = { viewModel.onCurriculumDownloadClicked(item, "download_curriculum") }) {
                            Icon(Icons.Filled.Download, contentDescription = null)
                            Text(text = "Download", modifier = Modifier.padding(start = 4.dp))
                        }
                    }
                }
            }
        }
    }

    companion object {
        /** The curriculum row's layout id, used as its view type. */
        val layoutRes: Int = R.layout.layout_download_curriculum

        /**
         * On the JVM the layoutRes property's getter is also named getLayoutRes. JvmName gives
         * this function the name layoutResOf so that the two do not clash.
         */
        @JvmName("layoutResOf")
        fun getLayoutRes(): Int = layoutRes

        /**
         * The inflater is not used; the ComposeView is created directly.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): CurriculumViewHolder =
            CurriculumViewHolder(ComposeView(parent.context))
    }
}
