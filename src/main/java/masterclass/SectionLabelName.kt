/*
 * Bundles the string resources and click listener for a section header; the heading and view-all
 * text default to shared resource strings.
 */
package masterclass

import android.view.View
import androidx.annotation.StringRes
import com.dornerio.tbapp.resource_module.R

data class SectionLabelName(
    @StringRes val liveText: Int,
    @StringRes val heading: Int = R.string.free_live,
    @StringRes val viewAll: Int = R.string.view_all,
    val isSkillCourse: Boolean = false,
    val listener: View.OnClickListener
)
