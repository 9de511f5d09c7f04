/*
 * Shows a mixed list of payment rows in a RecyclerView and picks a view holder from each item's
 * class. getItemViewType maps the item's class to a view type, either a holder's layout id or one
 * of two local constants. onCreateViewHolder maps that type back to a holder, and onBindViewHolder
 * casts the item to the class that holder binds. The three when blocks must stay in step, so a new
 * row type needs a branch in each.
 */
package app.emi.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.holders.VelviRaVideoViewHolder
import app.holder2.EmiCostViewHolder
import app.holder2.EmiPaymentViewHolder
import app.holder2.HideShowViewHolder
import app.holder2.InstalmentViewHolder
import app.holder2.VerticalContainerViewHolder
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.velviRa.EMIPaymentStructure
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.payment.instalment.Instalment
import com.dornerio.tbapp.select.emistandalone.data.model.HideShowListModel
import com.dornerio.tbapp.select.emistandalone.data.model.CouponInfo

class PaymentItemAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(PaymentItemDiffCallback()) {
    /**
     * Fixed view types for EMIPaymentStructure and GenericModel rows. They must differ from the
     * holders' layout ids, because onCreateViewHolder takes the first branch that matches.
     */
    private val emiPaymentViewType = 200
    private val genericViewType = 100

    /**
     * Each cast holds only because getItemViewType chose this holder for this item's class. A
     * holder of a class not listed here is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is VelviRaVideoViewHolder -> holder.bind(item as VelviRaInfo)
            is InstalmentViewHolder -> holder.bind(item as Instalment)
            is EmiCostViewHolder -> holder.bind(item as CouponInfo)
            is VerticalContainerViewHolder -> holder.bind(item as GenericModel<*>)
            is EmiPaymentViewHolder -> holder.bind(item as EMIPaymentStructure)
            is HideShowViewHolder -> holder.bind(item as HideShowListModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Unknown view types, including the 0 returned for unlisted item types, fall back to an
        // EmiCostViewHolder, which onBindViewHolder then binds as CouponInfo.
        return when (viewType) {
            VelviRaVideoViewHolder.layoutId -> VelviRaVideoViewHolder.create(layoutInflater, parent)
            InstalmentViewHolder.getLayoutId() -> InstalmentViewHolder.create(layoutInflater, parent)
            genericViewType -> VerticalContainerViewHolder.create(layoutInflater, parent)
            EmiCostViewHolder.getLayoutId() -> EmiCostViewHolder.create(layoutInflater, parent)
            emiPaymentViewType -> EmiPaymentViewHolder.create(layoutInflater, parent)
            HideShowViewHolder.getLayoutId() -> HideShowViewHolder.create(layoutInflater, parent)
            else -> EmiCostViewHolder.create(layoutInflater, parent)
        }
    }

    /**
     * Made public so PaymentItemOffsetDecoration can read the item at an adapter position.
     */
    public override fun getItem(position: Int): Any = super.getItem(position)

    // We fetch the viewType from the list of items.
    override fun getItemViewType(position: Int): Int {
        // Branches are tested in order, so an item that is an instance of two listed classes gets
        // the type of the first match.
        return when (val item = getItem(position)) {
            is VelviRaInfo -> VelviRaVideoViewHolder.layoutId
            is Instalment -> InstalmentViewHolder.getLayoutId()
            is CouponInfo -> EmiCostViewHolder.getLayoutId()
            is EMIPaymentStructure -> this.emiPaymentViewType
            is GenericModel<*> -> this.genericViewType
            is HideShowListModel -> HideShowViewHolder.getLayoutId()
            else -> 0
        }
    }
}
