/*
 * When invoked, saves the student captured at construction to app preferences.
 */
package app.dashboard

import com.dornerio.tbapp.models.misc.Student
import app.goal.state.AppPrefs

class StoreStudentData(private val student: Student) {
    suspend operator fun invoke() = AppPrefs.saveStudent(student)
}
