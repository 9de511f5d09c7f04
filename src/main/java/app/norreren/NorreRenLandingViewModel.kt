/*
 * Loads landing-page data for a group through NorreRenRepo into uiState and re-derives it when a
 * category or language filter is clicked, each click also publishing analytics attributes to
 * analyticsAttributes. Loading starts in Loading; getLandingPageMenu must have produced Data
 * before a filter click, because both filters read the items of the current Data state and turn
 * any other state into Failure. selectedGroupId is shared: the category filter and
 * getLandingPageMenu set it, and the language filter reads it to pick the group.
 */
package app.norreren

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.analytics.analytics_events.attributes.BookExploreActivityEventAttributes
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.models.testSeries.examCategories.TitleCountDescriptionTypeFilter
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStatsModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NorreRenLandingViewModel : ViewModel() {
    val repository = NorreRenRepo()
    val uiState: MutableStateFlow<NorreRenLandingPageUIState> = MutableStateFlow(NorreRenLandingPageUIState.Loading)
    /**
     * Set synchronously before each coroutine launches, so a later language filter uses the newest
     * group even while its load is still running.
     */
    var selectedGroupId: String = ""
        private set
    val analyticsAttributes = MutableLiveData<BookExploreActivityEventAttributes?>(null)

    fun getLandingPageMenu(targetGroupId: String){
        selectedGroupId=targetGroupId
        viewModelScope.launch {
            try {
                val data =  repository.getNorreRenLandingPageData(selectedId = targetGroupId)
                // A null result becomes Failure so the screen does not stay in Loading.
                if (data != null){
                    uiState.emit(NorreRenLandingPageUIState.Data(data))
                }else {
                    uiState.value = NorreRenLandingPageUIState.Failure(Throwable("Unable To Parse Data"))
                }
            }catch (e: Exception){
                uiState.value = NorreRenLandingPageUIState.Failure(e)
            }
        }
    }

    fun postAnalyticsEvent(category: String, clickText: String, superGroupId: String){
        val bookExplorerActivityAttributes= BookExploreActivityEventAttributes(
            category,
            clickText,
            AppUtils.getUserId(),
            superGroupId,
            "GlobalBookLanding",
            ""
        )
        // Assigning value replaces the previous attributes, so observers see only the latest
        // event; it must run on the main thread.
        analyticsAttributes.value = bookExplorerActivityAttributes
    }

    fun categoryFilterClicked(tsg: TitleCountDescriptionTypeFilter){
       val targetGroupId = tsg.id
       postAnalyticsEvent("SuperGroupChanged",tsg.title,tsg.id)
       selectedGroupId = targetGroupId
       viewModelScope.launch {
           try {
               if (uiState.value is NorreRenLandingPageUIState.Data){
                   // Filtering uses the items of the current Data, so repeated clicks work on the
                   // output of the previous filter rather than on the first load.
                   val filteredCategoryLandingData = repository.getLandingPageDataForTargetSG(selectedTab = targetGroupId, itemsList = (uiState.value as NorreRenLandingPageUIState.Data).items)
                   // A null result keeps the current state unchanged.
                   if (filteredCategoryLandingData!=null){
                       uiState.update { NorreRenLandingPageUIState.Data(filteredCategoryLandingData) }
                   }
               }else {
                   uiState.value = NorreRenLandingPageUIState.Failure(Throwable("Unable To Parse Data"))
               }
           }catch (e: Exception){
               uiState.value = NorreRenLandingPageUIState.Failure(e)
           }
       }
    }

    fun languageFilterClicked(languageTag: TagStatsModel){
        val targetLanguage = languageTag.tagId
        // The language tag id doubles as the click text, and the super group is the one last
        // selected.
        postAnalyticsEvent("LanguageChanged",targetLanguage,selectedGroupId)
        viewModelScope.launch {
            try {
                if (uiState.value is NorreRenLandingPageUIState.Data){
                   val filteredLanguageData = repository.getLandingPageDataForTargetSGAndLanguage(selectedGroupId,targetLanguage,(uiState.value as NorreRenLandingPageUIState.Data).items)
                    if (filteredLanguageData!=null){
                        uiState.update {
                            NorreRenLandingPageUIState.Data(filteredLanguageData)
                        }
                    }
                }else {
                    uiState.value = NorreRenLandingPageUIState.Failure(Throwable("Unable To Parse Data"))
                }
            }catch (e: Exception){
                uiState.value = NorreRenLandingPageUIState.Failure(e)
            }
        }
    }
}
