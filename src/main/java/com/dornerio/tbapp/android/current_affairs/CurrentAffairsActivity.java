/*
 * Shows the current-affairs screen as swipeable pages in a ViewPager, with a TabLayout bound to it
 * and analytics sent on each page change. onCreate copies the launch extras into startBundle
 * before it builds the pager adapter, because the adapter receives that wrapper. It then
 * constructs a CurrentAffairsController with this view and picks the first page. setPresenter
 * starts whatever presenter it receives at once. start() writes the same three extras that
 * readStartBundle and selectStartTab read back.
 */
package com.dornerio.tbapp.android.current_affairs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.analytics.BannerTexts;
import app.analytics.events.GkPageViewEvent;

import com.google.android.material.tabs.TabLayout;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.analytics.AnalyticsTracker;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.base.utils.ToolbarUtils;

import app.tabs.TabClickData;
import currentaffairs.analytics.CurrentAffairsExploreEvent;
import currentaffairs.AppDataSource;
import currentaffairs.CurrentAffairsController;
import currentaffairs.CurrentAffairsPagerAdapter;
import currentaffairs.CurrentAffairsPresenter;
import currentaffairs.CurrentAffairsView;

import java.util.Date;

public class CurrentAffairsActivity extends BaseActivity implements CurrentAffairsView {
    ViewPager viewPager;
    TabLayout tabLayout;
    CurrentAffairsPagerAdapter pagerAdapter;
    CurrentAffairsPresenter presenter;
    View noNetworkView;
    View errorView;
    View progressView;
    /**
     * Intent extra for the first page, read in onCreate with defaultTab as fallback; start() never
     * writes it, so activities launched that way begin on page 0 unless "tab" overrides it.
     */
    public static String currentPageKey = "ca_current_page";
    /**
     * Page indices; trackTabView and trackTabClick treat 0 as videos, 1 as news and articles and
     * every other index as quizzes.
     */
    public static int defaultTab=0;
    public static int quizTab =2;
    public static int newsTab =1;
    /**
     * Filled by readStartBundle and handed to the pager adapter, so it must be populated before
     * the adapter is created in onCreate.
     */
    CurrentAffairsStartBundleWrapper startBundle = new CurrentAffairsStartBundleWrapper();

    /**
     * Copies only keys that are present, so absent extras keep the wrapper's defaults; a "date"
     * extra that is not a Date throws ClassCastException at the cast.
     */
    private void readStartBundle() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("tab"))
                startBundle.setStartTab(extras.getInt("tab"));
            if (extras.containsKey("shouldStartQuiz"))
                startBundle.setShouldStartQuiz(extras.getBoolean("shouldStartQuiz"));
            if (extras.containsKey("date"))
                startBundle.setDate((Date)extras.getSerializable("date"));
        }
    }

    /**
     * For example, position 2 falls to the else branch and sends caption "GK&CA~Quizzes" under
     * heading "GK&CAPage".
     */
    private void trackTabView(final int position) {
        String text="News and Articles";
        if (position==0){
            text="Videos";
        }else if (position==1){
            text="News and Articles";
        }else{
            text="Quizzes";
        }
        BannerTexts bannerTexts=new BannerTexts();
        bannerTexts.setHeading("GK&CAPage");
        bannerTexts.setCaption("GK&CA~"+text);
        GkPageViewEvent event = new GkPageViewEvent(bannerTexts);
        AnalyticsTracker.track(event,getBaseContext());
    }

    /**
     * Sends a tab-click event from onPageSelected, so a swipe counts the same as a tap; position 0
     * gives event "VideosTabClicked" with text "CurrentAffairsVideos".
     */
    private void trackTabClick(final int position) {
        String event="";
        String text="CurrentAffairsNewsAndArticles";
        if (position==0){
            text="CurrentAffairsVideos";
            event="VideosTabClicked";
        }else if (position==1){
            text="CurrentAffairsNewsAndArticles";
            event="NewsAndArticlesTabClicked";
        }else{
            text="CurrentAffairsQuizzes";
            event="QuizzesTabClicked";
        }

        TabClickData tabClickData = new TabClickData(event,"", text);
        CurrentAffairsExploreEvent event1 =new CurrentAffairsExploreEvent(tabClickData);
        AnalyticsTracker.track(event1,getBaseContext());
    }
    /**
     * Runs after the currentPageKey selection in onCreate, so a "tab" extra wins over that key
     * when both are set.
     */
    private void selectStartTab() {
        Bundle extras = getIntent().getExtras();
        if (extras != null)
            if (extras.containsKey("tab")) {
                int tab = extras.getInt("tab");
                viewPager.setCurrentItem(tab);
            }
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        // Tapping the toolbar title acts as a back press.
        ToolbarUtils.setupToolbarTitle(toolbar, getString(com.dornerio.tbapp.resource_module.R.string.current_affairs_gk),"").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public static void start(Context context, CurrentAffairsStartBundleWrapper startBundleWrapper) {
        Intent intent = new Intent(context, CurrentAffairsActivity.class);
        intent.putExtra("tab", startBundleWrapper.getStartTab());
        intent.putExtra("shouldStartQuiz", startBundleWrapper.getShouldStartQuiz());
        intent.putExtra("date", startBundleWrapper.getDate());
        context.startActivity(intent);
    }

    @Override
    public void showProgress(boolean shouldShow) {
        // Showing or hiding progress always hides both empty-state views as well.
        progressView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        errorView.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(CurrentAffairsPresenter presenter) {
        this.presenter = presenter;
        // The presenter is started as soon as it is attached, and this class never stops it.
        this.presenter.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_affairs);
        noNetworkView = findViewById(R.id.empty_state_no_network_container);
        errorView = findViewById(R.id.empty_state_error_container);
        progressView = findViewById(R.id.progress_bar);
        viewPager = (ViewPager)findViewById(R.id.pager);
        tabLayout = (TabLayout)findViewById(R.id.tabs);
        readStartBundle();
        pagerAdapter = new CurrentAffairsPagerAdapter(getBaseContext(),getSupportFragmentManager(), startBundle);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not tear the fragments down.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        new CurrentAffairsController(this, new AppDataSource(this));
        int currentPageNumber = getIntent().getIntExtra(currentPageKey,defaultTab);
        viewPager.setCurrentItem(currentPageNumber,true);
        selectStartTab();
        // The listener is added only after the page has been chosen, so the first page is tracked
        // here by hand; only the view event is sent, not a click.
        trackTabView(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                trackTabView(position);
                trackTabClick(position);
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        setupToolbar();
    }
}
