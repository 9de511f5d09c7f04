/*
 * Binds one Language to a card row and, on click, switches the app to that language. bind fills
 * the text and image and highlights the card whose code matches the locale manager's current code.
 * On other rows it restores the stroke and indicator captured at construction. A click runs
 * applyLanguage, which stores preferences, sets the locale on the hosting Activity, sends
 * analytics through trackLanguageChange and restarts into ChangeLanguageActivity in a new task; a
 * toast then names the language.
 */
package ui.language

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.AnalyticsEvent2
import app.analytics.events.UserPropertyEvent
import com.dornerio.tbapp.base.BaseUiModule
import app.databinding5.ChangeLanguageItemBinding
import app.goal.state.AppPrefs
import app.share.CommonUtils
import com.bumptech.glide.Glide
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.EventTracker
import com.dornerio.tbapp.android.changeLanguage.ChangeLanguageActivity
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.activities.selectLanguage.models.Language

/**
 * ViewHolder for representing a single [Language] item in the [RecyclerView].
 *
 * This class uses data binding to bind [Language] objects to their views.
 */
class LanguageViewHolder(
    private val binding: ChangeLanguageItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Read once from the freshly inflated layout, before any bind changes them, so they hold the
     * layout's own look.
     */
    private val defaultStrokeColors = binding.languageCard.strokeColorStateList
    private val defaultStrokeWidth = binding.languageCard.strokeWidth
    private val defaultIndicatorVisibility = binding.selectedIndicator.visibility

    /**
     * The highlight is added when the row matches the current locale; other rows get the layout's
     * own stroke and indicator back, so a recycled holder does not keep it.
     */
    fun bind(lang: Language) {
        binding.languageName.text = lang.name
        binding.languageAltText.text = lang.altText
        // Glide loads lang.img into the image view asynchronously.
        Glide.with(itemView.context).load(lang.img).into(binding.languageImage)

        val localeManager = BaseUiModule.localeManager
        var selectedLanguage = localeManager?.getLanguageCode()
        // The locale manager reports Hindi as "hi" while language items use "hn"
        if (selectedLanguage == "hi") selectedLanguage = "hn"
        if (lang.code == selectedLanguage)  {
            binding.languageCard.strokeColor = ContextCompat.getColor(itemView.context, R.color.dodger_blue)
            binding.languageCard.strokeWidth = 2
            binding.selectedIndicator.visibility = View.VISIBLE
        } else {
            binding.languageCard.setStrokeColor(defaultStrokeColors)
            binding.languageCard.strokeWidth = defaultStrokeWidth
            binding.selectedIndicator.visibility = defaultIndicatorVisibility
        }
        // A new listener is set on each bind, so a recycled holder acts on the language it now
        // shows.
        binding.languageCard.setOnClickListener { onItemClick(this, lang, it) }
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): LanguageViewHolder {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            return LanguageViewHolder(
                DataBindingUtil.inflate(inflater, com.dornerio.tbapp.R.layout.change_language_item, viewGroup, false)
            )
        }

        private fun onItemClick(holder: LanguageViewHolder, lang: Language, view: View) {
            holder.applyLanguage(lang)
            CommonUtils.showToastLong(holder.itemView.context, "Changed Language to " + lang.name)
        }
    }


    /**
     * Logs an event named after the language. It then reports the value stored under language_key,
     * or "en" if absent, normalized, as a user property for the WEB_ENGAGE provider.
     */
    private fun trackLanguageChange(language : Language) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(itemView.context)
        val eventName = "Language Changed to ${language.name}"
        AnalyticsTracker.trackEvent(AnalyticsEvent2("Setting" , "",
                eventName, "Account"), itemView.context)
        val langValue = prefs.getString("language_key", "en")!!
        val userLanguage = CommonUtils.normalizeLanguage(langValue)
        AnalyticsTracker.trackUserProperty(UserPropertyEvent("language",
                userLanguage), AnalyticsTracker.Provider.WEB_ENGAGE)
    }

    /**
     * Steps run in order: save the display name, set the locale, save the app language, send
     * analytics, restart. For code "hn", the locale gets "hi", the stored language is "hn" and the
     * saved name is altText. Any code other than "hn" is stored as "en". The item view's context
     * must be an Activity, because it is cast for setLanguage and finish.
     */
    private fun applyLanguage(language: Language) {
        if (language.code == "en") {
            AppPrefs.setPrefLanguage(language.name)
        } else {
            AppPrefs.setPrefLanguage(language.altText)
        }
        var code = language.code
        if (language.code == "hn") {
            code = "hi"
        }
        BaseUiModule.localeManager?.setLanguage(itemView.context as Activity, code)

        if ("hn" == language.code) {
            AppPrefs.setLanguage("hn")
        } else {
            AppPrefs.setLanguage("en")
        }
        CommonUtils.trackEvent(itemView.context)
        EventTracker.track("user_language", language.code)
        trackLanguageChange(language)

        val intent = Intent(itemView.context, ChangeLanguageActivity::class.java)
        intent.putExtra("dashboard_navigation", true)
        // CLEAR_TASK together with NEW_TASK removes the current task's activities, so
        // ChangeLanguageActivity starts in a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        (itemView.context as Activity).finish()
        itemView.context.startActivity(intent)
    }
}
