/*
 * Shows the daily quiz list for the quiz tab, along with progress, error, no-network and no-quiz
 * states. onCreate reads a start bundle from the arguments, and onCreateView constructs a
 * QuizPresenterFactory; setPresenter then starts the presenter. onStop stops the presenter, and
 * presenterStopped makes onStart restart it only after such a stop. A tapped quiz goes to
 * presenter.onTestSelected. launchTest and openTestPromotion are the view calls that open the test
 * runner or the promotion screen.
 */
package com.dornerio.tbapp.android.current_affairs.ca_quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.events.ScreenViewEvent;
import app.share.CommonUtils;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.analytics.AnalyticsTracker;
import com.dornerio.tbapp.android.current_affairs.CurrentAffairsStartBundleWrapper;
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity;
import com.dornerio.tbapp.base.BaseFragment;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams;
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher;

import currentaffairs.AppDataSource;
import quiz.QuizAdapter;
import quiz.QuizPresenter;
import quiz.QuizPresenterFactory;
import quiz.QuizView;

import galralin.RevampedTestBundle;

import java.util.ArrayList;
import java.util.Date;

public class QuizFragment extends BaseFragment implements QuizView, View.OnClickListener {

    RecyclerView recyclerView;
    QuizPresenter presenter;
    View errorView;
    View noNetworkView;
    View noQuizView;
    View progressView;
    QuizAdapter adapter;
    /**
     * Null when the fragment was created without arguments.
     */
    CurrentAffairsStartBundleWrapper startBundle;
    /**
     * False after setPresenter, so the first onStart does not start the presenter a second time;
     * it is set in onStop.
     */
    private boolean presenterStopped;
    /**
     * Argument key under which a Parcelable CurrentAffairsStartBundleWrapper is expected.
     */
    public static String startBundleKey = "start_bundle";

    private void readArguments() {
        if (getArguments()!= null){
            startBundle = getArguments().getParcelable(startBundleKey);
        }
    }

    private void startTest(Test test) {
        presenter.onTestSelected(test);
    }

    @Override
    public void showProgress(boolean shouldShow) {
        // Unlike the news tab, the list's visibility is left unchanged here.
        progressView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        errorView.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.GONE);
        noQuizView.setVisibility(View.GONE);
    }

    @Override
    public void showNoNetwork() {
        progressView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.VISIBLE);
        noQuizView.setVisibility(View.GONE);
    }

    @Override
    public void openTestPromotion(String testId) {
        Date date = new Date();
        // Uses the current time as the promotion's date; only testId varies between calls.
        TestPromoStartParams startParams=new TestPromoStartParams(testId,-1,true,date,"QUIZ","557af9de0ea5ce31f052918b"," ",false,false,false,false,"",false,"",null,null,false);
        TestPromotionActivity.Companion.start(requireContext(),startParams);

    }

    @Override
    public void showError() {
        progressView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        noNetworkView.setVisibility(View.GONE);
        noQuizView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(String message) {
        // Only shown while the fragment is attached, since getContext can be null otherwise.
        if (isAdded())
            CommonUtils.showErrorMessage(getContext(), message);
    }

    @Override
    public void setPresenter(QuizPresenter presenter) {
        this.presenter = presenter;
        presenterStopped = false;
        this.presenter.start();
    }

    @Override
    public void onClick(View v) {
        // The retry buttons in the error view and in the no-network view both lead here.
        if (v.getId() == R.id.retry)
            presenter.retry();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        errorView = view.findViewById(R.id.empty_state_error_container);
        noNetworkView = view.findViewById(R.id.empty_state_no_network_container);
        noQuizView = view.findViewById(R.id.empty_state_no_quiz_container);
        progressView = view.findViewById(R.id.progress_bar);
        // Each empty-state container has its own retry button, found inside that container.
        errorView.findViewById(R.id.retry).setOnClickListener(this);
        noNetworkView.findViewById(R.id.retry).setOnClickListener(this);
        new QuizPresenterFactory(this, new AppDataSource(getContext()));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenterStopped) {
            presenterStopped = false;
            presenter.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the presenter on every stop. onStart restarts it when the screen comes back.
        presenterStopped = true;
        presenter.stop();
    }

    @Override
    public void launchTest(String callerName, Test test) {
        // Only test.id comes from the selected test; every other field is fixed.
        RevampedTestBundle revampedTestBundle=new RevampedTestBundle(test.id,false,true,false,false,"","", "","","","",false,false,"","","","","",false,"","","","","",false,false,false,false,false,"","","","","",false,"","Home","",false, null,null,false,false);
        RevampedTestLauncher.INSTANCE.launch(getContext(),revampedTestBundle);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null) {
            ScreenViewEvent event=new ScreenViewEvent("GK & Current Affairs");
            AnalyticsTracker.trackScreen(event,getActivity());
        }
    }

    @Override
    public void showQuizzes(ArrayList<DailyQuizQuizItem> quizzes) {
        // Builds a new adapter and layout manager on each call, so each call replaces the list
        // instead of appending to it.
        adapter = new QuizAdapter(getContext(),quizzes, test -> startTest(test));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

}
