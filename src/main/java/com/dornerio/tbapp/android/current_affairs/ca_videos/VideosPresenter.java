/*
 * Fetches the video list from AppDataSource and pushes it into a VideosView, toggling the progress
 * indicator around the request. Construction also starts the first load, since the constructor
 * hands itself to view.setPresenter, which in VideosFragment calls loadVideos.
 */
package com.dornerio.tbapp.android.current_affairs.ca_videos;

import com.dornerio.tbapp.models.misc.Videos;

import datasource.AppDataSource;

import videos.VideosPresenterContract;
import videos.VideosView;

import api2.ResultCallback;

public class VideosPresenter implements VideosPresenterContract{
    private VideosView view;
    private AppDataSource repository;
    private ResultCallback<Videos> videosCallback;

    VideosPresenter(VideosView view, AppDataSource repository) {
        this.view = view;
        this.repository = repository;

        videosCallback = new ResultCallback<Videos>() {
            @Override
            public void onSuccess(Videos data) {
                view.showProgress(false);
                // Only the list stored under AppDataSource.VIDEOS_KEY is shown, together with the
                // response's current time.
                view.showVideos(data.getData().getVideos().get(AppDataSource.VIDEOS_KEY), data.getCurTime());
            }

            @Override
            public void onError(int code, String message) {
                // Errors only hide the spinner; no error state is shown here.
                view.showProgress(false);
            }
        };

        view.setPresenter(this);
    }

    @Override
    public void loadVideos() {
        view.showProgress(true);
        repository.fetchVideos(videosCallback);
    }
}
