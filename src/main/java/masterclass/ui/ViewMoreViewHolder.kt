package masterclass.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.tb_super.postPurchase.GalraVelActivity

/**
 * The "view more" row under a list of courses or classes: its label, and a tap that opens the
 * row's link, or else the goal's courses when the row names a goal.
 */
class ViewMoreViewHolder(private val context: Context, view: View) : RecyclerView.ViewHolder(view) {

    private val label: TextView = view.findViewById(R.id.view_more_label)

    /**
     * [type] and [widgetId] name the list the row closes; a disabled row shows its label only.
     */
    fun bind(item: ViewMoreModel, isEnabled: Boolean = true, type: String = "", widgetId: String = "") {
        if (item.title != 0) label.setText(item.title)
        itemView.isEnabled = isEnabled
        itemView.setOnClickListener(if (!isEnabled) null else View.OnClickListener { open(item) })
    }

    private fun open(item: ViewMoreModel) {
        val goalId = item.goalId
        when {
            item.link.isNotEmpty() ->
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.link)).setPackage(context.packageName))
            !goalId.isNullOrEmpty() -> GalraVelActivity.launch(context, goalId, item.goalName.orEmpty(), COURSES_TAB)
        }
    }

    companion object factory {
        private const val COURSES_TAB = "courses"

        val layoutRes: Int = R.layout.item_view_more
        val layoutId: Int = layoutRes
        val viewType: Int = layoutRes

        @JvmName("layoutIdOf")
        fun getLayoutId(): Int = layoutRes

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): ViewMoreViewHolder =
            ViewMoreViewHolder(context, inflater.inflate(layoutRes, parent, false))
    }
}
