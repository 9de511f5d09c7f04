/*
 * Produces a fresh MutableLiveData of Any, initially holding no value.
 */
package allpayments.viewmodel

import androidx.lifecycle.MutableLiveData

internal object ObjectLiveDataInit : Function0<MutableLiveData<Any>> {
    override fun invoke(): MutableLiveData<Any> = MutableLiveData()
}
