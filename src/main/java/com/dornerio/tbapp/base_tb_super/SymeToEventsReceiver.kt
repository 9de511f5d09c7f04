/*
 * Handles two broadcast actions whose payload is a JSON string in the "data" extra. A deeplink
 * event stores any coupon code and rewrites the link using SymeToSingleton state. It then resets
 * the ready flag and posts a (context, params, NAVIGATE_VIA_DEEPLINK) triple to
 * BaseObreDexModule's channel. An analytics event builds click attributes, maps the event name to
 * a GameEvent type, tracks it, and stores the campaign coupon. Any exception aborts the rest of
 * that handling and is only printed.
 */
package com.dornerio.tbapp.base_tb_super

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.ClickEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams
import app.symeto.SymeToSingleton
import app.analytics.events.GameEvent
import org.json.JSONObject

class SymeToEventsReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            // The nullable String.equals extension returns false for a null intent or action, so
            // neither branch runs then.
            if(intent?.action.equals("SYMETO_DEEPLINK_EVENT", ignoreCase = true)) {
                // A missing extra leaves json null and deeplink empty, which leads to the home
                // branch. A present JSON without "deepLink" makes getString throw, so nothing is
                // posted.
                val json = intent?.getStringExtra("data")?.let { JSONObject(it) }

                val deeplink = json?.getString("deepLink") ?: ""
                // If "coupon_code" is absent, this yields null and the previously stored code is
                // kept.
                val code = json?.optString("coupon_code", null)
                if (code != null) SymeToSingleton.setCode(code)

                if(context != null) {
                    val data = NorveRaDeeplinkParams()
                    // Blank or "/home" links are replaced. The ready state picks a pass link with
                    // the stored coupon; otherwise it picks a super purchase link with the stored
                    // goal id and coupon.
                    data.deeplink = if(deeplink.isBlank() || deeplink.equals(
                            "/home", ignoreCase = true)
                    ) {
                        if (SymeToSingleton.isReady()) {
                            "testbook://tbapp/pass?ids=&coupon=${SymeToSingleton.getCodeValue()}"
                        } else {
                            "testbook://tbapp/purchase/super?goalId=${SymeToSingleton.getGoalIdValue()}&couponCode=${SymeToSingleton.getCodeValue()}"
                        }
                    } else {
                        // For example, "/pass?coupon=A" gives pathSegments ["pass"] and so enters
                        // the pass branch below.
                        val parsedDeeplink = Uri.parse(deeplink)
                        val pathSegments = parsedDeeplink.pathSegments

                        // Pass deeplinks that already carry a coupon get the stored coupon appended
                        if (pathSegments.size >= 1 && pathSegments[0] == "pass") {
                            val type = parsedDeeplink.getQueryParameter("type")

                            // talneVik links prefer talneVikCoupon and fall back to coupon; other
                            // pass types only check coupon.
                            if (type == "talneVik") {
                                val talneVikCoupon = parsedDeeplink.getQueryParameter("talneVikCoupon")
                                // appendQueryParameter adds another occurrence and does not
                                // replace the old one. "/pass?type=talneVik&talneVikCoupon=A"
                                // becomes
                                // "/pass?type=talneVik&talneVikCoupon=A&talneVikCoupon=<stored
                                // code>".
                                if (!talneVikCoupon.isNullOrEmpty()) {
                                    parsedDeeplink.buildUpon()
                                        .appendQueryParameter("talneVikCoupon", SymeToSingleton.getCodeValue())
                                        .build()
                                        .toString()
                                } else {
                                    val coupon = parsedDeeplink.getQueryParameter("coupon")
                                    if (!coupon.isNullOrEmpty()) {
                                        parsedDeeplink.buildUpon()
                                            .appendQueryParameter("coupon", SymeToSingleton.getCodeValue())
                                            .build()
                                            .toString()
                                    } else {
                                        // A talneVik link with neither coupon parameter set is
                                        // passed on unchanged.
                                        deeplink
                                    }
                                }
                            } else {
                                val coupon = parsedDeeplink.getQueryParameter("coupon")
                                if (!coupon.isNullOrEmpty()) {
                                    parsedDeeplink
                                        .buildUpon()
                                        .appendQueryParameter("coupon", SymeToSingleton.getCodeValue())
                                        .build()
                                        .toString()
                                } else {
                                    // A pass link without a non-empty coupon is passed on
                                    // unchanged.
                                    deeplink
                                }
                            }
                        } else {
                            // Links whose first segment is not "pass" are used as is.
                            deeplink
                        }
                    }

                    val defaultTriple = Triple(context, data, BaseObreDexModule.NavigationTarget.NAVIGATE_VIA_DEEPLINK)

                    // Ready is reset before the triple is posted. The send happens later in a
                    // main-thread coroutine, so onReceive returns before any receiver sees it.
                    SymeToSingleton.setReady(false)
                    BaseObreDexModule.initBaseObreDexModule(defaultTriple)
                }
            }

            if (intent?.action.equals("SYMETO_ANALYTICS_EVENT", ignoreCase = true)) {
                val json = intent?.getStringExtra("data")?.let { JSONObject(it) }
                // getString and getJSONObject throw when their key is missing. The catch then
                // skips tracking and coupon storage for this event.
                val eventName = json?.getString("event_name")
                val campaignDetailsJson = json?.getJSONObject("campaign_details")

                val campaignId = campaignDetailsJson?.getString("campaign_id")
                val campaignName = campaignDetailsJson?.getString("campaign_name")

                var eventType : GameEvent.Companion.EventType? = null

                val clickEventAttributes = ClickEventAttributes().apply {
                    label = SymeToSingleton.getGoalIdValue()
                    section = SymeToSingleton.getGoalNameValue()
                    category = campaignId ?: ""
                    action = campaignName ?: ""
                    target = SymeToSingleton.getCampaignTypeValue()
                    // The coupon in campaign_details takes precedence. Otherwise the stored code
                    // is used, and it becomes "" if that is null.
                    detail = (if (campaignDetailsJson != null && campaignDetailsJson.has("coupon_code"))
                        campaignDetailsJson.getString("coupon_code") else SymeToSingleton.getCodeValue()) ?: ""
                }

                // Other event names leave eventType null, so nothing is tracked, but the coupon
                // below is still stored.
                when (eventName) {
                    "GAME_PLAYED" -> eventType = GameEvent.Companion.EventType.GAME_REWARD_WON
                    "BUTTON_CLICKED" -> eventType = GameEvent.Companion.EventType.GAME_COUPON_CLAIMED
                }

                eventType?.let {
                    AnalyticsTracker.trackEvent(GameEvent(clickEventAttributes, it), context)
                }

                // This runs after tracking. If campaign_details lacks "coupon_code", getString
                // throws here, the event stays tracked, and the stored code is unchanged.
                val code = campaignDetailsJson?.getString("coupon_code")
                if (code != null) SymeToSingleton.setCode(code)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
