/*
 * Fills one profile-completion card in a horizontal checklist, choosing its texts and tap action
 * from a string key. bind first loads the two view models into companion fields, so every instance
 * shares the same pair. It then dispatches to one of four helpers, each of which writes four
 * strings into the binding and attaches a click listener. Three card kinds set LiveData flags when
 * tapped. The mobile card either opens a verification dialog and moves itself to the end of the
 * list passed in, or shows a toast when a verified number is already stored. The hosting context
 * must be an AppCompatActivity that implements ActivityHost.
 */
package app.dashboard.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.testapp.mobileverification.MobileVerificationUtil
import dashboard.DashboardViewModel
import dashboard.SharedViewModelProvider
import app.databinding5.ProfileCardWithButtonsBinding
import app.goal.state.AppPrefs
import dashboard.viewmodel.DashboardSharedViewModel
import host.ActivityHost
import java.util.Collections

class ProfileCardViewHolder(
    private val binding: ProfileCardWithButtonsBinding,
    private val lifecycle: Lifecycle,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * These are held in the companion and reassigned on every bind. The click handlers read
         * dashboardViewModel, so they only work after some holder has been bound.
         */
        private lateinit var sharedViewModel: DashboardSharedViewModel
        private lateinit var dashboardViewModel: DashboardViewModel

        @LayoutRes
        private val LAYOUT_RES = R.layout.profile_card_with_buttons

        @LayoutRes
        fun getLayoutId() = LAYOUT_RES

        /**
         * Both casts throw ClassCastException unless the context is an activity of both types.
         * ViewModelProvider returns the activity-scoped instance, so repeated calls give the same
         * DashboardViewModel.
         */
        private fun initViewModels(context: Context) {
            sharedViewModel = SharedViewModelProvider.getViewModel(context as ActivityHost)
            dashboardViewModel = ViewModelProvider(context as AppCompatActivity)[DashboardViewModel::class.java]
        }

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            lifecycle: Lifecycle,
        ): ProfileCardViewHolder {
            // attachToParent is false because RecyclerView attaches item views itself.
            val binding: ProfileCardWithButtonsBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), viewGroup, false)
            return ProfileCardViewHolder(binding, lifecycle)
        }

        /**
         * Category and degree taps set the same two flags to true. The profile-picture tap sets
         * only flagState.
         */
        private fun onCategoryClick(view: View) {
            dashboardViewModel.scholarshipLiveData.value = true
            dashboardViewModel.flagState.value = true
        }

        private fun onDegreesClick(view: View) {
            dashboardViewModel.scholarshipLiveData.value = true
            dashboardViewModel.flagState.value = true
        }

        private fun onProfilePictureClick(view: View) {
            dashboardViewModel.flagState.value = true
        }

        private fun onMobileVerifyClick(
            holder: ProfileCardViewHolder,
            currentList: MutableList<String>,
            view: View,
        ) = with(holder) {
            // An empty stored number counts as unverified, so the dialog is shown and the card is
            // swapped to the list end. Otherwise only a toast appears and the list is left
            // unchanged.
            if (AppPrefs.getVerifiedMobileNumber().isEmpty()) {
                holder.requestMobileVerification()
                holder.moveToEnd(currentList)
            } else {
                ToastUtils.showToast(
                    holder.itemView.context,
                    holder.itemView.context.getString(ResourceR.string.mobile_already_verified),
                )
            }
        }
    }

    private fun bindCategory() {
        // The percentage appended on each card (15 here, 20 for degrees, 10 for mobile and
        // picture) equals the weight UpdateProfileViewHolder.calculateMissingScore gives the same
        // key.
        binding.G.text = itemView.context.getString(ResourceR.string.select_your_category)
        binding.F.text = itemView.context.getString(ResourceR.string.select_category_check_cut_off)
        binding.D.text = itemView.context.getString(ResourceR.string.add_category)
        binding.x.text = itemView.context.getString(ResourceR.string.add) + " 15%"
        binding.D.setOnClickListener(::onCategoryClick)
    }

    private fun bindDegrees() {
        binding.G.text = itemView.context.getString(ResourceR.string.what_is_qualification)
        binding.F.text = itemView.context.getString(ResourceR.string.add_education_learning_text)
        binding.D.text = itemView.context.getString(ResourceR.string.add_education)
        binding.x.text = itemView.context.getString(ResourceR.string.add) + " 20%"
        binding.D.setOnClickListener(::onDegreesClick)
    }

    private fun bindMobileVerification(currentList: MutableList<String>) {
        binding.G.text = itemView.context.getString(ResourceR.string.verify_mobile_number)
        binding.F.text = itemView.context.getString(ResourceR.string.verify_mobile_ongoing_text)
        binding.D.text = itemView.context.getString(ResourceR.string.verify_now)
        binding.x.text = itemView.context.getString(ResourceR.string.add) + " 10%"
        // Binding this card also sets preferenceVisible to false on the shared DashboardViewModel,
        // every time the mobile card is bound.
        dashboardViewModel.preferenceVisible.value = false
        // The lambda captures currentList, so the list given at bind time is the one reordered on
        // tap.
        binding.D.setOnClickListener { view ->
            onMobileVerifyClick(this@ProfileCardViewHolder, currentList, view)
        }
    }

    private fun bindProfilePicture() {
        binding.G.text = itemView.context.getString(ResourceR.string.profile_picture)
        binding.F.text = itemView.context.getString(ResourceR.string.upload_profile_personality_text)
        binding.D.text = itemView.context.getString(ResourceR.string.upload_now)
        binding.x.text = itemView.context.getString(ResourceR.string.add) + " 10%"
        binding.D.setOnClickListener(::onProfilePictureClick)
    }

    /**
     * This swaps rather than shifts. With five items and the card at position 1, entries 1 and 4
     * exchange places, and positions 2 and 3 stay as they were. Nothing is swapped when the card
     * is already last, but the whole adapter is still refreshed, so every visible card is rebound.
     */
    private fun moveToEnd(currentList: MutableList<String>) {
        val index = bindingAdapterPosition
        val size = currentList.size - 1
        if (index < size) {
            Collections.swap(currentList, index, size)
        }
        bindingAdapter?.notifyDataSetChanged()
    }

    private fun requestMobileVerification() {
        // Passes this holder's lifecycle and the class's simple name, together with three fixed
        // option flags.
        MobileVerificationUtil.showDialogWithOptions(
            itemView.context,
            lifecycle,
            javaClass.simpleName,
            enableFreePassMode = true,
            enableDoItLaterHidden = true,
            showDialogInsteadOfPrompt = true,
        )
    }

    /**
     * A key that matches no branch leaves the texts and listener from whatever this recycled
     * holder last showed.
     */
    fun bind(item: String, currentList: MutableList<String>) {
        // This must run before any bind helper, because bindMobileVerification and the click
        // handlers use the lateinit companion fields.
        initViewModels(itemView.context)

        when (item) {
            "profile_image" -> bindProfilePicture()
            "category" -> bindCategory()
            "degrees" -> bindDegrees()
            "mobile_verified" -> bindMobileVerification(currentList)
        }
    }
}
