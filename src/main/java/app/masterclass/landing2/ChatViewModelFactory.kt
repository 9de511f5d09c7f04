/*
 * Builds the dashboard view model for the chat screen by wiring one repository instance into nine
 * use cases and passing them, in a fixed order, to the view model's constructor. The repository is
 * created once per factory, so every view model this factory makes shares it.
 */
package app.masterclass.landing2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.masterclass.repo.MasterclassSeriesRepoImpl

import masterclass.lessons.GetMasterclassLessonsUseCase
import masterclass.lessons.ChatAnnouncementUseCase
import masterclass.lessons.ChatBlockUseCase
import masterclass.lessons.ChatDeleteUseCase
import masterclass.lessons.ChatMessageUseCase
import masterclass.lessons.ChatPollUseCase
import masterclass.lessons.ChatReportUseCase
import masterclass.lessons.GetMasterclassRecentLessonsByMasterclassSeriesIDUseCase
import masterclass.lessons.ChatUserUseCase
import masterclass.lessons.GetLessonsByGroupTagIdUseCase

class ChatViewModelFactory : ViewModelProvider.Factory  {
    /**
     * Created when the factory is constructed and reused by every create call, while each call
     * builds fresh use cases around it.
     */
    private val dataSource = MasterclassSeriesRepoImpl()
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val chatMessageUseCase = ChatMessageUseCase(dataSource)
        // These two use cases take the repository through the lessons use case rather than
        // directly.
        val getLessonsByGroupTagIdUseCase = GetLessonsByGroupTagIdUseCase(GetMasterclassLessonsUseCase(dataSource))
        val chatPollUseCase = ChatPollUseCase(GetMasterclassLessonsUseCase(dataSource))
        val chatBlockUseCase = ChatBlockUseCase(dataSource)
        val chatDeleteUseCase = ChatDeleteUseCase(dataSource)
        val chatUserUseCase = ChatUserUseCase(dataSource)
        val chatAnnouncementUseCase = ChatAnnouncementUseCase(dataSource)
        val chatReportUseCase = ChatReportUseCase(dataSource)
        // The variable name differs from the use case type; this is passed as the ninth and last
        // constructor argument.
        val chatSettingsUseCase = GetMasterclassRecentLessonsByMasterclassSeriesIDUseCase(dataSource)

        // modelClass is never read, so the result is always a MasterclassDashboardViewModel cast
        // to T. The arguments are positional and must stay in the constructor's parameter order.
        return MasterclassDashboardViewModel(
            chatBlockUseCase,chatDeleteUseCase,chatMessageUseCase ,getLessonsByGroupTagIdUseCase, chatPollUseCase,chatUserUseCase,chatAnnouncementUseCase,chatReportUseCase,chatSettingsUseCase
        ) as T


    }
}
