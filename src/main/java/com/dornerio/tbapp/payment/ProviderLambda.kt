package com.dornerio.tbapp.payment

import repo.PaymentRepository

/**
 * Provider lambda for PaymentRepository
 */
object ProviderLambda : () -> PaymentRepository {
    /**
     * Every invocation builds a fresh PaymentRepository; no instance is cached or shared.
     */
    override fun invoke(): PaymentRepository = PaymentRepository()
}
