/*
 * Hosts the resource shortcut row inside a RecyclerView item by inflating a data-binding layout
 * whose composeView displays Compose content. create inflates the binding without attaching it to
 * the parent and wraps it in a holder. bind then sets the Compose content to the themed
 * ResourceEntityComponent for a given list and listener. create must run first and bind
 * afterwards, and each call to bind replaces the composition with the newly passed list.
 */
package courseresource.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.courseresource.listener.ResourceEntityClickListener
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.courseResource.ResourceEntityModel
import databinding.ResourceEntityHorizontalBinding
import theme.appTheme

class ResourceEntityHorizontalHolder(
    private val context: Context,
    private val binding: ResourceEntityHorizontalBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the layout id the holder is inflated from, exposed through getLayoutRes and used by
     * create.
     */
    companion object {
        private val LAYOUT_RES: Int = R.layout.item_empty_recycler

        fun getLayoutRes(): Int {
            return LAYOUT_RES
        }

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ResourceEntityHorizontalHolder {
            // RecyclerView attaches item views itself, so the inflated root must not be attached
            // to parent here.
            val binding = DataBindingUtil.inflate<ResourceEntityHorizontalBinding>(
                inflater,
                getLayoutRes(),
                parent,
                false
            )
            return ResourceEntityHorizontalHolder(context, binding)
        }
    }
    fun bind(
        list: List<ResourceEntityModel>,
        resourceEntityInterface: ResourceEntityClickListener
    ) {

        // setContent replaces whatever an earlier bind set, so a recycled holder shows only the
        // latest list and listener.
        binding.composeView.setContent {
            appTheme {
                Spacer(modifier = Modifier.height(32.dp))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(vertical = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The enclosing column adds 8dp of vertical padding on top of the component's
                    // own two 16dp padding layers.
                    ResourceEntityComponent(
                        modifier = Modifier,
                        list = list,
                        resourceEntityInterface = resourceEntityInterface
                    )
                }
            }
        }

    }
}
