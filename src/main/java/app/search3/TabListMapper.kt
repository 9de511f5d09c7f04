/*
 * Turns a global search response into its result tabs. It stamps the term and the repo's current
 * search page onto the response, then lets the repo build the tab list.
 */
package app.search3

import com.dornerio.tbapp.models.search.GlobalSearchResponse
import com.dornerio.tbapp.models.search.SearchTabType
import java.util.ArrayList

class TabListMapper(private val term: String, private val searchRepo: SearchRepo) : Function1<GlobalSearchResponse, ArrayList<SearchTabType>?> {
            /**
             * The override narrows the declared nullable result to non-null, which Kotlin allows.
             */
            override fun invoke(globalSearchResponse: GlobalSearchResponse): ArrayList<SearchTabType> {
                globalSearchResponse.term = term
                globalSearchResponse.searchPage = searchRepo.searchPage
                return searchRepo.buildAllResultsTabsFor(globalSearchResponse)
            }
        }
