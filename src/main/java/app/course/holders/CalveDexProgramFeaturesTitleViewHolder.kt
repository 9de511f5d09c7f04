/*
 * Binds a program-features title whose text is HTML markup. bind parses the title string into
 * styled Spanned text and puts it in titleTv, and the companion's create inflates the layout
 * through data binding and wraps it in a new holder.
 */
package app.course.holders

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.CalveDexProgramFeaturesTitleBinding
import com.dornerio.tbapp.models.calveDex.CalveDexCourseProgramFeaturesTitleInfo
import com.dornerio.tbapp.select.R

@Suppress("DEPRECATION")
class CalveDexProgramFeaturesTitleViewHolder(private val binding: CalveDexProgramFeaturesTitleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Chooses the HTML parser by platform level: API 24 (N) and up use the compact mode flag, and
     * older devices fall back to the one-argument form, whose deprecation warning the class-level
     * suppression silences.
     */
    private fun toSpanned(htmlString: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(htmlString)
        }
    }

    fun bind(calveDexCourseProgramFeaturesTitleInfo: CalveDexCourseProgramFeaturesTitleInfo) {
        val spannedString = toSpanned(calveDexCourseProgramFeaturesTitleInfo.title)
        binding.titleTv.setText(spannedString, TextView.BufferType.SPANNABLE)
    }

    companion object {
        /**
         * create and getLayoutRes both read this one id, so the layout that is inflated and the id
         * reported to callers stay the same.
         */
        private val LAYOUT_RES = R.layout.skill_academy_program_features_title

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): CalveDexProgramFeaturesTitleViewHolder {
            return CalveDexProgramFeaturesTitleViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    getLayoutRes(),
                    parent,
                    false
                )
            )
        }

        @LayoutRes
        fun getLayoutRes() = LAYOUT_RES
    }
}
