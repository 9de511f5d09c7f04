/*
 * Lists lessons as full-width cards with a title and a subtitle. Each item is either a
 * HorizontalCard or a Map parsed from JSON. The lessonId, lessonTitle and lessonSubtitle helpers
 * read both forms and fall back to other keys of a Map and then to an empty string; the holder
 * binds through them. A tap builds LessonModulesDialogExtras from the item and shows the lesson
 * modules bottom sheet on the given FragmentManager.
 */
package wz

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.ItemDiffCallback
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.lessonModuleDialogFragment.LessonModulesExploreBottomSheet
import com.dornerio.tbapp.models.galveVan.components.HorizontalCard
import com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson.LessonModulesDialogExtras

/**
 * The study-tab lessons of the course video screen (VideoSelectFromGalveVanViewModel's recommended
 * lessons), one row each with title and subtitle. A tap opens the lesson's modules sheet, under the
 * series name [seriesName]. Rows come as mapped cards or as the raw JSON objects of the response.
 */
class GalveVanAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val seriesName: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_horizontal_card, parent, false)
        // Inflating against the parent gives the view layout params, and only their width is
        // replaced, so the card fills the list's width whatever its layout says.
        view.layoutParams = view.layoutParams.apply { width = ViewGroup.LayoutParams.MATCH_PARENT }
        return LessonViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LessonViewHolder).bind(getItem(position))
    }

    /**
     * For a Map, "_id" wins over "id", and a missing key or null value gives "". For example,
     * {"id": 42} gives "42".
     */
    private fun lessonId(item: Any): String = when (item) {
        is HorizontalCard -> item.id
        is Map<*, *> -> (item["_id"] ?: item["id"])?.toString().orEmpty()
        else -> ""
    }

    private fun lessonTitle(item: Any): String = when (item) {
        is HorizontalCard -> item.title
        is Map<*, *> -> (item["title"] ?: item["name"])?.toString().orEmpty()
        else -> ""
    }

    /**
     * Both the subTitle and subtitle spellings are read. An empty result hides the subtitle view
     * in bind.
     */
    private fun lessonSubtitle(item: Any): String = when (item) {
        is HorizontalCard -> item.subTitle
        is Map<*, *> -> (item["subTitle"] ?: item["subtitle"])?.toString().orEmpty()
        else -> ""
    }

    private fun openLesson(item: Any) {
        val lessonId = lessonId(item)
        // An item with no id opens nothing, so a tap on its row does nothing.
        if (lessonId.isEmpty()) return
        // Only the lesson's id and name and the series name are filled in, with parent type
        // galveVan. Every other field is null or false.
        LessonModulesExploreBottomSheet.newInstance(
            LessonModulesDialogExtras(
                lessonId = lessonId,
                lessonName = lessonTitle(item),
                currentEntityId = null,
                parentType = "galveVan",
                masterclassId = null,
                masterclassName = seriesName,
                goalId = null,
                goalTitle = null,
                groupTagId = null,
                groupTagName = null,
                isDalteVia = false,
                isSkillCourse = false,
                isFutureMasterclass = false
            )
        ).show(fragmentManager, "LessonModulesExploreBottomSheet")
    }

    private inner class LessonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleTv: TextView = view.findViewById(R.id.horizontal_card_title)
        private val subtitleTv: TextView = view.findViewById(R.id.horizontal_card_subtitle)

        /**
         * The listener is set again on each bind, so a recycled row opens the item it now shows,
         * not the one it showed before.
         */
        fun bind(item: Any) {
            titleTv.text = lessonTitle(item)
            val subtitle = lessonSubtitle(item)
            subtitleTv.text = subtitle
            // GONE rather than INVISIBLE, so an empty subtitle takes no space under the title.
            subtitleTv.visibility = if (subtitle.isEmpty()) View.GONE else View.VISIBLE
            itemView.setOnClickListener { openLesson(item) }
        }
    }
}
