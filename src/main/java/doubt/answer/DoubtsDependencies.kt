/*
 * Builds ViewModel factories for doubt screens, and each call creates fresh repository instances,
 * so factories obtained separately never share a repository. provideInteractor pairs a tag
 * repository with a doubt repository, and provideUseCase wraps a filter repository.
 */
package doubt.answer

import com.dornerio.tbapp.repo.repositories.DoubtFilterRepo
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import com.dornerio.tbapp.repo.repositories.TagRepo
import dorlavia.DorlaViaViewModelFactory
import doubt.globalfilter.GlobalFilterViewModelFactory

object DoubtsDependencies {

    private fun createDoubtFilterRepo(): DoubtFilterRepo {
        return DoubtFilterRepo()
    }

    private fun createTagRepo(): TagRepo {
        return TagRepo()
    }

    private fun createDoubtRepository(): DoubtRepository {
        return DoubtRepository()
    }

    fun provideInteractor(): DorlaViaViewModelFactory {
        return DorlaViaViewModelFactory(createTagRepo(), createDoubtRepository())
    }

    fun provideUseCase(): GlobalFilterViewModelFactory {
        return GlobalFilterViewModelFactory(createDoubtFilterRepo())
    }
}
