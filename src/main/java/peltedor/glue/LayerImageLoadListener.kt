/*
 * Reports when an image load finishes for layer q. onLoadFailed and onResourceReady both call
 * onLayerLoad and return false, so the layer is notified whether or not the image arrived.
 */
package peltedor.glue

import com.appsamurai.peltedor.storylypresenter.storylylayer.q
import imagerequest.GlideRequestListener
import app.image.target.ImageTarget
import unnamed.LoadException
import imagesource.ImageDataSource

internal class LayerImageLoadListener(
    private val layer: q,
) : GlideRequestListener {
    override fun onLoadFailed(
        e: LoadException?,
        model: Any?,
        target: ImageTarget?,
        isFirstResource: Boolean,
    ): Boolean {
        layer.onLayerLoad()
        return false
    }

    override fun onResourceReady(
        resource: Any?,
        model: Any?,
        target: ImageTarget?,
        dataSource: ImageDataSource?,
        isFirstResource: Boolean,
    ): Boolean {
        layer.onLayerLoad()
        return false
    }
}
