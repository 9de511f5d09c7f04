package app.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the question pagers: each page is inflated from getItemLayout, tagged with getPageTag
 * (so that findViewWithTag finds it again) and filled by bindPage. The pages currently in the
 * pager are kept by position in getPageViews.
 */
public abstract class BaseQuestionPagerAdapter extends PagerAdapter {

    private final Map<Integer, View> instantiatedPages = new HashMap<>();

    protected abstract int getItemLayout(int position);

    protected abstract Object getPageTag(int position);

    protected abstract void bindPage(View pageView, int position);

    /** The page views now in the pager, by position. */
    public Map<Integer, View> getPageViews() {
        return instantiatedPages;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View pageView = LayoutInflater.from(container.getContext())
                .inflate(getItemLayout(position), container, false);
        pageView.setTag(getPageTag(position));
        instantiatedPages.put(position, pageView);
        bindPage(pageView, position);
        container.addView(pageView);
        return pageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        if (instantiatedPages.get(position) == object) {
            instantiatedPages.remove(position);
        }
    }
}
