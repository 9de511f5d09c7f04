/*
 * Shows campaign rewards fetched through SdkCore in a vertical list, with a spinner while loading
 * and a label when none come back. onCreate sets the layout, installs a process-wide crash
 * reporter once, then calls setupViews. setupViews binds the widgets and adapter and starts
 * loadRewards. The callback from loadRewards fills the campaigns list the adapter holds and
 * refreshes it, or closes the screen on failure.
 */
package com.symeto.sdk.Screens;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symeto.sdk.Modal.Campaigns;
import com.symeto.sdk.Modal.RewardModel;
import com.symeto.sdk.R;
import com.symeto.sdk.Utils.Comman;

import core.SdkCore;

import adapter.RewardsAdapter;

import java.util.ArrayList;
import java.util.List;

import callback.RewardCallback;

public class RewardScreen extends Activity {
    ImageView backButton;
    TextView emptyLabel;
    RecyclerView rewardsList;
    ProgressBar progressBar;
    String emptyMessage = "";
    String errorMessage = "";
    /**
     * The adapter is given this same list instance, so onSuccess only appends to it and notifies.
     */
    public List<Campaigns> campaigns = new ArrayList<>();
    RewardsAdapter rewardsAdapter;
    /**
     * Static, so the handler is installed once per process; without it each new screen would wrap
     * the previous handler again and report every crash repeatedly.
     */
    private static boolean crashHandlerInstalled = false;

    /**
     * Builds a handler that logs the exception and sends it as a crash log, then hands it to the
     * handler that was default before.
     */
    private static Thread.UncaughtExceptionHandler crashReporter(final Context appContext, final Thread.UncaughtExceptionHandler previous) {
        return new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                try {
                    Comman.printErrorLogs("Uncaught Exception" + e);
                    String crashLog = "Uncaught Exception" + e;
                    SdkCore.getInstance().sendCrashLog(appContext, crashLog);
                } finally {
                    // In finally, so the earlier handler still runs even if logging or sending
                    // throws.
                    if (previous != null) previous.uncaughtException(t, e);
                }
            }
        };
    }

    private void setupViews() {
        backButton = findViewById(R.id.back);
        emptyLabel = findViewById(R.id.label);
        progressBar = findViewById(R.id.pg);

        String loaderColor = SdkCore.loaderColor;
        // An empty SdkCore color falls back to opaque black; Color.parseColor throws on an
        // unrecognised string.
        String pgColorHex = loaderColor.isEmpty() ? "#FF000000" : loaderColor;
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(pgColorHex), PorterDuff.Mode.MULTIPLY);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });

        rewardsList = findViewById(R.id.rewards);
        rewardsAdapter = new RewardsAdapter(getApplicationContext(), campaigns);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        rewardsList.setLayoutManager(mLayoutManager);
        rewardsList.setItemAnimator(new DefaultItemAnimator());
        rewardsList.setAdapter(rewardsAdapter);

        // Started after the adapter is attached, so the success callback can notify it.
        loadRewards();
    }

    private void loadRewards() {
        SdkCore.getInstance().fetchRewards(getApplicationContext(), new RewardCallback() {
            @Override
            public void onFailure(String message) {
                Comman.printErrorLogs("Reward Adapter " + message);
                // On failure nothing is shown; the screen just closes.
                finish();
            }

            @SuppressLint("NotifyDataSetChanged") @Override
            public void onSuccess(RewardModel model) {
                // The spinner is hidden whether or not campaigns came back.
                progressBar.setVisibility(View.GONE);
                if (model.campaigns.size() == 0) {
                    emptyLabel.setVisibility(View.VISIBLE);
                    rewardsList.setVisibility(View.GONE);
                } else {
                    emptyLabel.setVisibility(View.GONE);
                    rewardsList.setVisibility(View.VISIBLE);
                    // Appends rather than replaces, so each successful load adds to what is
                    // already listed.
                    campaigns.addAll(model.campaigns);
                    rewardsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        // Logs uncaught exceptions and reports them through the SDK, then passes them on
        if (!crashHandlerInstalled) {
            crashHandlerInstalled = true;
            // Passes in the current default handler so the existing chain is kept.
            Thread.setDefaultUncaughtExceptionHandler(crashReporter(getApplicationContext(), Thread.getDefaultUncaughtExceptionHandler()));
        }

        // Must follow setContentView, since setupViews looks up views in that layout.
        setupViews();
    }
}
