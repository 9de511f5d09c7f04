/*
 * When invoked, fetches the student's details from the repository and returns them unchanged.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.events.EventGsonStudent

internal class StudentPreferredLanguageSuspend(private val repo: CytaNoRepo) {
    suspend operator fun invoke(): EventGsonStudent = repo.getStudentDetails()
}
