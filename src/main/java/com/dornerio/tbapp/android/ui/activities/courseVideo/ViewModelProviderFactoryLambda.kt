/*
 * Picks the view model factory: the owner's own default factory when it provides one, else the
 * fragment's default factory.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelProviderFactoryLambda(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value resolves the owner on first access, and later calls reuse that
        // same owner.
        val payload = ownerDelegate.value
        return when (payload) {
            is HasDefaultViewModelProviderFactory -> {
                payload.defaultViewModelProviderFactory
            }

            else -> fragment.defaultViewModelProviderFactory
        }
    }
}
