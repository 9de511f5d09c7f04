/*
 * Exposes the thirteen views of the fragment_news_card layout, mostly Material buttons and text
 * views plus a swipe-refresh container and a vertical pager, as public final fields. Callers get
 * an instance from an inflate overload, which creates the views from the layout, or from a bind
 * overload, which attaches to an existing root. Each path resolves against
 * R.layout.fragment_news_card and returns a concrete subclass, because this class is abstract.
 * That subclass's constructor is the only place the fields are assigned, so they are fixed for the
 * life of the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dornerio.tbapp.ca_module.customViews.MyVerticalViewPager;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentNewsCardBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final ImageView calendarButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView leftHint;

  /**
   * Typed as a plain View, so only generic View calls such as visibility changes are available
   * without a cast.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final MaterialButton nextDayButton;

  @NonNull
  public final MaterialButton prevDayButton;

  @NonNull
  public final MaterialButton quizButton;

  @NonNull
  public final TextView rightHint;

  @NonNull
  public final MaterialButton savedButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MyVerticalViewPager viewPager;

  /**
   * The parameter order is the contract with subclasses. A subclass must supply the views in
   * exactly this sequence, or same-typed fields such as the five MaterialButtons would silently
   * hold the wrong view.
   */
  protected FragmentNewsCardBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton backButton, ImageView calendarButton, TextView dateText, TextView header, TextView leftHint, View loadingView, MaterialButton nextDayButton, MaterialButton prevDayButton, MaterialButton quizButton, TextView rightHint, MaterialButton savedButton, SwipeRefreshLayout swipeRefresh, MyVerticalViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.calendarButton = calendarButton;
    this.dateText = dateText;
    this.header = header;
    this.leftHint = leftHint;
    this.loadingView = loadingView;
    this.nextDayButton = nextDayButton;
    this.prevDayButton = prevDayButton;
    this.quizButton = quizButton;
    this.rightHint = rightHint;
    this.savedButton = savedButton;
    this.swipeRefresh = swipeRefresh;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentNewsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, then defers to the deprecated four-argument overload so that
    // both share one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout under root and creates the binding for it; attachToRoot
    // decides whether the new tree is added to root right away.
    return ViewDataBinding.<FragmentNewsCardBinding>inflateInternal(inflater, R.layout.fragment_news_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the shortest entry point. It adds the default component and reaches the two-argument
    // overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Because it is inflated without a parent, the root gets no layout parameters from a container
    // until the caller attaches it somewhere.
    return ViewDataBinding.<FragmentNewsCardBinding>inflateInternal(inflater, R.layout.fragment_news_card, null, false, component);
  }

  public static FragmentNewsCardBinding bind(@NonNull View view) {
    // Use this when the view tree already exists, for example one inflated by a fragment; no new
    // views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call is keyed by the fragment_news_card layout id, and the result is cast back
    // to this type.
    return (FragmentNewsCardBinding) bind(component, view, R.layout.fragment_news_card);
  }
}
