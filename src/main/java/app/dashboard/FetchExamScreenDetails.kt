/*
 * Loads exam screen details for a slug; any Exception raised by the exam API becomes a null result
 * instead.
 */
package app.dashboard

import com.dornerio.tbapp.models.exam.examScreen.ExamScreenDetails

suspend fun ExamScreenRepo.fetchExamScreenDetails(examSlug: String): ExamScreenDetails? = try {
    examApi.getExamScreen(examSlug, examScreenProjection)
} catch (e: Exception) {
    null
}
