package com.dornerio.tbapp.models.payment.juspay

/** The order for the product could not be created, so the payment cannot start. */
class ProductOrderFailedException(message: String) : Exception(message)
