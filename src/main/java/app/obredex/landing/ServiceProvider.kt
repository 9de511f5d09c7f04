/*
 * Factory that builds a new EmiMandateRepository on every call.
 */
package app.obredex.landing

import app.emi.EmiMandateRepository

internal class ServiceProvider : () -> EmiMandateRepository {
    override fun invoke() = EmiMandateRepository()
}
