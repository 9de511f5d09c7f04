/*
 * Holds typed references to the quizzes_fragment layout: a clear-all filter row, a progress bar,
 * the included loader_more binding, a no-quiz view and the list's RecyclerView. The concrete
 * subclass's constructor sets the fields once. Inflation goes through the base class's
 * inflateInternal with the quizzes_fragment id, and binding to an existing view uses the same id.
 * The overloads without a component argument pass DataBindingUtil's default component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class QuizzesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout filterClearAll;

  @NonNull
  public final ProgressBar loader;

  /**
   * This is a binding, not a view, so the included layout's views are reached through it. The
   * subclass keeps it rebinding and lifecycle-aware together with this binding.
   */
  @NonNull
  public final LoaderMoreBinding loaderMore;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View lytNoQuiz;

  @NonNull
  public final RecyclerView rv;

  protected QuizzesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout filterClearAll, ProgressBar loader, LoaderMoreBinding loaderMore, View lytNoQuiz, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterClearAll = filterClearAll;
    this.loader = loader;
    this.loaderMore = loaderMore;
    this.lytNoQuiz = lytNoQuiz;
    this.rv = rv;
  }

  @NonNull
  public static QuizzesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuizzesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<QuizzesFragmentBinding>inflateInternal(inflater, R.layout.quizzes_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static QuizzesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuizzesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<QuizzesFragmentBinding>inflateInternal(inflater, R.layout.quizzes_fragment, null, false, component);
  }

  public static QuizzesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuizzesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (QuizzesFragmentBinding) bind(component, view, R.layout.quizzes_fragment);
  }
}
