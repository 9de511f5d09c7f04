/*
 * Shows the referral rows in a RecyclerView where each row is a ComposeView drawing
 * PostPaymentItemRow inside appTheme. Items are untyped, so the diff callback compares them by
 * class and equality. The fragment manager given at construction is passed to each row on bind.
 */
package referral

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import km0.PostPaymentItemRow
import theme.appTheme

/**
 * The refer-and-earn page's rows (PostPaymentScreenRepo.getReferralData: the referral title of
 * the pass or course, then the terms link), drawn as on the post-payment screen; the terms dialog
 * opens on [fragmentManager].
 */
class ReferralAdapter(private val fragmentManager: FragmentManager) :
    ListAdapter<Any, ReferralAdapter.ReferralViewHolder>(ReferralDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferralViewHolder {
        // Each holder gets its own ComposeView, full width and as tall as its content; the content
        // itself is set later in bind.
        val composeView = ComposeView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return ReferralViewHolder(composeView)
    }

    override fun onBindViewHolder(holder: ReferralViewHolder, position: Int) {
        holder.bind(getItem(position), fragmentManager)
    }

    class ReferralViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {
        fun bind(item: Any, fragmentManager: FragmentManager) {
            // setContent replaces the composition on every bind, so a reused holder shows only the
            // new item.
            composeView.setContent {
                appTheme { PostPaymentItemRow(item, fragmentManager) }
            }
        }
    }

    private class ReferralDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Items count as the same only when they are of one class and equal, so a changed item is
         * handled as one removed and another added.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem::class == newItem::class && oldItem == newItem

        /**
         * Equality here is whatever equals the item classes define.
         */
        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
