package lessons.skipped

import android.view.View
import android.widget.TextView
import app.weltario.listener.WeltaRioListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle

/**
 * Binds an entity row of the lesson's "entities left" list: its title, a second line when there is
 * one, and a tap that hands the entity's module bundle to the listener, which opens the entity.
 */
internal object SkippedEntityRows {

    fun bind(
        itemView: View,
        title: String?,
        subtitle: String?,
        bundle: SelvoLiaModuleBundle?,
        listener: WeltaRioListener
    ) {
        itemView.findViewById<TextView>(R.id.w3_entity_title_tv).text = title.orEmpty()
        val subtitleView = itemView.findViewById<TextView>(R.id.w3_entity_subtitle_tv)
        subtitleView.text = subtitle.orEmpty()
        subtitleView.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        itemView.setOnClickListener { listener.onModuleClicked(bundle) }
    }
}
