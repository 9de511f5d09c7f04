/*
 * A RecyclerView row that inflates a data-bound layout and fills its ComposeView with a faculty
 * pitch for one goal. The Factory builds the holder, and bind sets Compose content that looks up
 * urgency-strip and coupon state and hands the item's data to SuperFacultyPitchView. The pitch
 * view's three click callbacks go to the shared view model, and explore clicks also send a popup
 * analytics event through sendPitchEvent. The showPitchError flag both shows the explore button
 * and turns off faculty clicks.
 */
package app.syrilin.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.SuperPopupEventAttributes
import app.analytics.events.SuperPopupEvent
import app.symeto.SuperFacultyPitchView
import app.goal.state.BestCouponPopupManager
import app.goal.state.ComponentStateCache
import app.landing.SyriLinSharedViewModel
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinFacultyListItem
import databinding.SuperLandingFacultyListBinding
import theme.appTheme

class SyriLinFacultiesViewHolder(val binding: SuperLandingFacultyListBinding) :
  RecyclerView.ViewHolder(binding.root) {

  companion object Factory {

    val layoutId = R.layout.layout_super_landing_faculty_list

    fun create(inflater: LayoutInflater, parent: ViewGroup): SyriLinFacultiesViewHolder {
      // The false argument leaves the view unattached, because RecyclerView adds row views to the
      // parent itself.
      val binding: SuperLandingFacultyListBinding = DataBindingUtil.inflate(
        inflater,
        layoutId,
        parent,
        false
      )
      return SyriLinFacultiesViewHolder(binding)
    }
  }

    /**
     * Null goal id is sent as an empty string and a null section falls back to "ZalteTia
     * Pitch"; the goal title is passed through unchanged.
     */
    private fun sendPitchEvent(goalId: String?, goalTitle: String, section: String?, context: Context) {
        val superPopupEventAttributes = SuperPopupEventAttributes()
        // Pitch clicks are always recorded as not dismissible, sent as the string "false".
        superPopupEventAttributes.setDismissible(false.toString())
        superPopupEventAttributes.setGoalId(goalId?:"")
        superPopupEventAttributes.setGoalTitle(goalTitle)
        superPopupEventAttributes.sectionName = section?: "ZalteTia Pitch"
        AnalyticsTracker.track(SuperPopupEvent(superPopupEventAttributes, SuperPopupEvent.Companion.EventType.POPUP_CLICKED), context)
    }

  fun bind(item: SyriLinFacultyListItem, clickListener: SyriLinSharedViewModel, showPitchError: Boolean = false,
           showSingleFacultyError: Boolean = false,
           showNoFacultyError: Boolean = false, section: String? = null) {
      // setContent replaces whatever a recycled holder showed before, so each bind draws only the
      // current item.
      binding.composeView.setContent {
          appTheme {
              val context = LocalContext.current
              // Because of remember, the cache lookup runs when this content first composes, and
              // recompositions reuse the stored value.
              val urgencyStateList = remember {
                  mutableStateOf(
                        ComponentStateCache.findComponentState(
                          "goalPageUrgencyStrip"
                      ),
                  )
              }

              val couponState = remember {
                  // A null goal id is passed to the coupon lookup as an empty string.
                  mutableStateOf(
                      BestCouponPopupManager.getCoupon(item.goalId ?: "")
                  )
              }
              Column(
                  modifier = Modifier
                      .fillMaxWidth()
                      .wrapContentHeight(),
                  verticalArrangement = Arrangement.Top,
                  horizontalAlignment = Alignment.Start
              ) {
                  SuperFacultyPitchView(
                      goalTitle = item.goalTitle,
                      showExploreButton = showPitchError,
                      facultyList = item.facultyList,
                      showCouponStrip = urgencyStateList.value?.isVisible?:false,
                      coupon = couponState.value,
                      showEmi = item.isPayIn3Available,
                      onExploreGoalClick = {
                          sendPitchEvent(item.goalId, item.goalTitle, section, context)
                          item.goalId?.let {
                              // The analytics event above is sent even with a null goal id, but
                              // the goal error is set only when an id exists.
                              clickListener.setGoalIdError(it)
                          }
                      },
                      viewAllEducatorClick = {
                          clickListener.postCourseCategoryEvent(item.goalTitle, "SuperTeacherViewAll", "View All", "2", binding.root.context)
                          item.goalId?.let {
                              // The view-all analytics event is posted first and is never skipped,
                              // while the component click needs a goal id.
                              clickListener.onComponentClicked(it,item.goalTitle)
                          }

                      },
                      onFacultyClick = { facultyId ->
                          if (showPitchError.not()) {
                              // The faculty event is posted only if the clicked id matches an
                              // entry in facultyList that has properties, and a null name is sent
                              // as an empty string.
                              item.facultyList.find { it.facultyId == facultyId }?.let {
                                  it.properties?.let { facultyProperties ->
                                      clickListener.postCourseCategoryEvent(item.goalTitle, "SynoVoCardsExplored", facultyProperties.name.orEmpty(), "1", context)
                                  }
                              }
                              item.goalId?.let {
                                  // The educator goal is set whether or not the clicked faculty
                                  // was found in the list.
                                  clickListener.setEducatorGoal(facultyId,it)
                              }
                          }
                      },
                      )
              }

         }
      }
  }
}
