/*
 * Shows one projects section as a nested horizontal list. Each holder builds its DetailsAdapter2
 * once in init and reuses it for every bind. bind attaches a fresh horizontal layout manager and
 * that adapter, then submits the item's details.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.adapters.DetailsAdapter2
import app.databinding4.ProjectItemBinding
import com.dornerio.tbapp.models.course.ProjectsTaught
import com.dornerio.tbapp.select.R
import java.util.ArrayList

class ProjectViewHolder(private val binding: ProjectItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    lateinit var adapter :DetailsAdapter2

    init {
        adapter = DetailsAdapter2(binding.root.context)
    }

    companion object{
        private val LAYOUT_RES = R.layout.skill_academy_course_project

        fun create(inflater: LayoutInflater, parent: ViewGroup): ProjectViewHolder {
            val binding: ProjectItemBinding = DataBindingUtil.inflate(
                inflater, getLayoutRes(),
                parent, false
            )

            return ProjectViewHolder(binding)
        }

        fun getLayoutRes(): Int = LAYOUT_RES
    }

    fun bind(item: ProjectsTaught){
        binding.projectsRv.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.projectsRv.adapter = adapter
        // The cache holds as many child views as there are details, for example 5 for five
        // projects, so cards scrolled off and back are not rebound. For the cast to succeed,
        // details must be an ArrayList at runtime.
        binding.projectsRv.setItemViewCacheSize(item.details.size)
        adapter.submitList(item.details as ArrayList<*>)
    }
}
