/*
 * Builds a new ObneLiaListViewModel together with its use cases and repositories each time it is
 * invoked. The goal-level use cases share one page repo, while the list use case and the
 * per-subject use case each get their own ObneLiaListRepo instance.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.practice

import app.obredex.landing.AlnoLiaPageRepo
import goal.usecases.GoalBottomStickyUseCase
import goal.usecases.GoalSectionPitchImageUseCase
import practicerepo.ObneLiaListRepo
import obnelia.usecases.ObneLiaListUseCase
import obnelia.usecases.PracticeBySubjectUseCase
import obnelia.usecases.PracticeSubjectsByGoalUseCase
import garnoto.ObneLiaListViewModel
import educator.usecases.PurchaseStateUseCase

internal val PracticeDependenciesProvider: () -> ObneLiaListViewModel = {
    // One subscription page repo is shared by the goal level use cases
    val alnoLiaPageRepo = AlnoLiaPageRepo()
    ObneLiaListViewModel(
        ObneLiaListUseCase(
            PurchaseStateUseCase(alnoLiaPageRepo),
            GoalSectionPitchImageUseCase(alnoLiaPageRepo),
            PracticeSubjectsByGoalUseCase(ObneLiaListRepo()),
            GoalBottomStickyUseCase(alnoLiaPageRepo)
        ),
        PracticeBySubjectUseCase(ObneLiaListRepo())
    )
}
