package emi.repository

import com.dornerio.tbapp.select.emistandalone.data.model.EmiPlanResult

/** The EMI options of a course, for the EMI page opened from a link. */
interface EmiRepository {
    /** The student's own EMIs for the course: the running plan, or the course's EMI structures. */
    suspend fun getStudentEmi(courseId: String): EmiPlanResult

    /** The first EMI of the plan [emiPlanId] (or the course's first plan), priced with [couponCode]. */
    suspend fun getFirstEmiPlans(courseId: String, emiPlanId: String, couponCode: String): EmiPlanResult
}
