/*
 * Shows the dashboard profile-strength card: a percentage and a progress bar derived from which
 * profile fields are missing, plus a horizontal checklist of cards for those fields. bind runs its
 * steps in a fixed order. The view models load first, because the observer setup and the progress
 * update use those lateinit fields. The computed value is written to the shared counter LiveData,
 * and strengthObserver mirrors counter into the same two views. Any later change to counter
 * therefore updates this card as well.
 */
package app.dashboard.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.updateprofile.UpdateProfileItemData
import dashboard.DashboardViewModel
import dashboard.SharedViewModelProvider
import app.profile.cards.ProfileCardAdapter
import mv.ProfileCardItemDecoration
import app.pass.pitch.DimensionUtils
import app.databinding5.UpdateCardsDashboardBinding
import dashboard.viewmodel.DashboardSharedViewModel
import host.ActivityHost

class UpdateProfileViewHolder(
    val binding: UpdateCardsDashboardBinding,
    private val lifecycle: Lifecycle,
) : RecyclerView.ViewHolder(binding.root) {
    private var checklistAdapter: ProfileCardAdapter? = null
    private lateinit var dashboardSharedViewModel: DashboardSharedViewModel
    private lateinit var dashboardViewModel: DashboardViewModel
    /**
     * One observer instance per holder, so it can be removed and re-added on each bind.
     */
    private val strengthObserver = Observer<Int> {
        binding.A.text = "$it%"
        binding.B.progress = it
    }

    /**
     * Each listed key adds a fixed weight, and the seven weights total 100. For ["category",
     * "mobile_verified"] the result is 25, giving 75%. A null list gives 0, an unknown key adds
     * nothing, and a repeated key is counted again.
     */
    private fun calculateMissingScore(unavailableDataList: List<String>?): Int {
        var missingPercent = 0
        unavailableDataList?.forEach {
            when (it) {
                "mobile" -> missingPercent += 20
                "profile_image" -> missingPercent += 10
                "pincode" -> missingPercent += 15
                "dob" -> missingPercent += 10
                "category" -> missingPercent += 15
                "degrees" -> missingPercent += 20
                "mobile_verified" -> missingPercent += 10
            }
        }
        return missingPercent
    }

    private fun setupChecklist(data: UpdateProfileItemData) {
        // A new adapter is built on every bind from the current missing-field list.
        checklistAdapter = ProfileCardAdapter(lifecycle, data.unavailableDataList)
        binding.J.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        // Item decorations accumulate on a RecyclerView, so one is added only when the inner list
        // has none. This keeps spacing the same across rebinds.
        if (binding.J.itemDecorationCount == 0) {
            binding.J.addItemDecoration(ProfileCardItemDecoration(itemView.context))
        }
        binding.J.adapter = checklistAdapter
    }

    private fun initViewModels(context: Context) {
        dashboardViewModel = ViewModelProvider(context as AppCompatActivity)[DashboardViewModel::class.java]
        dashboardSharedViewModel = SharedViewModelProvider.getViewModel(context as ActivityHost)
    }

    private fun observeProfileStrength(context: Context) {
        // Removing first keeps a single registration per holder. It also avoids LiveData's
        // IllegalArgumentException when the same observer is added under a different owner. The
        // cast requires the context to be a LifecycleOwner.
        dashboardSharedViewModel.counter.removeObserver(strengthObserver)
        dashboardSharedViewModel.counter.observe(context as LifecycleOwner, strengthObserver)
    }

    private fun updateBackground() {
        if (DimensionUtils.isDarkTheme()) {
            binding.E.setBackgroundResource(R.drawable.bg_profile_strength_dark)
        } else {
            binding.E.setBackgroundResource(R.drawable.bg_profile_strength_light)
        }
    }

    private fun updateProgress(data: UpdateProfileItemData) {
        // Progress is 100 minus the missing weight. For example, missing "mobile" and "dob" gives
        // 100 - 30 = 70, shown as "70%".
        val progress = 100 - calculateMissingScore(data.unavailableDataList)

        dashboardSharedViewModel.counter.value = progress
        binding.B.progress = progress
        binding.A.text = "$progress%"
    }

    fun bind(item: UpdateProfileItemData) {
        val context: Context = itemView.context
        initViewModels(context)
        observeProfileStrength(context)
        setupChecklist(item)
        updateBackground()
        updateProgress(item)
    }

    companion object {
        @LayoutRes
        private val LAYOUT_RES = R.layout.update_cards_dashboard_layout

        @LayoutRes
        fun getLayoutId() = LAYOUT_RES

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, lifecycle: Lifecycle): UpdateProfileViewHolder {
            val binding: UpdateCardsDashboardBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), viewGroup, false)
            return UpdateProfileViewHolder(binding, lifecycle)
        }
    }
}
