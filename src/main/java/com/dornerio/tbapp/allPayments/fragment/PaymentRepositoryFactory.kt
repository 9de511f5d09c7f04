/*
 * Builds a fresh EmiValbeMexSharedViewModel on each call, wired to a preview use case over a new
 * EmiMandateRepository.
 */
package com.dornerio.tbapp.allPayments.fragment

import app.emi.EmiMandateRepository
import emi.usecase.GetEmiPreviewUseCase
import emi.viewmodel.EmiValbeMexSharedViewModel

internal object PaymentRepositoryFactory : () -> EmiValbeMexSharedViewModel by { EmiValbeMexSharedViewModel(GetEmiPreviewUseCase(EmiMandateRepository())) }
