/*
 * Prepares one individual search response for the repo. When invoked, it stamps term, the current
 * skip and limit, and targetId onto the response. It then calls getIndividualItemsFor with null in
 * the place where IndividualSearchComparator passes a second response.
 */
package app.search3

import com.dornerio.tbapp.models.search.IndividualSearchResponse
import kotlin.jvm.internal.Ref

class IndividualSearchMapper(
    private val term: String,
    private val skip: Ref.IntRef,
    private val limit: Ref.IntRef,
    private val targetId: String,
    private val searchRepo: SearchRepo,
    private val query: String,
    private val flag: Boolean
) : Function1<IndividualSearchResponse, Any> {
                override fun invoke(individualSearchResponse: IndividualSearchResponse): Any {
                    individualSearchResponse.term = term
                    // As in IndividualSearchComparator, the IntRef cells are read when invoke
                    // runs, not when the mapper is built.
                    individualSearchResponse.skip = skip.element
                    individualSearchResponse.limit = limit.element
                    individualSearchResponse.targetId = targetId
                    return searchRepo.getIndividualItemsFor(
                        query,
                        individualSearchResponse,
                        null,
                        flag,
                    )
                }
            }
