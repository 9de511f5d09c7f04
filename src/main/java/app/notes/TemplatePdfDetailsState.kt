/*
 * Immutable state that wraps an optional course module, which defaults to null; toString prints it
 * under a different label.
 */
package app.notes

import com.dornerio.tbapp.models.course.CourseModuleDetailsData

data class TemplatePdfDetailsState(val courseModule: CourseModuleDetailsData? = null) {
    override fun toString(): String {
        return "PDFTemplateDetailsState(courseModule=$courseModule)"
    }
}
