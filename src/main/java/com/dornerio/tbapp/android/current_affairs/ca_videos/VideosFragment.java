/*
 * Shows a vertical list of videos and opens the player when an item is tapped, acting as the view
 * side of a presenter pair. onCreateView binds the views and then builds a VideosPresenter, whose
 * constructor calls setPresenter, which starts loading at once. The presenter then reports back
 * through showProgress and showVideos.
 */
package com.dornerio.tbapp.android.current_affairs.ca_videos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.events.ScreenViewEvent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.analytics.AnalyticsTracker;
import com.dornerio.tbapp.android.video_section.ui.PlayerActivity;
import com.dornerio.tbapp.base.BaseFragment;
import com.dornerio.tbapp.models.ixbeVex.model.Entity;

import app.input.callback.TextInputCallback;

import datasource.AppDataSource;

import videos.VideosAdapter;
import videos.VideosPresenterContract;
import videos.VideosView;

import java.util.List;

public class VideosFragment extends BaseFragment implements VideosView, View.OnClickListener {
    VideosPresenterContract presenter;
    View errorContainer;
    View noNetworkContainer;
    View progressBar;
    RecyclerView recyclerView;
    VideosAdapter adapter;

    @Override
    public void showProgress(boolean show) {
        // Besides toggling the spinner, this always hides both empty-state containers, so starting
        // or finishing a load clears them.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        errorContainer.setVisibility(View.GONE);
        noNetworkContainer.setVisibility(View.GONE);
    }

    @Override
    public void showVideos(List<Entity> videos, String currentDate) {
        // A new adapter is built and attached on every call, so a later result replaces the whole
        // list instead of adding to it.
        adapter = new VideosAdapter(videos, currentDate, new TextInputCallback() {
            @Override
            public void onCommitText(String commitText) {

            }

            @Override
            public void onSelectionChanged(int code) {

            }

            @Override
            public void onReplaceText(String type, String videoUrl, int currVictim, CharSequence newText) {
                try {
                    // Only this callback method acts: videoUrl carries the tapped item's URL, and
                    // a NullPointerException from the launch is recorded in Crashlytics instead of
                    // crashing the screen.
                    PlayerActivity.PlayerLauncher.launch(requireContext(), videoUrl);
                } catch (NullPointerException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setPresenter(VideosPresenterContract presenter) {
        this.presenter = presenter;
        this.presenter.loadVideos();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ca_videos, container, false);

        recyclerView = view.findViewById(R.id.recycler_view);
        errorContainer = view.findViewById(R.id.empty_state_error_container);
        noNetworkContainer = view.findViewById(R.id.empty_state_no_network_container);
        progressBar = view.findViewById(R.id.progress_bar);

        errorContainer.findViewById(R.id.retry).setOnClickListener(this);
        noNetworkContainer.findViewById(R.id.retry).setOnClickListener(this);

        // Must follow the findViewById calls: constructing the presenter triggers loadVideos,
        // which calls showProgress on these views right away.
        new VideosPresenter(this, new AppDataSource(getContext()));
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Tracked only when the page becomes visible while attached to an activity.
        if (isVisibleToUser && getActivity() != null)
            AnalyticsTracker.trackScreenView(new ScreenViewEvent("GK & Current Affairs"), getActivity());
    }

    @Override
    public void onClick(View view) {
    }

}
