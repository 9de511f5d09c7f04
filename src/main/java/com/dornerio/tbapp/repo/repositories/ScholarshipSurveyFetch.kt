/*
 * Fetches scholarship survey data through the repo's course API, and returns null without any
 * request when the repo has no course API.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipSurvey

class ScholarshipSurveyFetch(
    private val repo: TestBookSelectRepo,
){
    suspend operator fun invoke(): ScholarshipSurvey?{
        val courseApi     = repo.getCourseApi() ?: return null
        return courseApi.getScholarshipSurveyData()
    }
}
