package com.dornerio.tbapp.models.payment.juspay

/** The student's JusPay details are missing or their client token is empty or expired. */
class JusPayStudentDataException(message: String) : Exception(message)
