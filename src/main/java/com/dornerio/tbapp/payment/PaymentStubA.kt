/*
 * Declares PaymentStubA, a class with no members beyond its default constructor.
 */
package com.dornerio.tbapp.payment

class PaymentStubA
