package com.dornerio.tbapp.repo.repositories

/** The class-module repository under the name its module-progress callers use. */
typealias IxbeVexModulesRepository = ClassRepository
