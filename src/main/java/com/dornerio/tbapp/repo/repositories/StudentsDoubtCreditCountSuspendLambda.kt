/*
 * Reads the student's doubt credit count from the repo's doubtDao instead of its API service.
 */
package com.dornerio.tbapp.repo.repositories

class StudentsDoubtCreditCountSuspendLambda (
    private val repo: DoubtsRepo,
){
    suspend operator fun invoke(): Int = repo.doubtDao.studentsDoubtCreditCount()
}
