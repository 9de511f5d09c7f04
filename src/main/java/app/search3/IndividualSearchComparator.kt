/*
 * Combines two individual search responses through the repo. When invoked, it stamps the term and
 * the current skip and limit onto the second response. It then passes query, that response, the
 * first response and flag to getIndividualItemsFor.
 */
package app.search3

import com.dornerio.tbapp.models.search.IndividualSearchResponse
import kotlin.jvm.internal.Ref

class IndividualSearchComparator(
    private val term: String,
    private val skip: Ref.IntRef,
    private val limit: Ref.IntRef,
    private val searchRepo: SearchRepo,
    private val query: String,
    private val flag: Boolean
) : Function2<IndividualSearchResponse, IndividualSearchResponse, Any> {
            override fun invoke(
                individualSearchResponse: IndividualSearchResponse,
                individualSearchResponse2: IndividualSearchResponse
            ): Any {
                individualSearchResponse2.term = term
                // skip and limit are shared IntRef cells read at call time, so any later change
                // made through the same cells is seen.
                individualSearchResponse2.skip = skip.element
                individualSearchResponse2.limit = limit.element
                return searchRepo.getIndividualItemsFor(
                    query,
                    individualSearchResponse2,
                    individualSearchResponse,
                    flag
                )
            }
        }
