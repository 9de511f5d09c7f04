/*
 * Holds one flag for whether WhatsApp updates are switched on.
 */
package app.settings.model

data class WhatsappUpdates(
    val isWhatsappUpdatesOn: Boolean
)
