/*
 * Binds the PDF choices with data binding and keeps the selection inside the items themselves. A
 * tap sets languageSelected on every CurrPdf in the current list, redraws all rows, then passes
 * the chosen PDF to the view model.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.ui.ItemDiffCallback
import app.databinding5.ItemChooseLanguagePdfBinding
import app.landing.SyriLinSharedViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf

/**
 * Rows of the PDF language sheet, one per [CurrPdf]; tapping a row hands that PDF to the shared
 * view model, which downloads it and closes the sheet.
 */
class PdfLanguageAdapter(
    private val viewModel: SyriLinSharedViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * Every row uses the same layout, so the view type is simply that layout id.
     */
    override fun getItemViewType(position: Int): Int = R.layout.item_choose_language_pdf

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemChooseLanguagePdfBinding>(
            LayoutInflater.from(parent.context), R.layout.item_choose_language_pdf, parent, false
        )
        return PdfLanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Items that are not CurrPdf are left as inflated.
        if (holder is PdfLanguageViewHolder && item is CurrPdf) holder.bind(item)
    }

    /**
     * Declared inner so that select can reach the adapter's currentList and notifyDataSetChanged.
     */
    private inner class PdfLanguageViewHolder(
        private val binding: ItemChooseLanguagePdfBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(pdf: CurrPdf) {
            val context = itemView.context
            // Falls back to the title, then to an empty string, when no language is set.
            binding.languageTv.text = pdf.language ?: pdf.title.orEmpty()
            binding.languageRb.isChecked = pdf.languageSelected
            val color = if (pdf.languageSelected) R.color.dodger_blue else R.color.grey_e2e7eb
            binding.languageCv.strokeColor = ContextCompat.getColor(context, color)
            binding.languageCv.setOnClickListener { select(pdf) }
            binding.languageRb.setOnClickListener { select(pdf) }
        }

        private fun select(pdf: CurrPdf) {
            // Only items equal to the tapped PDF stay selected. The objects change in place
            // instead of a new list being submitted, so the full redraw is what updates every
            // row's check and border.
            currentList.forEach { if (it is CurrPdf) it.languageSelected = it == pdf }
            notifyDataSetChanged()
            viewModel.setCurrPdf(pdf)
        }
    }
}
