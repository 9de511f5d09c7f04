/*
 * Sets the shared boolean flag to true, then has the fragment select the instalment option.
 */
package com.dornerio.tbapp.allPayments.fragment

import kotlin.jvm.internal.Ref

internal class SetFlagAndUpdateRunnable(private val flag: Ref.BooleanRef, private val fragment: AllPaymentFragment) :
    () -> Unit by {
        flag.element = true
        fragment.selectInstalmentOption()
    }
