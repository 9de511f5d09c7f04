/*
 * Composable section heading for the educator's course list.
 */
package app.educator.profile

import androidx.compose.runtime.Composable
import app.educator.state.IndividualEducatorPageUiState
import com.dornerio.tbapp.ui.sectionTitle

class CoursesByHeader(
  private val state: IndividualEducatorPageUiState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // With faculty name "X" the title reads "Courses by X". If the bio or the name is null, it
        // falls back to "Courses".
        sectionTitle(
            title = state.facultyBio?.facultyName?.let { "Courses by $it" } ?: "Courses"
        )
    }

}
