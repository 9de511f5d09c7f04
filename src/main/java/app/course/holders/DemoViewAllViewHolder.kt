/*
 * Shows the "view all" entry of a demo list and forwards a tap anywhere on its row to a
 * CourseDemoEventListener. create inflates the layout returned by getLayoutRes and wraps it
 * together with the given context. bind only installs the click handler and ignores the item's
 * contents.
 */
package app.course.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.DemoViewAllItemBinding
import com.dornerio.tbapp.models.select.demo.SelectDemoViewAll
import com.dornerio.tbapp.select.R
import course.lesson.viewholder.CourseDemoEventListener

class DemoViewAllViewHolder(
    private var context: Context,
    private val binding: DemoViewAllItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val LAYOUT_RES = R.layout.course_selling_demo_viewall_item
        /**
         * The tapped view is ignored, because onViewAllClicked takes no arguments.
         */
        private fun handleClick(clickListener: CourseDemoEventListener, it: View) {
            clickListener.onViewAllClicked()
        }

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): DemoViewAllViewHolder {
            val binding: DemoViewAllItemBinding = DataBindingUtil.inflate(
                inflater, DemoViewAllViewHolder.getLayoutRes(), parent, false
            )

            return DemoViewAllViewHolder(
               context,
                binding
            )
        }

        fun getLayoutRes(): Int = DemoViewAllViewHolder.LAYOUT_RES

    }

    fun bind(item: SelectDemoViewAll, clickListener: CourseDemoEventListener) {
        // Each bind replaces the row's click listener, so taps go to the listener passed in the
        // latest bind.
        binding.root.setOnClickListener {
            handleClick(clickListener, it)
        }
    }

}
