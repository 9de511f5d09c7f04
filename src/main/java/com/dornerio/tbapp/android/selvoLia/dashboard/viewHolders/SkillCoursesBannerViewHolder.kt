/*
 * Binds a skill-course banner card by loading its image and, for clickable test banners, attaching
 * a click handler. The click either shows an AlmostThereDialogFragment with the required
 * percentage or launches the revamped test for the banner's test id. The holder's Context comes
 * from the parent in create and is used to start the test. The FragmentManager passed to bind is
 * used only for the dialog.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.android.selvoLia.skillCourse.AlmostThereDialogFragment
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesBanner
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher

import app.databinding5.SkillCourseBannerItemBinding

import galralin.RevampedTestBundle

import app.imageloader.ImageLoader

class SkillCoursesBannerViewHolder(val context: Context, val binding: SkillCourseBannerItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(skillCoursesBanner: SkillCoursesBanner, manager: FragmentManager?) {
        // An empty URL clears the drawable so a recycled holder does not keep the previous banner.
        // Otherwise the URL goes through ImageLoader.normalizeUrl and loads without a placeholder.
        if (skillCoursesBanner.bannerUrl.isNotEmpty()) {
            ImageLoader.loadImageWithoutPlaceholder(
                itemView.context,
                ImageLoader.normalizeUrl(skillCoursesBanner.bannerUrl),
                binding.bannerIv
            )
        } else {
            binding.bannerIv.setImageDrawable(null)
        }
        // A click listener is attached only for a clickable test banner with a test id. For
        // other banners any listener left from an earlier binding is cleared.
        if (skillCoursesBanner.isTestBanner && skillCoursesBanner.tId != null && skillCoursesBanner.isClickable) {
            binding.bannerIv.setOnClickListener {
                // The popup takes priority over launching the test, and a popup banner whose
                // reqPercentage is null does nothing on click. manager must be non-null when the
                // dialog is shown, because it is force-unwrapped.
                if (skillCoursesBanner.shouldShowPopUp) {
                    if(skillCoursesBanner.reqPercentage != null){
                        val dialog = AlmostThereDialogFragment.newInstance(skillCoursesBanner.reqPercentage!!)
                        dialog.show(manager!!, "AlmostThereDialogFragment")
                    }
                } else {
                    // tId is read again at click time into a local so that the null check
                    // smart-casts it. The test is started with Live Courses as its screen name.
                    val tId = skillCoursesBanner.tId
                    if(tId != null){
                        val testBundle = RevampedTestBundle(
                            testId = tId,
                            screenName = "Live Courses"
                        )
                        RevampedTestLauncher.RevampedTestNavigator.startTest(
                            context = context,
                            revampedTestBundle = testBundle
                        )
                    }

                }
            }
        } else {
            binding.bannerIv.setOnClickListener(null)
        }

    }

    companion object {
        fun getLayoutRes(): Int = com.dornerio.tbapp.R.layout.skill_course_banner_item

        fun create(inflater: LayoutInflater, parent: ViewGroup): SkillCoursesBannerViewHolder =
            SkillCoursesBannerViewHolder(
                parent.context,
                DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false)
            )
    }
}
