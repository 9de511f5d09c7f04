/*
 * Builds an AllEducatorViewModel with concrete dependencies each time it is invoked, serving as
 * the creator function handed to the factory. The page use case gets a repository plus
 * purchase-state and bottom-sticky use cases, each with its own AlnoLiaPageRepo. The subject use
 * case gets a separate AllEducatorRepositoryImpl.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators

import educators.viewmodels.AllEducatorViewModel
import educator.usecases.PurchaseStateUseCase
import educators.EducatorsBySubjectsUseCase
import educators.EducatorsPageUseCase
import goal.usecases.GoalBottomStickyUseCase
import app.obredex.landing.AlnoLiaPageRepo
import app.obredex.landing.SuperCommonRepo
import obredex.educators.repo.AllEducatorRepositoryImpl

object GoalViewModelInitializer : () -> AllEducatorViewModel {
    override fun invoke(): AllEducatorViewModel {
        return AllEducatorViewModel(
            EducatorsPageUseCase(
                allEducatorRepositoryImpl = AllEducatorRepositoryImpl(),
                purchaseStateUseCase = PurchaseStateUseCase(AlnoLiaPageRepo()),
                GoalBottomStickyUseCase(AlnoLiaPageRepo())
            ),
            superCommonRepo = SuperCommonRepo(),
            getEducatorsBySubjectsUseCase = EducatorsBySubjectsUseCase(AllEducatorRepositoryImpl())
        )
    }
}
