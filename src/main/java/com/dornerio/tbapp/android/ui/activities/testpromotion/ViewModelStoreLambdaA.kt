package com.dornerio.tbapp.android.ui.activities.testpromotion

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Lambda function for obtaining a [ViewModelStore] from a [ViewModelStoreOwner].
 * @param owner Lazy initializer for a [ViewModelStoreOwner].
 */
class ViewModelStoreLambdaA(
    private val owner: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0),
    () -> ViewModelStore {

    /**
     * Invokes the [owner] to obtain a [ViewModelStore].
     */
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
