/*
 * Loads a page of doubts for a list screen by starting several repo requests concurrently and
 * mapping their results into view items. The page type and instance source together choose which
 * one list request runs. Subject filters, the user's answers and the student's doubt credit count
 * start alongside it when they apply. Every request is started before anything is awaited, so they
 * overlap, and the final mapping awaits only the results its branch uses.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class GetAllDoubtsCoroutine(
    private val pageType: String,
    private val instanceFrom: String,
    private val repo: DoubtsRepo,
    private val moduleId: String,
    private val parentId: String,
    private val page: Int,
    private val pageSize: Int,
    private val sortOrder: String,
    private val isSkillCourse: String,
    private val examId: String,
    private val subjectId: String
) {
    /**
     * Each request runs as scope.async in the caller's scope, so its lifetime and cancellation
     * follow that scope.
     */
    suspend fun invoke(scope: CoroutineScope): List<DoubtItemViewType> {
        val fetchDoubtsCo =
            when (pageType) {
                "my_doubts_page" -> scope.async {
                    repo.getAllUserDoubts(
                        moduleId,
                        instanceFrom,
                        parentId,
                        page,
                        pageSize,
                        sortOrder,
                        isSkillCourse
                    )
                }
                "all_doubts_page" -> when (instanceFrom) {
                    "product", "goal" -> {
                        scope.async {
                            repo.getAltMasterAllDoubts(
                                instanceFrom,
                                parentId,
                                page,
                                pageSize,
                                sortOrder
                            )
                        }
                    }
                    else -> scope.async {
                        repo.getMasterAllDoubts(
                            instanceFrom,
                            parentId,
                            page,
                            pageSize,
                            sortOrder,
                            examId,
                            moduleId,
                            subjectId
                        )
                    }
                }
                else -> when (instanceFrom) {
                    "product" -> scope.async {
                        repo.getAllMasterDoubts(
                            instanceFrom,
                            parentId,
                            page,
                            pageSize,
                            sortOrder,
                            isSkillCourse
                        )
                    }
                    else -> scope.async {
                        repo.getGlobalAllDoubt(
                            instanceFrom,
                            parentId,
                            page,
                            pageSize,
                            sortOrder,
                            examId,
                            moduleId,
                            subjectId
                        )
                    }
                }
            }

        // Subject filters are only loaded for product instances.
        val subCo = if (instanceFrom == "product") {
            scope.async {
                repo.fetchSubjectFiltersIfProduct(parentId)
            }
        } else {
            null
        }

        // The user's answer list is requested only for the answer page; for other page types this
        // stays null.
        val myAnsCo = if (pageType == "my_answer_doubt_page") {
            scope.async {
                repo.getMyAnswer(
                    instanceFrom,
                    parentId,
                    page,
                    pageSize,
                    sortOrder
                )
            }
        } else {
            null
        }

        // The credit count is requested for every page type. Only the doubts-list mapping awaits
        // it.
        val studentDoubtCreditCo = scope.async { repo.getStudentsDoubtCreditCount() }

        // The branch is chosen by the same page-type test used for myAnsCo. This decides whether
        // the doubt list plus credit count or the answer list is mapped.
        return if (pageType != "my_answer_doubt_page") {
            val myDoubtData = fetchDoubtsCo.await()
            val allSubjectFilter = subCo?.await()
            repo.mapDoubtsResponse(
                myDoubtData,
                allSubjectFilter,
                pageType,
                moduleId,
                studentDoubtCreditCo.await()
            )
        } else {
            // myAnsCo is always non-null on this branch because the same condition created it; the
            // safe call only satisfies its nullable type.
            val myAnsData = myAnsCo?.await()
            val allSubjectFilter = subCo?.await()
            repo.mapMyAnswers(myAnsData, allSubjectFilter, pageType, moduleId)
        }
    }
}
