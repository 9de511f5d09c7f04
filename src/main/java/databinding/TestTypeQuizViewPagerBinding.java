/*
 * Gives the quiz pager screen typed access to its views: the pager and its tab strip, previous and
 * next text views, a calculator view, and four nested bindings for the toolbar and the loading,
 * error and no-network states. Nested layouts arrive as their own binding objects, so their views
 * are reached through those fields rather than directly. Construction only stores references. The
 * static inflate and bind overloads route through ViewDataBinding with
 * fragment_test_type_quiz_view_pager_layout, using DataBindingUtil's default component unless one
 * is given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.dornerio.tbapp.R;
import com.google.android.material.tabs.TabLayout;

public abstract class TestTypeQuizViewPagerBinding extends ViewDataBinding {
  @NonNull
  public final View calculatorView;

  @NonNull
  public final ErrorStateBinding errorState;

  @NonNull
  public final LoadingStateBinding loadingState;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final NoNetworkStateBinding noNetworkState;

  @NonNull
  public final TextView previousTv;

  @NonNull
  public final TabLayout quizTabLayout;

  /**
   * ViewPager2 and TabLayout are separate widgets and nothing here links them, so any tab-to-page
   * link must be set up by the caller.
   */
  @NonNull
  public final ViewPager2 quizVp;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Parameters follow the field names in alphabetical order, so a subclass must pass its views in
   * that same order. Swapping two views of the same type would still compile and wire the wrong
   * view.
   */
  protected TestTypeQuizViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, View calculatorView, ErrorStateBinding errorState, LoadingStateBinding loadingState, TextView nextTv, NoNetworkStateBinding noNetworkState, TextView previousTv, TabLayout quizTabLayout, ViewPager2 quizVp, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calculatorView = calculatorView;
    this.errorState = errorState;
    this.loadingState = loadingState;
    this.nextTv = nextTv;
    this.noNetworkState = noNetworkState;
    this.previousTv = previousTv;
    this.quizTabLayout = quizTabLayout;
    this.quizVp = quizVp;
    this.toolbar = toolbar;
  }

  @NonNull
  public static TestTypeQuizViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestTypeQuizViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<TestTypeQuizViewPagerBinding>inflateInternal(inflater, R.layout.fragment_test_type_quiz_view_pager_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TestTypeQuizViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestTypeQuizViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TestTypeQuizViewPagerBinding>inflateInternal(inflater, R.layout.fragment_test_type_quiz_view_pager_layout, null, false, component);
  }

  public static TestTypeQuizViewPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestTypeQuizViewPagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (TestTypeQuizViewPagerBinding) bind(component, view, R.layout.fragment_test_type_quiz_view_pager_layout);
  }
}
