/*
 * Updates a student's location, with an optional state name that defaults to empty, by delegating
 * to a new StudentRepo per call.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.dashboard.StudentLocation
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Single

class StudentLocationRepo: BaseRepo() {
    fun fetchStudentLocation(studentLocation: StudentLocation, stateName : String = ""): Single<Any> {
        return StudentRepo().updateLocation(studentLocation,stateName)
    }
}
