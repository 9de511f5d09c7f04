/*
 * Shows one professional skill as a card in a horizontal list. bind hands the model to the layout
 * binding, loads the card image with Glide and sets a click listener. A tap opens the VelviRa
 * course screen for the skill's _id, passing along the fromScreen given at creation. It then posts
 * a SelectExploreEvent on the default EventBus so that subscribers learn which skill was explored.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.ProfessionalSkillsBaseBinding
import com.bumptech.glide.Glide
import com.dornerio.tbapp.models.velviRa.SelectExploreEvent
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.TbSelectProfessionalSkills
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.base.utils.ImageLoader
import de.greenrobot.event.EventBus
import com.dornerio.tbapp.resource_module.R as ResourceR

class ProfessionalSkillsHorizontalViewHolder(private val binding: ProfessionalSkillsBaseBinding, private val fm: FragmentManager, private val fromScreen: String) : RecyclerView.ViewHolder(binding.root) {

	fun bind(data: TbSelectProfessionalSkills) {
		binding.setProfessionalSkills(data)
		// The image URL comes from ImageLoader built from data.img. The placeholder shows while
		// the image loads, so a recycled card does not keep showing its old picture.
		Glide.with(
            binding.root.context
        )
			.load(ImageLoader.AppImages.getImageUrl(data.img))
			.placeholder(ResourceR.drawable.black_rounded_rectangle)
			.into(
            binding.professionalSkillIv
        )
		binding.professionalSkillCard.setOnClickListener { view: View? ->
			openVelviRa(
                this,
                data,
                view
            )
		}
	}

	companion object {
		private val LAYOUT_ID = R.layout.item_tbselect_professional_skills_horizontal

		fun create(inflater: LayoutInflater, viewGroup: ViewGroup, fragmentManager: FragmentManager, fromScreen: String): ProfessionalSkillsHorizontalViewHolder {
			val binding: ProfessionalSkillsBaseBinding = DataBindingUtil.inflate(inflater, layoutId, viewGroup, false)
			return ProfessionalSkillsHorizontalViewHolder(binding, fragmentManager, fromScreen)
		}

		val layoutId: Int
			get() = LAYOUT_ID

		/**
		 * The companion function gets the holder as an explicit argument so it can read that
		 * holder's binding context and fromScreen. The screen is started before the event is
		 * posted.
		 */
		private fun openVelviRa(professionalSkillsHorizontalViewHolder: ProfessionalSkillsHorizontalViewHolder, data: TbSelectProfessionalSkills, view: View?) {
			VelviRaActivity.startCourse(professionalSkillsHorizontalViewHolder.binding.root.context, data._id, false, true, professionalSkillsHorizontalViewHolder.fromScreen)

			EventBus.getDefault().post(SelectExploreEvent("ProfessionalSkills", data.title))
		}
	}
}
