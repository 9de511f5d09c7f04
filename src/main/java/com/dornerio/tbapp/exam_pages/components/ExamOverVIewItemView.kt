/*
 * Renders an exam overview card from Compose inside a classic Android view, driven by the
 * ExamOverViewItemData held in data. Content reads data.value, so assigning a new value recomposes
 * the card. Each row (registration dates, exam dates, vacancies, salary, qualification) is drawn
 * only when its source field qualifies, in that fixed order. Every row looks up a child page for
 * its section key in the target's mapping and, on click, hands that page and key to the registered
 * ExamOverviewCallback.
 */
package com.dornerio.tbapp.exam_pages.components

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.ralneRa.info.Target
import com.dornerio.tbapp.resource_module.R
import app.ui.components.TbAppCardView
import exam.overview.ExamOverViewExamDatesItem
import exam.overview.ExamOverViewItem
import exam.overview.ExamOverviewCallback
import exam.overview.ExamOverViewItemData

class ExamOverVIewItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {
    /**
     * Compose state; callers replace data.value to redraw, since Content reads it during
     * composition.
     */
    val data = mutableStateOf(ExamOverViewItemData())
    /**
     * Nullable, so row clicks do nothing until setSectionClickListener has been called.
     */
    var listener: ExamOverviewCallback? = null

    fun setSectionClickListener(listener: ExamOverviewCallback) {
        this.listener = listener
    }

    /**
     * Returns null when the target, its pageProperties, the mapping or the key is missing; rows
     * still render and report a null child page in that case.
     */
    private fun findChildPage(target: Target?, key: String): String? {
        return target?.pageProperties?.infoChildPageMapping?.get(key)
    }

    @Composable
    override fun Content() {
        TbAppCardView(onClick = {
        }, content = {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // With no targetInfo the column stays empty and only the card frame is drawn.
                data.value.targetInfo?.let { targetInfo ->
                    if (targetInfo.lastDateToApply != null && targetInfo.registrationStart != null &&
                            AppUtils.isValidServerDate(targetInfo.lastDateToApply) && AppUtils.isValidServerDate(targetInfo.registrationStart)
                    ) {
                        // Both dates must be present and pass isValidServerDate before parsing.
                        // They are joined as "dd MMM - dd MMM, yyyy", so the year appears only
                        // after the end date.
                        val applicationDate =
                            AppUtils.formatDateLocale(
                                AppUtils.parseServerTime(targetInfo.registrationStart),
                                "dd MMM"
                            ) +
                                    " - " +
                                    AppUtils.formatDateLocale(
                                        AppUtils.parseServerTime(targetInfo.lastDateToApply),
                                        "dd MMM, yyyy"
                                    )
                        val sectionType = "registrationDates"
                        // The section key doubles as the mapping key and as the value passed to
                        // onSelected, so these strings must match the keys in
                        // infoChildPageMapping.
                        val childPage = findChildPage(data.value.target, sectionType)
                        ExamOverViewItem(
                            "Registration Dates",
                            applicationDate,
                            R.drawable.ic_exam_reg_svg,
                            childPage
                        ) {
                            listener?.onSelected(childPage, sectionType)
                        }
                        Divider(
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                            thickness = 1.dp
                        )
                    }

                    val stages = targetInfo.stages
                    // The row shows when at least one stage has a dateToShow. With three stages of
                    // which two lack a date, the filter keeps two, 2 != 3, so it shows; if all
                    // three lack one it is 3 == 3 and hidden. An empty list gives 0 == 0 and is
                    // hidden too.
                    if (stages != null && stages.filter { it.dateToShow == null }.size != stages.size) {
                        val sectionType = "examDates"
                        val childPage = findChildPage(data.value.target, sectionType)
                        ExamOverViewExamDatesItem(
                            stages,
                            R.drawable.ic_papers_svg,
                            childPage
                        ) {
                            listener?.onSelected(childPage, sectionType)
                        }
                        Divider(
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                            thickness = 1.dp
                        )
                    }

                    // The value is converted to Int before checking, so a count of zero hides the
                    // row just as a missing one does.
                    val noOfVacancies = targetInfo.noOfVacancies?.toInt()
                    if (noOfVacancies != null && noOfVacancies != 0) {
                        val sectionType = "noOfVacancies"
                        val childPage = findChildPage(data.value.target, sectionType)
                        ExamOverViewItem(
                            "Vacancies",
                            noOfVacancies.toString(),
                            R.drawable.ic_peoples_svg,
                            childPage
                        ) {
                            listener?.onSelected(
                                childPage,
                                sectionType
                            )
                        }
                        Divider(
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                            thickness = 1.dp
                        )
                    }

                    // The salary text is shown as given, with no formatting.
                    val salary = targetInfo.salary
                    if (salary != null) {
                        val sectionType = "salary"
                        val childPage = findChildPage(data.value.target, sectionType)
                        ExamOverViewItem(
                            "Salary",
                            salary,
                            R.drawable.ic_money_svg,
                            childPage
                        ) {
                            listener?.onSelected(childPage, sectionType)
                        }
                        Divider(
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                            thickness = 1.dp
                        )
                    }

                    // Last row, so no divider follows it; moving rows means moving their dividers
                    // too.
                    val qualification = targetInfo.qualification
                    if (qualification != null) {
                        val sectionType = "qualification"
                        val childPage = findChildPage(data.value.target, sectionType)
                        ExamOverViewItem(
                            "Qualification",
                            qualification,
                            R.drawable.ic_report_svg,
                            childPage
                        ) {
                            // Like every row, the click goes to the listener even when childPage
                            // is null.
                            listener?.onSelected(childPage, sectionType)
                        }
                    }
                }
            }
        })
    }
}
