/*
 * Loads paid masterclass super groups, turning a null details or superGroups into an empty list.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup

suspend fun TestBookSelectRepo.masterclassSuperGroupLoader(): List<MCSuperGroup> {
    return masterclassRepo.getSuperGroups(
        isSkillCourse = isSkillCourse,
        purchaseType = "paid"
    ).details?.superGroups.orEmpty()
}
