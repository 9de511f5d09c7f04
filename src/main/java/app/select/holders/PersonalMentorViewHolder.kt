/*
 * Renders one unique-feature card with a description string resource, an image loaded through
 * Glide, and a pass badge whose visibility follows a remote config flag. Tapping the card opens a
 * detail bottom sheet for that feature, using the fragment manager given to the factory. Each bind
 * sets every view it touches, including the badge visibility, so a reused holder shows nothing
 * from the previous feature.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.PersonalMentorBinding
import com.bumptech.glide.Glide
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeatures
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.testbookSelect.views.fragments.TBSelectUniqueFeatureDetailBottomSheetDialogFragment

class PersonalMentorViewHolder(
    private val binding: PersonalMentorBinding,
    private val fm: FragmentManager
) :
    RecyclerView.ViewHolder(binding.root) {


    fun bind(personalMentor: TBSelectUniqueFeatures) {

        // desc is passed to getString, so it must be a string resource id that resolves in this
        // context.
        binding.descTv.text = binding.root.context.getString(personalMentor.desc)

        // Loading into featureIv through Glide replaces any earlier request on that view, so a
        // recycled card does not finish with the previous image.
        Glide.with(binding.root.context)
            .load(personalMentor.img)
            .into(binding.featureIv)

        // The listener captures this bind's feature, so the sheet opens for the card that was
        // tapped.
        binding.root.setOnClickListener {
            // The tag passed to show lets the sheet be looked up later in the fragment manager by
            // that name.
            TBSelectUniqueFeatureDetailBottomSheetDialogFragment.newInstance(
                personalMentor
            )
                .show(
                    fm,
                    "TBSelectUniqueFeatureDetailBottomSheetDialogFragment"
                )
        }

        // The pass badge is only shown when the pass is included in the offer
        if (!RemoteConfigManager.getInstance().testbookPassIncluded())
            // Both branches set visibility explicitly and the flag is reread on every bind, so a
            // recycled card never keeps the previous badge state.
            binding.passIncludedView.visibility = View.GONE
        else
            binding.passIncludedView.visibility = View.VISIBLE
    }

    companion object Factory {

        @LayoutRes
        fun getLayoutId(): Int = R.layout.personal_mentor

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager
        ): PersonalMentorViewHolder {
            // The row is inflated unattached; RecyclerView adds it to viewGroup when the holder is
            // laid out.
            val binding: PersonalMentorBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), viewGroup, false)
            return PersonalMentorViewHolder(binding, fragmentManager)
        }
    }
}
