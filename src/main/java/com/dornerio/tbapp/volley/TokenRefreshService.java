/*
 * Runs the token refresh as queued background work. enqueueWork queues the alarm's intent under a
 * job id read from an integer resource, and onHandleWork initialises AppPrefs and calls
 * StudentApi.fetchToken. An exception while enqueuing is recorded to Crashlytics and not rethrown.
 */
package com.dornerio.tbapp.volley;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import api2.StudentApi;
import app.goal.state.AppPrefs;

public class TokenRefreshService extends JobIntentService {
  public static void enqueueWork(Context context, Intent work) {
    try {
      enqueueWork(context, TokenRefreshService.class, context.getResources().getInteger(R.integer.TOKEN_REFRESH_JOB_ID), work);
    } catch (Exception e) {
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }

  @Override
  protected void onHandleWork(@NonNull Intent intent) {
    AppPrefs.init(getApplicationContext());
    StudentApi api = new StudentApi();
    api.fetchToken(this, true);
  }
}
