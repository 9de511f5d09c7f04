/*
 * Binds a grid header tile from its model: icon, title, badge, background tint and click listener.
 * The factory inflates the tile layout, and bind copies each model field onto the views.
 */
package app.examscreen.viewholders

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.exam.examScreen.GridHeaderModel
import databinding.GridHeaderExamScreenBinding

class GridHeaderViewHolder(
    private val binding: GridHeaderExamScreenBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {

        fun create(inflater: LayoutInflater, parent: ViewGroup): GridHeaderViewHolder {
            val binding = DataBindingUtil.inflate<GridHeaderExamScreenBinding>(
                inflater,
                getLayoutId(),
                parent,
                false
            )

            return GridHeaderViewHolder(binding)
        }

        fun getLayoutId() = R.layout.item_grid_header_exam_screen
    }

    @SuppressLint("ResourceType")
    fun bind(item: GridHeaderModel) {
        with(binding) {
            headerIcon.setImageResource(item.imgRes)
            headerText.text = item.title
            // A count of 0 hides the badge but keeps its space (INVISIBLE, not GONE). Any other
            // count, negative ones included, is shown as its number.
            notifBadge.visibility = if (item.badgeCount == 0) View.INVISIBLE else View.VISIBLE
            notifBadge.text = "${item.badgeCount}"
            // Context.getColor needs API 23, so on older devices the layout's own background tint
            // is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                headerBackground.backgroundTintList = ColorStateList.valueOf(
                    headerBackground.context.getColor(item.backgroundColor)
                )
            }

            // The whole tile uses the model's listener, so a null listener clears any earlier one.
            root.setOnClickListener(item.listener)
        }
    }

}
