/*
 * Supplies the current-affairs pager with its three tab fragments and their titles, both chosen by
 * position. A new fragment is created each time the pager asks for one. Only the quiz tab receives
 * the start bundle, as a parcelable argument under QuizFragment.startBundleKey.
 */
package currentaffairs;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dornerio.tbapp.android.current_affairs.CurrentAffairsStartBundleWrapper;
import com.dornerio.tbapp.android.current_affairs.ca_news.NewsFragment;
import com.dornerio.tbapp.android.current_affairs.ca_quiz.QuizFragment;
import com.dornerio.tbapp.android.current_affairs.ca_videos.VideosFragment;
import com.dornerio.tbapp.resource_module.R;

/**
 * The three current-affairs tabs: 0 Videos, 1 News and Articles, 2 Quizzes. The quiz tab gets the
 * start bundle, so it knows whether to start a quiz at once.
 */
public class CurrentAffairsPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Must match the positions that getItem and getPageTitle handle: 0, 1, and every other
     * position as the quiz tab.
     */
    private static final int TAB_COUNT = 3;

    private final Context context;
    private final CurrentAffairsStartBundleWrapper startBundle;

    @SuppressWarnings("deprecation")
    public CurrentAffairsPagerAdapter(Context context, FragmentManager fragmentManager, CurrentAffairsStartBundleWrapper startBundle) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older setUserVisibleHint callbacks, so tabs off
        // screen are still resumed but are told they are not visible.
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.context = context;
        this.startBundle = startBundle;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 falls through to the quiz tab.
        if (position == 0) {
            return new VideosFragment();
        } else if (position == 1) {
            return new NewsFragment();
        }
        QuizFragment fragment = new QuizFragment();
        Bundle arguments = new Bundle();
        // Each quiz fragment this method creates gets the same wrapper instance as its start
        // argument.
        arguments.putParcelable(QuizFragment.startBundleKey, startBundle);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getCount() {
        return TAB_COUNT;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same position rule as getItem, so the tab labels line up with the
        // fragments.
        if (position == 0) {
            return context.getString(R.string.videos);
        } else if (position == 1) {
            return context.getString(R.string.p4b_news_and_articles);
        }
        return context.getString(R.string.quizzes);
    }
}
