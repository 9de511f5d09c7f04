/*
 * Shows one search entry as a clickable text row during onboarding: bind fills the label and wires
 * a click that opens the search screen as a fragment stacked over the activity's container. The
 * factory inflates the row layout with data binding and wraps it in a holder.
 */
package app.onboarding.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.ImageTextBinding
import app.onboarding.items.SearchItem
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.onboarding.R
import com.dornerio.tbapp.onboarding.versionC.OnboardingFragment
import com.dornerio.tbapp.onboarding.versionC.globalsearch.OnboardingSearchFragment

class SearchItemViewHolder(private val context: Context, private val binding: ImageTextBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(searchItem: SearchItem, isOnboarding: Boolean) {
        // An empty text falls back to the generic search label, so the row never appears blank.
        if (searchItem.text != "") {
            binding.textTv.text = searchItem.text
        } else {
            binding.textTv.text = itemView.context.getString(R.string.search)
        }
        binding.textTv.setOnClickListener {
            // The cast assumes the row is hosted by an AppCompatActivity; a failed cast or
            // transaction is caught and only shows an error toast.
            try {
                (itemView.context as AppCompatActivity).supportFragmentManager
                    .beginTransaction().add(
                        R.id.container,
                        OnboardingSearchFragment.createInstance(searchItem.isSkill, isOnboarding)
                    )
                    .addToBackStack(OnboardingFragment.TAG.toString())
                    .commit()
            } catch (e: Exception) {
                ToastUtils.showError(itemView.context, "Error")
            }
        }
    }

    companion object Factory {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): SearchItemViewHolder {
            val binding = DataBindingUtil.inflate<ImageTextBinding>(
                inflater, R.layout.onboarding_search_rv_item, viewGroup, false
            )
            return SearchItemViewHolder(context, binding)
        }
    }
}
