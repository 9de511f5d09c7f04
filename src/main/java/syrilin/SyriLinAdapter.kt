/*
 * Extends MasterclassItemAdapter with one extra row kind, a SyriLinScreenHeading drawn by
 * SyriLinHeadingViewHolder. The view type, create and bind overrides each claim only the heading
 * case and hand every other item, type or holder to the parent. The constructor passes
 * isToProvideQuery on as isRenderingForFullList, courseName as masterclassCourseId and subjectName
 * as masterclassSubjectId.
 */
package syrilin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.api2.MasterclassCallbacks
import app.masterclass.adapter.MasterclassItemAdapter
import app.viewall.ui.SyriLinHeadingViewHolder
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading

class SyriLinAdapter(
    context1: Context,
    vmListener: MasterclassCallbacks,
    lifecycle1: Lifecycle,
    isToProvideQuery: Boolean,
    courseName: String?,
    subjectName: String?
) : MasterclassItemAdapter(
    context = context1,
    vmListener = vmListener,
    lifecycle = lifecycle1,
    isRenderingForFullList = isToProvideQuery,
    masterclassCourseId = courseName,
    masterclassSubjectId = subjectName
) {

    /**
     * The heading layout id must differ from every view type the parent returns. Otherwise parent
     * items would be routed to the heading holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when(getItem(position) is SyriLinScreenHeading) {
            true -> SyriLinHeadingViewHolder.getLayoutId()
            false -> super.getItemViewType(position)
        }
    }
    /**
     * A SyriLinHeadingViewHolder is only created for the heading view type, so its item is a
     * SyriLinScreenHeading here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is SyriLinHeadingViewHolder ->
                holder.bind(item as SyriLinScreenHeading)
            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SyriLinHeadingViewHolder.getLayoutId() -> SyriLinHeadingViewHolder.create(inflater, parent)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

}
