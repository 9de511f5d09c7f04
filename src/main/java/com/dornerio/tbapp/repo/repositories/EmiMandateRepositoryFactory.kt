/*
 * Supplies a new EmiMandateRepository on each call as a no-argument function.
 */
package com.dornerio.tbapp.repo.repositories

import app.emi.EmiMandateRepository

object EmiMandateRepositoryFactory : Function0<EmiMandateRepository> {
    override operator fun invoke() = EmiMandateRepository()
}
