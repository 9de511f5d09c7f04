/*
 * RecyclerView holder for a chapter card. bind fills the views from a SimpleCard and installs a
 * click listener that builds a ChapterPageBundle from the card and the goal arguments. The bundle
 * is not opened here; it is handed, with the view's context, to StudyModule.sendCaChannelData. The
 * companion exposes the item_simple_card layout id under several names that all return the same
 * value, and adapters use it as the view type.
 */
package simplecard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BottomNavBinding
import app.databinding.GroupTitleBinding
import app.study.StudyModule
import com.dornerio.tbapp.base_study_module.R
import com.dornerio.tbapp.models.galveVan.bundle.ChapterPageBundle
import com.dornerio.tbapp.models.galveVan.components.SimpleCard

/**
 * A chapter card (item_simple_card): title, subtitle and, for a chapter to continue, the resume
 * label. Tapping it opens the chapter page on the card's screen.
 */
class SimpleCardViewHolder2(
    private val binding: BottomNavBinding,
    private val fragmentManager: FragmentManager?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        data: SimpleCard,
        sourceScreen: String? = "",
        elevation: Float? = null,
        goalId: String? = null,
        goalTitle: String? = null,
        isSuper: Boolean = false
    ) {
        binding.titleTv.text = data.title
        // The subtitle is HTML. Legacy mode separates block elements with blank lines.
        binding.subTitleTv.text = HtmlCompat.fromHtml(data.subtitle, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Without an elevation argument the card keeps its current elevation, which may be one set
        // by an earlier bind of this recycled view.
        elevation?.let { binding.rootCard.cardElevation = it }
        // Both branches set visibility explicitly, so a recycled card never keeps the resume label
        // from a previous item.
        binding.resumeTv.visibility = if (data.tag == "continue") View.VISIBLE else View.GONE
        // Example: type "search" with group name "Physics" shows the divider and group title,
        // while the same name on any other type hides both.
        val grouped = data.type == "search" && data.groupName.isNotEmpty()
        binding.divider.visibility = if (grouped) View.VISIBLE else View.GONE
        binding.groupTitleTv.visibility = if (grouped) View.VISIBLE else View.GONE
        // Set even when hidden, so an empty group name clears the text left by an earlier item.
        binding.groupTitleTv.text = data.groupName

        binding.rootCard.setOnClickListener {
            // The chapter's subject: parentId on the subject page's cards, subId on the study home's and
            // the search's, chapterId on the super drariRo page's (GalraVelDrariRoRepo).
            val subjectId = data.parentId.ifEmpty { data.subId }.ifEmpty { data.chapterId }
            // The toast shows only when both ids are empty. A card with just one of them still
            // opens, with the other left empty in the bundle.
            if (data.id.isEmpty() && subjectId.isEmpty()) {
                Toast.makeText(it.context, "Oops! Something went wrong", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val bundle = ChapterPageBundle().apply {
                chapterId = data.id
                this.subjectId = subjectId
                defaultScreen = data.screen
                singleScreen = data.singleScreen
                type = data.type
                // Falls back to the card's title when the exam name is empty.
                examName = data.examName.ifEmpty { data.title }
                this.isSuper = isSuper
                // A null goal id or title leaves the bundle's own default in place.
                goalId?.let { id -> this.goalId = id }
                goalTitle?.let { title -> this.goalTitle = title }
            }
            StudyModule.sendCaChannelData(Pair(it.context, bundle))
        }
    }

    companion object Factory {
        @JvmField
        val LAYOUT_RES: Int = R.layout.item_simple_card

        @JvmField
        val layoutRes: Int = LAYOUT_RES

        val factory: Factory get() = this

        fun getLayoutRes(): Int = LAYOUT_RES

        fun getLayout(): Int = LAYOUT_RES

        fun getViewType(): Int = LAYOUT_RES

        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager?): SimpleCardViewHolder2 =
            SimpleCardViewHolder2(GroupTitleBinding(null, inflater.inflate(LAYOUT_RES, parent, false)), fragmentManager)
    }
}
