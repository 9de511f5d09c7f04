package com.dornerio.tbapp.models.tb_super.goalpage

import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository

/** The expiry of a goal subscription: the one model DependencyRepository builds for it. */
typealias GoalSubExpiryDataModel = DependencyRepository.GoalSubExpiry
