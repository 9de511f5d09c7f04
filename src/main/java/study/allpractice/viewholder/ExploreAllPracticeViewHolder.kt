package study.allpractice.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.drariro.listener.DrariRoListener
import app.study2.StudyGroupAdapter
import com.dornerio.tbapp.models.galveVan.allPracticePage.ExploreAllPracticeData

/**
 * The "explore all" row of the all practice page: every group as a row of the study tab's group
 * list (StudyGroupAdapter), whose taps open the group through the listener.
 */
class ExploreAllPracticeViewHolder(private val recyclerView: RecyclerView) :
    RecyclerView.ViewHolder(recyclerView) {

    fun bind(data: ExploreAllPracticeData, listener: DrariRoListener?) {
        val groupAdapter = StudyGroupAdapter(listener, true)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = groupAdapter
        groupAdapter.submitList(ArrayList<Any>(data.groups))
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): ExploreAllPracticeViewHolder {
            val recyclerView = RecyclerView(inflater.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                isNestedScrollingEnabled = false
            }
            return ExploreAllPracticeViewHolder(recyclerView)
        }
    }
}
