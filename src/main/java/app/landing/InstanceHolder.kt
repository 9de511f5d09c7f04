/*
 * Builds a new user EMI use case on every invoke by wrapping a student EMI use case over a new
 * EmiMandateRepository.
 */
package app.landing

import emi.usecase.GetAllEmisForStudentUseCase
import emi.usecase.GetAllEmisForUserUseCase
import app.emi.EmiMandateRepository

// Creates the EMI use case instance
internal object InstanceHolder {
    operator fun invoke(): GetAllEmisForUserUseCase = GetAllEmisForUserUseCase(
        getAllEmisForUserUseCase = GetAllEmisForStudentUseCase(
            emiRepo = EmiMandateRepository()
        )
    )
}
