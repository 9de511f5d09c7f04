package com.dornerio.study_module.ui.chapterScreen

import com.dornerio.tbapp.repo.repositories.CytaNoRepo
import viewmodel.ReattemptViewModel

/**
 * Supplies the ReattemptViewModel for TypedViewModelFactory, giving each new instance its own
 * CytaNoRepo.
 */
internal object ViewModelCreator : () -> ReattemptViewModel {
    override fun invoke(): ReattemptViewModel {
        return ReattemptViewModel(CytaNoRepo())
    }
}
