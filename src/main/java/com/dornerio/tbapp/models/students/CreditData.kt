/*
 * Wrapper holding one optional CreditDetails record, null when absent.
 */
package com.dornerio.tbapp.models.students

data class CreditData(val creditDetails: CreditDetails?)
