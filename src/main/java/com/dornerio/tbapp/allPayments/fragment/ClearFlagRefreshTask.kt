/*
 * Sets the shared boolean flag to false, then has the fragment select the pay-remaining option.
 */
package com.dornerio.tbapp.allPayments.fragment

import kotlin.jvm.internal.Ref

internal class ClearFlagRefreshTask(private val flag: Ref.BooleanRef, private val fragment: AllPaymentFragment) :
    () -> Unit by {
        flag.element = false
        fragment.selectPayRemainingOption()
    }
