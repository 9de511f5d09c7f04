/*
 * Shows one RecyclerView row with an "about the goal" section, drawn with Jetpack Compose inside a
 * data-bound container layout. create inflates the layout and wraps its binding, and bind then
 * sets the Compose content. That content is a title, an HTML description cut at the first
 * page-break marker, a centred "Read More" link and, when the item has a PDF, a brochure download
 * button. Each click posts analytics events and then hands control to the shared view model. bind
 * can only run on a holder built by create, and each call replaces the content drawn for the
 * previous item.
 */
package syrilin.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ComposeContainerLayoutBinding
import app.landing.SyriLinSharedViewModel
import components.HtmlText
import components.SectionSpacer
import components.outlinedButtonMedium
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.AboutTheGoalItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.ui.sectionTitle
import theme.appTheme
import theme.bodyTextColor
import theme.semiboldTextStyle
import theme.titleTextStyle
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * The holder's item view is the binding root, and every visible element is drawn by the compose
 * view inside it.
 */
class AboutTheGoalViewHolder(val binding: ComposeContainerLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {


    /**
     * The shared view model is used here only as the target for analytics events and click
     * callbacks, not as a data source.
     */
    fun bind(aboutTheGoalItem: AboutTheGoalItem, clickListener: SyriLinSharedViewModel) {
        val s = aboutTheGoalItem.goalDescription.toString().substringBefore("<pagebreak>")
        val page_break = s
        var dataString = ""

        //Remove Page Break
        var dataStringWithoutPageBreak = (s.replace("<pagebreak>", dataString))

        //Remove /Page Break
        dataString = ""
        var dataStringWithoutBackPageBreak = (s.replace("</pagebreak>", dataString))

        //Removing LI attributes
        val regex = "<li([^>]+)>"
        val p: Pattern = Pattern.compile(regex, Pattern.MULTILINE)
        val m: Matcher = p.matcher(s)
        dataStringWithoutBackPageBreak = m.replaceAll("<li>")


        // Recycled holders are bound again for new items, and setContent replaces the whole
        // earlier tree each time, so no old item's content stays on screen.
        binding.composeView.setContent {
            appTheme {
                Surface {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The 24dp start padding lines the title up with the description's 24dp
                        // horizontal padding below it.
                        sectionTitle(
                            title = aboutTheGoalItem.aboutTheCoachingTitle.toString(),
                            startPadding = 24.dp
                        )
                        SectionSpacer()
                        // Only the text before the first "<pagebreak>" is rendered:
                        // "Intro<pagebreak>Details" shows "Intro", and a description with no
                        // marker is shown in full.
                        HtmlText(
                            text = aboutTheGoalItem.goalDescription.substringBefore("<pagebreak>"),
                            modifier = Modifier.padding(horizontal = 24.dp),
                            style = titleTextStyle.copy(
                                lineHeight = 16.sp,
                                textIndent = TextIndent(restLine = 24.sp)
                            ),
                            overflow = TextOverflow.Ellipsis,
                            color = MaterialTheme.colors.bodyTextColor,
                            fontSize = 12.sp
                        )
                        // The "Read More" label is fixed in code, not read from remote config like
                        // the brochure label.
                        Text(
                            text = "Read More",
                            modifier = Modifier
                                .padding(bottom = 16.dp)
                                .clickable {
                                    // Both analytics events are posted before onAboutTheGoalLoaded
                                    // passes the whole item on, so they are sent before control
                                    // leaves this row.
                                    clickListener.postCourseCategoryEvent(
                                        pageName = aboutTheGoalItem.goalName,
                                        eventName = "ReadMore",
                                        goalName = "Read More",
                                        categoryName = "8",
                                        context = binding.root.context
                                    )
                                    clickListener.postGoalTitleEvent(
                                        clickListener.goalId, aboutTheGoalItem.goalName, "ZalteTia Landing Page", binding.root.context
                                    )
                                    clickListener.onAboutTheGoalLoaded(aboutTheGoalItem)
                                }
                                .fillMaxWidth(),
                            color = MaterialTheme.colors.primary,
                            textAlign = TextAlign.Center,
                            style = semiboldTextStyle
                        )
                        // isNullOrEmpty().not() means the button appears only when currPdf has at
                        // least one character; otherwise the column ends after "Read More".
                        if (aboutTheGoalItem.currPdf.isNullOrEmpty().not()) {
                            // The remote-config string serves as both the button label and the
                            // logged goalName, so the event always records the label that was
                            // shown. A click logs DownloadBrochure and then calls
                            // onCurriculumDownloadClicked with a SuperCurriculumItem built from
                            // currPdf, tagged "download_brochure".
                            outlinedButtonMedium(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                                padding = Modifier
                                    .wrapContentSize()
                                    .padding(top = 8.dp, bottom = 8.dp),
                                text = RemoteConfigManager.getInstance().getSuperDownloadBrochureString(),
                                drawableRes = R.drawable.ic_download_super,
                                onClick = {
                                    clickListener.postCourseCategoryEvent(
                                        pageName = aboutTheGoalItem.goalName,
                                        eventName = "DownloadBrochure",
                                        goalName = RemoteConfigManager.getInstance().getSuperDownloadBrochureString(),
                                        categoryName = "9",
                                        context = binding.root.context
                                    )
                                    clickListener.onCurriculumDownloadClicked(
                                        SuperCurriculumItem(
                                            aboutTheGoalItem.currPdf,
                                            2
                                        ),
                                        "download_brochure"
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * The companion keeps the layout resource and the factory together, so a holder is always
     * built from this layout.
     */
    companion object {
        /**
         * The resource id is private, and layoutId exposes it read-only to callers outside the
         * class.
         */
        private val LAYOUT_RES = R.layout.layout_super_landing_about_goal
        val layoutId get() = LAYOUT_RES

        fun create(inflater: LayoutInflater, parent: ViewGroup): AboutTheGoalViewHolder {
            // attachToRoot is false because RecyclerView adds item views itself. Passing parent
            // still lets the inflated root take its layout params from it.
            val binding = DataBindingUtil.inflate<ComposeContainerLayoutBinding>(
                inflater, layoutId, parent, false
            )
            // The binding becomes the holder's only reference to its views, and bind later reaches
            // composeView through it.
            return AboutTheGoalViewHolder(binding)
        }
    }
}
