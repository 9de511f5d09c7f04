package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.dashboard.StudentLocation
import com.dornerio.tbapp.network.BaseRepo
import vx0.s_2

class StudentLocationRepo: BaseRepo() {
    fun fetchStudentLocation(studentLocation: StudentLocation, stateName : String = ""): s_2<Any> {
        // This only hands off to StudentRepo; stateName defaults to an empty string.
        return StudentRepo().updateLocation(studentLocation,stateName)
    }
}
