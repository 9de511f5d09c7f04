/*
 * Abstract data-binding type for learn_fragment, exposing six views as public final fields.
 * emptyView is not a plain view but the binding of an included layout of type
 * app.databinding5.LayoutExamScreenEmptyViewBinding, while loadingView and space2 are typed only
 * as View. The inflate overloads go through inflateInternal with learn_fragment, and the bind
 * overloads wrap an existing view. The non-deprecated forms use
 * DataBindingUtil.getDefaultComponent(), and a generated subclass supplies the views to the
 * protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class LearnFragmentBinding extends ViewDataBinding {
  @NonNull
  public final app.databinding5.LayoutExamScreenEmptyViewBinding emptyView;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final View loadingView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final View space2;

  /**
   * Arguments are stored without checks. Their order, above all for the two View-typed parameters
   * loadingView and space2, must match what the subclass passes.
   */
  protected LearnFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, app.databinding5.LayoutExamScreenEmptyViewBinding emptyView, FrameLayout loadingLayout, View loadingView, RecyclerView recycler, ShimmerFrameLayout shimmerLayout, View space2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.loadingLayout = loadingLayout;
    this.loadingView = loadingView;
    this.recycler = recycler;
    this.shimmerLayout = shimmerLayout;
    this.space2 = space2;
  }

  @NonNull
  public static LearnFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LearnFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With a null root, attachToRoot has no effect and the view is returned detached.
    return ViewDataBinding.<LearnFragmentBinding>inflateInternal(inflater, R.layout.learn_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LearnFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LearnFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LearnFragmentBinding>inflateInternal(inflater, R.layout.learn_fragment, null, false, component);
  }

  public static LearnFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LearnFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (LearnFragmentBinding) bind(component, view, R.layout.learn_fragment);
  }
}
