package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.students.StudentTargetsResponse

/**
 * Extension on WelnoNexRepo so it can reach the repo's retrofitService.
 */
suspend fun WelnoNexRepo.PypProPitchDataCoroutine(
    department: String,
): StudentTargetsResponse {
    return retrofitService.getStudentTargetsById(department)
}
