/*
 * Schedules a one-shot wall-clock alarm that broadcasts back to this receiver. When the broadcast
 * arrives, the receiver reads the token's remaining seconds from AppPrefs. If that value is
 * negative, it sets the relogin flag; otherwise it hands the intent to TokenRefreshService.
 * scheduleRefreshAlarm must run first, and it also enables the receiver component so the broadcast
 * can be delivered.
 */
package com.dornerio.tbapp.volley;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.goal.state.AppPrefs;

public class TokenRefreshAlarm extends BroadcastReceiver {
  public static void scheduleRefreshAlarm(Context context, long soonerDuration) {
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    Intent intent = new Intent(context, TokenRefreshAlarm.class);
    // The same request code 0 and the same intent give a matching PendingIntent on every call, so
    // a later set replaces the earlier alarm instead of adding a second one.
    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

    // Make sure this receiver is enabled so the alarm broadcast reaches it.
    ComponentName receiver = new ComponentName(context, TokenRefreshAlarm.class);
    PackageManager pm = context.getPackageManager();

    pm.setComponentEnabledSetting(receiver,
      PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
      PackageManager.DONT_KILL_APP);

    // One-shot alarm that fires after the given delay
    alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + soonerDuration, pendingIntent);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    AppPrefs.init(context);
    long refreshSeconds = AppPrefs.getTokenRemainingSeconds();
    // Zero still counts as valid and goes to refresh; only a negative remainder, such as -5, sets
    // relogin with no network call.
    if (refreshSeconds < 0) {
      AppPrefs.setRelogin(true);
    } else {
      TokenRefreshService.enqueueWork(context, intent);
    }
  }
}
