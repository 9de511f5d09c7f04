/*
 * When its broadcast arrives, initializes AppPrefs with the given context and re-arms the token
 * refresh alarm to fire five days before the stored token lifetime runs out.
 */
package com.dornerio.tbapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.goal.state.AppPrefs;

import com.dornerio.tbapp.volley.TokenRefreshAlarm;

import java.util.concurrent.TimeUnit;

public class AutoTokenRefreshAlarm extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppPrefs.init(context);
        //for Token Refresh before 5 days
        long intervalTime = AppPrefs.getTokenRemainingSeconds() * 1000L - TimeUnit.MILLISECONDS.convert(5, TimeUnit.DAYS);
        TokenRefreshAlarm.scheduleRefreshAlarm(context, intervalTime);
    }
}
