/*
 * Loads program data for a package and type and turns it into a program card container. A usable
 * key selects the course repo's category fetch; otherwise the skill API's default program list is
 * loaded. On either path, CalveDex packages asking for MiniCourses use the skillMiniCourse
 * category with their own flags. The request is started with async in the given scope and awaited
 * at once, then handed to buildProgramCard with the flag, type and package name.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.calveDex.ProgramCardContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class GetAllProgramDataCoroutine(
    private val key: String,
    private val packageName: String,
    private val type: String,
    private val repo: TestBookSelectRepo,
    private val flag: Boolean,
    private val time: Long,
    private val count: Int
) : suspend (CoroutineScope) -> ProgramCardContainer {
    override suspend operator fun invoke(scope: CoroutineScope): ProgramCardContainer {
        val isCalveDex = AppUtils.isCalveDexPackage(packageName)
        val data =
            if (key.isNotEmpty() && key != "0") {
                if (isCalveDex && type == "MiniCourses") {
                    scope.async {
                        repo.courseRepo.getCourseCategories("skillMiniCourse",
                            key,
                            time,
                            count,
                            true,
                            false,
                            repo.getStudentKey(),
                            flag,
                            false)
                    }
                } else {
                    scope.async {
                        repo.courseRepo.getCourseCategories("", key, time, count, true, false, repo.getStudentKey(), flag)
                    }
                }
            } else {
                // No usable key: load the default program list
                if (isCalveDex && type == "MiniCourses") {
                    scope.async {
                        // skillApi is nullable, so this branch can yield null, which
                        // buildProgramCard then receives.
                        repo.skillApi?.getAllProgramsDefaults(
                                "skillMiniCourse",
                                prePurchased = flag,
                                0L,
                                fetchProduct = true,
                                applyProductSort = false,
                                studentKey = repo.getStudentKey(),
                                skipGoldBranding = false)
                    }
                } else {
                    scope.async {
                        repo.skillApi?.getAllProgramsDefaults("", prePurchased = flag, 0L, fetchProduct = true, applyProductSort = true, studentKey = repo.getStudentKey())
                    }
                }
            }
        return repo.buildProgramCard(data.await(), flag, type, packageName)
    }
}
