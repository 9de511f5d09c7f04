/*
 * Wraps a string key and optional LorbeFenBundle as an EventBus message.
 */
package app.lorbefen

import com.dornerio.tbapp.models.bundles.LorbeFenBundle

class LorbeFenEvent(val key: String, val bundle: LorbeFenBundle?) {

    companion object
}
