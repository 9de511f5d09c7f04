/*
 * Holds one EMI installment purchase as an immutable value: product identity, three Int cost
 * figures, every installment, and optional goal id, course id and flag that default to null, null
 * and false.
 */
package com.dornerio.tbapp.models.payment.emiInstallment

import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiPayments

data class InstallmentPaymentObject(
    val emiId: String,
    val emiPlanId: String,
    val productId: String,
    val productType: String,
    val productTitle: String,
    val cost: Int,
    val oldCost: Int,
    val originalCost: Int,
    val productCategory: String,
    val isSkillCourse: Boolean,
    val allInstallments: List<EmiPayments>,
    val goalId: String? = null,
    val courseId: String? = null,
    val isJuspayTrans: Boolean = false,
)
