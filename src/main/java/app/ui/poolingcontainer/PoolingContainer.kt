package app.ui.poolingcontainer

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.ancestors
import androidx.customview.poolingcontainer.PoolingContainerListener
import androidx.customview.poolingcontainer.R

@SuppressLint("ExecutorRegistration")
fun View.addPoolingContainerListener(listener: PoolingContainerListener) {
    getListenerHolder().addListener(listener)
}

/**
 * Created on first use and stored in a view tag, so all listeners for one view share a single
 * holder.
 */
private fun View.getListenerHolder(): PoolingContainerListenerHolder {
    var listenerHolder = getTag(listenerHolderTagId) as? PoolingContainerListenerHolder
    if (listenerHolder == null) {
        listenerHolder = PoolingContainerListenerHolder()
        setTag(listenerHolderTagId, listenerHolder)
    }
    return listenerHolder
}

/**
 * Whether this view has been marked as a pooling container through its view tag.
 */
val View.isPoolingContainer: Boolean
    get() = getTag(isPoolingContainerTagId) as? Boolean ?: false

/**
 * Returns true if any ancestor of this view is a pooling container.
 */
fun View.hasPoolingContainerAncestor() = ancestors.any { parent -> (parent as? View)?.isPoolingContainer == true }

/**
 * Removing a listener also creates an empty holder if the view has none yet.
 */
@SuppressLint("ExecutorRegistration")
fun View.removePoolingContainerListener(listener: PoolingContainerListener) = getListenerHolder().removeListener(listener)

private val listenerHolderTagId = R.id.pooling_container_listener_holder_tag

private val isPoolingContainerTagId = R.id.is_pooling_container_tag
