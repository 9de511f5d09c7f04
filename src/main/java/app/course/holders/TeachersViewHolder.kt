/*
 * Shows a horizontally scrolling instructor list inside one row and reports scrolling on the event
 * bus. Each bindInstructors call sets the layout manager and the holder's adapter, then submits
 * the list. The scroll listener is added only on the first bind, and its first callback posts a
 * BookNowEvent with eventType KnowYourTutorScrolled.
 */
package app.course.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.adapters.InstructorAdapter
import app.databinding4.TeachersBaseBinding
import com.dornerio.tbapp.base.utils.DimenResolver
import com.dornerio.tbapp.select.R
import busevents.BookNowEvent
import de.greenrobot.event.EventBus

class TeachersViewHolder(
    private val context: Context,
    private val binding: TeachersBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created once per holder and reused across binds.
     */
    private val instructorAdapter = InstructorAdapter(context)

    /**
     * Stays true for the holder's life, so rebinding after recycling does not register another
     * scroll listener.
     */
    private var scrollListenerAdded = false

    fun bindInstructors(instructor: ArrayList<Any>) {
        binding.teachersRv.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.teachersRv.adapter = instructorAdapter
        instructorAdapter.submitList(instructor)
        if (!scrollListenerAdded) {
            scrollListenerAdded = true
            DimenResolver.addScrollListener(binding.teachersRv, {
                trackScrolled()
            }, {

            }, {

            })
        }
    }

    private fun trackScrolled() {
        EventBus.getDefault().post(BookNowEvent(eventType = "KnowYourTutorScrolled"))
    }

    companion object {
        private val LAYOUT_RES = R.layout.tbselect_teachers_rv

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): TeachersViewHolder {
            val binding = DataBindingUtil.inflate<TeachersBaseBinding>(inflater, layoutRes, parent, false)
            return TeachersViewHolder(context, binding)
        }

        val layoutRes: Int
            get() = LAYOUT_RES
    }
}
