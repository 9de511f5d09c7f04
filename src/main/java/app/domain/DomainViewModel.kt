/*
 * Holds the last domain picked in the list as LiveData, starting at null; as the
 * DomainSelectListener it replaces the value on each selection.
 */
package app.domain

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.shared.FlavorData

class DomainViewModel : ViewModel(), DomainSelectListener {
    val domain: MutableLiveData<FlavorData?> = MutableLiveData(null)

    /**
     * setValue must run on the main thread, which row click handlers do.
     */
    override fun onDomainSelected(flavor: FlavorData) {
        domain.value = flavor
    }
}
