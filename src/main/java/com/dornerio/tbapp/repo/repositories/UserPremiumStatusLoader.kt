/*
 * Fetches premium status from studentRepo for the course kind given by isSkillCourse; the result
 * may be null.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.premium.TbSelectUserPremiumStatusResponse

suspend fun TestBookSelectRepo.userPremiumStatusLoader(): TbSelectUserPremiumStatusResponse? {
    return studentRepo.getPremiumStatus(isSkillCourse)
}
