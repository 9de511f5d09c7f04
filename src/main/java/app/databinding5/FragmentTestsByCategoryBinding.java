/*
 * Gives the fragment_tests_by_category layout's RecyclerView, SwipeRefreshLayout and ProgressBar
 * as final fields. Static factories either inflate that layout or bind a view that has already
 * been inflated from it. Each non-deprecated factory only adds DataBindingUtil's default component
 * and calls the matching deprecated overload. Those overloads call ViewDataBinding.inflateInternal
 * or bind with R.layout.fragment_tests_by_category and return a concrete subclass, which fills the
 * fields through the protected constructor.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class FragmentTestsByCategoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * Parameter order is recyclerView, swipeRefreshLayout, progressBar.
   * FragmentTestsByCategoryBinding2 passes its slots 1, 2 and 3 in that order, so changing this
   * signature means changing that call as well.
   */
  protected FragmentTestsByCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, android.widget.ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentTestsByCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestsByCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTestsByCategoryBinding>inflateInternal(inflater, R.layout.fragment_tests_by_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTestsByCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestsByCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root comes back detached, and no
    // parent supplies its layout params.
    return ViewDataBinding.<FragmentTestsByCategoryBinding>inflateInternal(inflater, R.layout.fragment_tests_by_category, null, false, component);
  }

  public static FragmentTestsByCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTestsByCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // bind does not inflate anything. The cast holds only when the binding returned for this
    // layout id is a FragmentTestsByCategoryBinding.
    return (FragmentTestsByCategoryBinding) bind(component, view, R.layout.fragment_tests_by_category);
  }
}
