/*
 * Runs one global search through the repo's search service, passing the free-test query, the two
 * strings given at construction and the current search query, in that order.
 */
package app.search3

import com.dornerio.tbapp.models.search.GlobalSearchResponse

class GlobalSearchFetcher(private val searchRepo: SearchRepo, private val first: String, private val second: String) {
        suspend fun fetch(): GlobalSearchResponse {
            return searchRepo.getSearchService().getGlobalSearch(
                searchRepo.getFreeTestQuery(),
                first,
                second,
                searchRepo.getSearchQuery()
            )
        }
    }
