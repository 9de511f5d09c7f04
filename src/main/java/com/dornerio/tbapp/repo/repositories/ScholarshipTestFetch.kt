/*
 * Fetches a scholarship test through the repo's course API, sending examId, scholarshipId and
 * userGroup together with a computed type, or returns null when there is no course API.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest

class ScholarshipTestFetch(
    private val repo: TestBookSelectRepo,
    private val source : String,
    private val isGoalSubs : Boolean,
    private val examId: String,
    private val scholarshipId: String,
    private val userGroup: String,
){
    /** The skill or select scholarship tests, as the skill dashboard asks for them. */
    constructor(repo: TestBookSelectRepo) : this(repo, "", false, "", "", "")

    suspend operator fun invoke(): ScholarshipTest?{
        // Skill mode takes precedence. After it, source "dashboard" sends an empty type even when
        // isGoalSubs is true. Outside skill mode, the secondary constructor therefore sends
        // "select".
        val scholarshipType =  if(repo.isSkillCourse())
            "skill"
        else if (source == "dashboard")
            ""
        else if(isGoalSubs)
            "goalSubs"
        else
            "select"
        val courseApi     = repo.getCourseApi() ?: return null
        return courseApi.getScholarshipTest(tsgId = examId, servesFrom = scholarshipId, goalId = userGroup, type = scholarshipType)
    }
}
