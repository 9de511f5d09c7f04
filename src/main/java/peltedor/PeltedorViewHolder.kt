/*
 * Binds a story-SDK view inside a RecyclerView row and lets the SDK's callbacks decide whether the
 * row stays visible. bind sets the heading and points the story view at the data's instance for
 * the current user. It then registers a listener: load results show or hide the whole row, and an
 * action click either asks the view model for a login or emits a deeplink bundle through
 * BaseUiModule. Each bind replaces the listener, so only the courseDemoViewModel of the latest
 * bind is called.
 */
package peltedor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.course.unpurchased.CourseDemoViewModel
import app.goal.state.AppPrefs
import com.appsamurai.peltedor.PeltedorDataSource
import com.appsamurai.peltedor.PeltedorInit
import com.appsamurai.peltedor.PeltedorListener
import com.appsamurai.peltedor.PeltedorView
import com.appsamurai.peltedor.Story
import com.appsamurai.peltedor.StoryGroup
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.models.SelectBannerDeeplinkBundle
import com.dornerio.tbapp.models.peltedor.PeltedorData
import databinding.ItemSuperStorylyBinding

/**
 * The stories row of the course selling page: the course's story instance, its heading, and story
 * actions that open their deeplink. A guest is asked to log in through the page's demo listener
 * instead of being sent on.
 */
class PeltedorViewHolder(
    private val binding: ItemSuperStorylyBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(storyData: PeltedorData, courseDemoViewModel: CourseDemoViewModel) {
        // A headingRes of 0 means there is no string resource, so the title is hidden instead of
        // being passed to setText.
        if (storyData.headingRes != 0) {
            binding.titleText.setText(storyData.headingRes)
            binding.titleText.visibility = View.VISIBLE
        } else {
            binding.titleText.visibility = View.GONE
        }
        binding.expandableContainer.visibility = View.VISIBLE

        val peltedorView = binding.peltedorView
        // A null instance becomes an empty id. The user id is read from AppPrefs at the moment of
        // binding.
        peltedorView.peltedorInit = PeltedorInit(
            peltedorId = storyData.instance ?: "",
            userId = AppPrefs.getUserId()
        )
        peltedorView.setPeltedorListener(object : PeltedorListener {
            override fun peltedorLoaded(
                peltedorView: PeltedorView,
                storyGroupList: List<StoryGroup>,
                dataSource: PeltedorDataSource
            ) {
                // The row is shown only while the instance has stories.
                binding.root.visibility = if (storyGroupList.isEmpty()) View.GONE else View.VISIBLE
            }

            override fun peltedorLoadFailed(peltedorView: PeltedorView, errorMessage: String) {
                binding.root.visibility = View.GONE
            }

            override fun peltedorActionClicked(peltedorView: PeltedorView, story: Story) {
                // A story without an action URL is ignored entirely, so neither the login prompt
                // nor the deeplink fires for it.
                val actionUrl = story.media.actionUrl ?: return
                peltedorView.x()
                if (!AppPrefs.isLoggedIn()) {
                    courseDemoViewModel.onLoginRequired()
                    return
                }
                // The action URL goes out as the bundle's pdpSlug, paired with this row's context,
                // for whatever collects the channel.
                BaseUiModule.emitSelectChannel(
                    Pair(itemView.context, SelectBannerDeeplinkBundle(pdpSlug = actionUrl))
                )
            }
        })
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): PeltedorViewHolder {
            val binding: ItemSuperStorylyBinding = DataBindingUtil.inflate(
                inflater, R.layout.item_peltedor_layout,
                viewGroup, false
            )
            return PeltedorViewHolder(binding)
        }
    }
}
