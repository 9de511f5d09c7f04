/*
 * Each invoke supplies a GetAllEmisForStudentUseCase built over a new EmiMandateRepository, and
 * callers reach the one supplier through instance.
 */
package dashboard

import app.emi.EmiMandateRepository
import emi.usecase.GetAllEmisForStudentUseCase

class AnalyticsServiceSupplier private constructor() : () -> GetAllEmisForStudentUseCase {
    override fun invoke(): GetAllEmisForStudentUseCase {
        return GetAllEmisForStudentUseCase(
            EmiMandateRepository()
        )
    }

    companion object {
        @JvmStatic
        val instance: AnalyticsServiceSupplier = AnalyticsServiceSupplier()
    }
}
