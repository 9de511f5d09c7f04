/*
 * ViewModel that exposes a course overview section's title, read once when it is constructed.
 */
package app.course.ui

import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.course.overview.CourseOverviewSectionTitle

class SectionTitleViewModel(private val item: CourseOverviewSectionTitle) : ViewModel() {
    val title: String = item.title
}
