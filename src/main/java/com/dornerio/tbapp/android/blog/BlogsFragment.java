/*
 * Hosts the blog section: a ViewPager2 with eight child fragments and a TabLayout whose labels
 * come from a parallel name list, so index i in createFragments must match index i in
 * createTabNames. onViewCreated builds the pager first and then the presenters in
 * initRepositories, which use the fragment fields that createFragments fills, so that order is
 * required. The options menu opens saved articles, categories, search or a rating dialog, and the
 * categories screen can return a tab name to select. While started, the fragment listens on
 * EventBus to open tapped posts and to report crashes. It also adds its own title view to the
 * activity toolbar and removes it when its view is destroyed.
 */
package com.dornerio.tbapp.android.blog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.analytics.BannerTexts;
import events.ContentOpenedEvent;
import app.analytics.events.GkPageViewEvent;
import app.analytics.events.ScreenViewEvent;

import app.module.fragments.MutableFragmentListAdapter;

import util.BlogPageTransformer;

import blog.BlogTitleCache;

import drariro.DrariRoPresenter;

import exams.ExamsPresenter;

import blog.BlogCommonPresenter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.analytics.AnalyticsTracker;
import com.dornerio.tbapp.android.blog.category.BlogCategoryActivity;
import com.dornerio.tbapp.android.blog.common.BlogCommonFragment;
import com.dornerio.tbapp.android.blog.exams.BlogExamsFragment;
import com.dornerio.tbapp.android.blog.drariRo.BlogDrariRoFragment;
import com.dornerio.tbapp.android.blogSearch.BlogSearchActivity;
import com.dornerio.tbapp.android.savedArticles.SavedArticlesActivity;
import com.dornerio.tbapp.base.BaseFragment;
import com.dornerio.tbapp.feedback.smartrating.SmartRatingDialog;
import com.dornerio.tbapp.models.events.EventOpenBlogPostActivity;
import com.dornerio.tbapp.repo.repositories.BlogExamsRepo;
import com.dornerio.tbapp.repo.repositories.BlogRepository2;
import com.dornerio.tbapp.repo.repositories.BlogDrariRoRepository;
import com.dornerio.tbapp.resource_module.R;

import java.util.ArrayList;
import java.util.List;

import eventbus.CrashEvent;
import de.greenrobot.event.EventBus;

public class BlogsFragment extends BaseFragment {
    private ViewPager2 viewPager;
    private TabLayout tabLayout;

    private TextView toolbarTitle;

    /**
     * Labels in pager order, set by createTabNames and read by pager index in the page-change
     * callback and in trackTabAnalytics.
     */
    private List<String> tabNames;
    private List<Fragment> fragments;
    /**
     * Kept as fields so initRepositories can hand these exact instances to their presenters.
     */
    private BlogExamsFragment examsFragment;
    private BlogDrariRoFragment drariRoFragment;

    private BlogCommonFragment generalFragment;
    private BlogCommonFragment currentAffairsFragment;
    private BlogCommonFragment staticGkFragment;
    private BlogCommonFragment generalArticlesFragment;


    /**
     * The list order defines the pager: BlogListFragment with position 1, then with position 0, a
     * BlogCommonFragment, BlogExamsFragment, BlogDrariRoFragment, then three more
     * BlogCommonFragments. Each BlogCommonFragment receives its title under the title key in its
     * arguments.
     */
    private List<Fragment> createFragments() {
        fragments = new ArrayList<>();
        BlogListFragment blogFragment = BlogListFragment.newInstance(1);
        fragments.add(blogFragment);
        blogFragment = BlogListFragment.newInstance(0);
        fragments.add(blogFragment);

        Bundle generalArguments = new Bundle();
        generalArguments.putString(BlogCommonFragment.Companion.getTitleKey(), getString(R.string.title_notification_general_settings));
        generalFragment = BlogCommonFragment.Companion.newInstance(generalArguments);
        fragments.add(generalFragment);

        examsFragment = BlogExamsFragment.Companion.newInstance();
        fragments.add(examsFragment);

        drariRoFragment = BlogDrariRoFragment.Companion.newInstance();
        fragments.add(drariRoFragment);

        Bundle currentAffairsArguments = new Bundle();
        currentAffairsArguments.putString(BlogCommonFragment.Companion.getTitleKey(), getString(R.string.current_affairs));
        currentAffairsFragment = BlogCommonFragment.Companion.newInstance(currentAffairsArguments);
        fragments.add(currentAffairsFragment);

        Bundle staticGkArguments = new Bundle();
        staticGkArguments.putString(BlogCommonFragment.Companion.getTitleKey(), getString(R.string.static_gk));
        staticGkFragment = BlogCommonFragment.Companion.newInstance(staticGkArguments);
        fragments.add(staticGkFragment);

        Bundle generalArticleArguments = new Bundle();
        generalArticleArguments.putString(BlogCommonFragment.Companion.getTitleKey(), getString(R.string.general_articles));
        generalArticlesFragment = BlogCommonFragment.Companion.newInstance(generalArticleArguments);
        fragments.add(generalArticlesFragment);

        return fragments;
    }

    /**
     * Must follow the order of createFragments, so the "for you" label sits on the followed-tags
     * list and "all" on the full list. Each call builds a fresh list and also replaces the
     * tabNames field.
     */
    private List<String> createTabNames() {
        tabNames = new ArrayList<>();
        tabNames.add(getString(R.string.for_you));
        tabNames.add(getString(R.string.all_title));
        tabNames.add(getString(R.string.title_notification_general_settings));
        tabNames.add(getString(R.string.exams));
        tabNames.add(getString(R.string.study_notes_title));
        tabNames.add(getString(R.string.current_affairs));
        tabNames.add(getString(R.string.static_gk));
        tabNames.add(getString(R.string.general_articles));
        return tabNames;
    }

    private void initViews() {
        setupViewPager();
    }

    private void setupViewPager() {
        viewPager = getView().findViewById(com.dornerio.tbapp.R.id.view_pager_blog);
        viewPager.setAdapter(new MutableFragmentListAdapter(getChildFragmentManager(), getLifecycle(), createFragments()));
        // With eight pages, a limit of 7 keeps every page alive whichever one is current, so tabs
        // keep their loaded content when the user switches.
        viewPager.setOffscreenPageLimit(7);
        viewPager.setPageTransformer(new BlogPageTransformer());
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                trackTabAnalytics(position);
                AnalyticsTracker.trackScreen(new ScreenViewEvent("", "Blog-" + tabNames.get(position), false), getActivity());
            }

            @Override
            public void onPageScrollStateChanged(int position) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        });
        tabLayout = getView().findViewById(com.dornerio.tbapp.R.id.tabs);
        new TabLayoutMediator(tabLayout, viewPager,
            (tab, position) -> configureTab(tab, position)
        ).attach();
        // Starts on page 0, the followed-tags list.
        viewPager.setCurrentItem(0);
    }

    /**
     * Rebuilds the whole name list for every tab it labels and then takes the entry at that
     * position.
     */
    private void configureTab(TabLayout.Tab tab, int position) {
        List<String> tabNames = createTabNames();
        tab.setText(tabNames.get(position));
    }

    /**
     * The heading is fixed; the caption is "GK&CA~" followed by the selected tab's label.
     */
    private void trackTabAnalytics(int position) {
        // Send event

        BannerTexts bannerTexts = new BannerTexts();
        bannerTexts.setHeading("GK&CAPage");
        bannerTexts.setCaption("GK&CA~" + tabNames.get(position));

        AnalyticsTracker.track(new GkPageViewEvent(bannerTexts), getActivity());
    }


    /**
     * Pairs each content fragment with a repository and a presenter. The presenters are only
     * handed their fragment and are not stored here. This must run after setupViewPager, because
     * the fragment fields stay null until createFragments runs.
     */
    private void initRepositories() {
        // Study Notes
        BlogDrariRoRepository drariRoRepository = new BlogDrariRoRepository(getResources());
        DrariRoPresenter drariRoPresenter =
            new DrariRoPresenter(drariRoRepository, drariRoFragment);
        // Exams
        BlogExamsRepo examsRepository = new BlogExamsRepo(getResources());
        ExamsPresenter examsPresenter = new ExamsPresenter(getActivity(), examsRepository, examsFragment);

        // General
        BlogRepository2 generalRepo = new BlogRepository2();
        BlogCommonPresenter generalPresenter = new BlogCommonPresenter(getActivity(), generalRepo, generalFragment);

        // Current affairs
        BlogRepository2 currentAffairsRepo = new BlogRepository2();
        BlogCommonPresenter currentAffairsPresenter = new BlogCommonPresenter(getActivity(), currentAffairsRepo, currentAffairsFragment);

        // Static Gk
        BlogRepository2 staticGkRepo = new BlogRepository2();
        BlogCommonPresenter staticGkPresenter = new BlogCommonPresenter(getActivity(), staticGkRepo, staticGkFragment);

        // General Articles
        BlogRepository2 generalArticlesRepo = new BlogRepository2();
        BlogCommonPresenter generalArticlesPresenter = new BlogCommonPresenter(getActivity(), generalArticlesRepo, generalArticlesFragment);
    }

    /**
     * Selects the page whose label equals tabName exactly. A null or empty name, a name with no
     * match, or a call before the pager exists leaves the page unchanged.
     */
    public void selectTab(String tabName) {
        if (viewPager != null && !TextUtils.isEmpty(tabName)) {
            List<String> blogTabs = createTabNames();
            for (String tab : blogTabs) {
                if (tab.equals(tabName)) {
                    viewPager.setCurrentItem(createTabNames().indexOf(tab));
                }
            }
        }
    }

    /**
     * Adds a title TextView to the activity's toolbar; onDestroyView removes this same view, so
     * each view creation leaves exactly one.
     */
    public void addToolbarTitle(LayoutInflater inflater) {
        Toolbar mActionBarToolbar = getActivity().findViewById(com.dornerio.tbapp.R.id.toolbar_actionbar);
        toolbarTitle = (TextView) inflater.inflate(com.dornerio.tbapp.R.layout.toolbar_textview, mActionBarToolbar, false);
        toolbarTitle.setText(getString(R.string.read));
        mActionBarToolbar.addView(toolbarTitle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 4000 is the request code used when the menu opens the categories screen, and -1 equals
        // Activity.RESULT_OK; the result may carry a "tabname" extra to switch to.
        if (requestCode == 4000) {
            if (resultCode == -1) {
                if (data != null) {
                    if (data.getExtras() != null)
                        selectTab(data.getExtras().getString("tabname"));
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(com.dornerio.tbapp.ui.R.menu.blog, menu);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle bundle) {
        View view = layoutInflater.inflate(com.dornerio.tbapp.R.layout.fragment_blog, viewGroup, false);
        setHasOptionsMenu(true);
        addToolbarTitle(layoutInflater);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clearing the arguments drops any "currentTab", so a recreated view does not jump back to
        // it on resume.
        if (getArguments() != null)
            getArguments().clear();
        Toolbar mActionBarToolbar = getActivity().findViewById(com.dornerio.tbapp.R.id.toolbar_actionbar);
        mActionBarToolbar.removeView(toolbarTitle);
    }

    public void onEvent(CrashEvent crashEvent) {
        FirebaseCrashlytics.getInstance().recordException(crashEvent.throwable);
    }

    /**
     * Opens the tapped post in BlogPostActivity, using the cached translated title for its ttid
     * when one exists and the original title otherwise. Word count and date are passed as strings,
     * and a content-opened event is tracked afterwards.
     */
    public void onEventMainThread(EventOpenBlogPostActivity eventOpenBlogPostActivity) {
        String translatedTitle = BlogTitleCache.titleCache.get(eventOpenBlogPostActivity.post.ttid);
        if (TextUtils.isEmpty(translatedTitle))
            translatedTitle = eventOpenBlogPostActivity.post.title;
        BlogPostActivity.start(getContext(), eventOpenBlogPostActivity.post.id,
            eventOpenBlogPostActivity.post.title, eventOpenBlogPostActivity.post.getCategoryId(),
            eventOpenBlogPostActivity.post.content, "" + eventOpenBlogPostActivity.post.word_count, "" + eventOpenBlogPostActivity.post.date, "1", eventOpenBlogPostActivity.post.ttid, translatedTitle, eventOpenBlogPostActivity.post.slug);

        AnalyticsTracker.track(new ContentOpenedEvent(AnalyticsTracker.getScreenName(), eventOpenBlogPostActivity.post.title, "Article", ""), getContext());
    }

    /**
     * Every branch falls through to the superclass call, so its result is returned whether or not
     * an item matched.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == com.dornerio.tbapp.ui.R.id.action_bookmark) {
            startActivity(new Intent(getActivity(), SavedArticlesActivity.class));
        } else if (id == com.dornerio.tbapp.ui.R.id.action_categories) {
            Intent intent = BlogCategoryActivity.Companion.createIntent(getActivity());
            startActivityForResult(intent, 4000);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (id == com.dornerio.tbapp.ui.R.id.action_search) {
            BlogSearchActivity.Companion.start(getActivity());
        } else if (id == com.dornerio.tbapp.ui.R.id.action_rateus) {
            SmartRatingDialog.Companion.showIfEligible(
                requireContext(),
                requireActivity().getSupportFragmentManager(),
                true,
                null);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        // Re-applies the "currentTab" argument on every resume, so a caller can choose the visible
        // tab through the arguments until onDestroyView clears them.
        AnalyticsTracker.trackScreen(new ScreenViewEvent("Blog", "", false), getActivity());
        if (getArguments() != null)
            selectTab(getArguments().getString("currentTab"));
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.trackScreen(new ScreenViewEvent("Blog", "", false), getActivity());
        // Events reach this fragment only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initRepositories();
    }

    /**
     * Receives plain String events, such as those BlogListFragment posts, while registered, and
     * does nothing with them.
     */
    public void onEventMainThread(String event) {

    }
}
