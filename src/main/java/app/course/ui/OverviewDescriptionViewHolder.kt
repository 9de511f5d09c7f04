/*
 * Loads a WebViewItem's rich text into a WebView. The text is first formatted to HTML with the
 * item view's context, then loaded as UTF-8 text/html with an empty base URL.
 */
package app.course.ui

import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.course.overview.WebViewItem
import databinding.OverviewDescriptionBinding

class OverviewDescriptionViewHolder constructor(private val binding: OverviewDescriptionBinding) :
    BaseViewHolder(binding.root) {
    fun bind(description: WebViewItem) {
        binding.description.loadDataWithBaseURL(
            "",
            ToolbarUtils.formatHtml(
                itemView.context,
                description.richText
            ),
            "text/html",
            "utf-8",
            null
        )
    }
}
