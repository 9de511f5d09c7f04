package com.dornerio.tbapp.payment

import app.payment.repo.AllPaymentsRepo

/**
 * Provider lambda for the payment repository (AllPaymentsRepo)
 */
object ProviderLambda : () -> AllPaymentsRepo {
    /**
     * Every invocation builds a fresh AllPaymentsRepo; no instance is cached or shared.
     */
    override fun invoke(): AllPaymentsRepo = AllPaymentsRepo()
}
