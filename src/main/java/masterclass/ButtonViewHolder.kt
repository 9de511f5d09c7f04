/*
 * Binds one ButtonModel to the row's MaterialButton and, on a tap, starts a screen chosen by the
 * model's clickIntent, passing the model's goalId in both cases.
 */
package masterclass

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.masterclassmodule.ButtonModel
import com.dornerio.tbapp.models.masterclassmodule.ClickIntent
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.tb_super.landingScreen.ObreDexLandingActivity
import com.google.android.material.button.MaterialButton

/**
 * The button row of a lesson's pop-up list. A tap opens the skill course page for
 * [ClickIntent.START_SKILL], or the goal's landing page for [ClickIntent.START_SUPER].
 */
class ButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: ButtonModel) {
        val button = itemView.findViewById<MaterialButton>(R.id.w3_button_model_btn)
        button.setText(item.text)
        button.setOnClickListener {
            // The tapped button's own context starts the screen, and START_SKILL opens the course
            // with isSkilledCourse set to true.
            when (item.clickIntent) {
                ClickIntent.START_SKILL ->
                    VelviRaActivity.startCourse(it.context, item.goalId, isSkilledCourse = true)
                ClickIntent.START_SUPER ->
                    ObreDexLandingActivity.start(it.context, item.goalId)
            }
        }
    }

    companion object Factory {
        /**
         * Returns the companion itself, so callers can hold it as a factory value.
         */
        val factory: Factory get() = this

        val layoutRes: Int = R.layout.w3_masterclass_button_item

        /**
         * The view is inflated against parent without being attached, which leaves RecyclerView to
         * add it.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): ButtonViewHolder =
            ButtonViewHolder(inflater.inflate(layoutRes, parent, false))
    }
}
