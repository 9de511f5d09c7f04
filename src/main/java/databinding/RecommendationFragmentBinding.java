/*
 * Wraps the recommendation_fragment layout and exposes its RecyclerView as recyclerView, set once
 * by the concrete subclass. The inflate overloads pass the layout id to the base class's
 * inflateInternal, with or without a parent. The bind overloads attach this binding type to a view
 * already inflated from the layout. Overloads that omit the component use DataBindingUtil's
 * default component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class RecommendationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Receives the view already located by the subclass; this class does no lookup of its own.
   */
  protected RecommendationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static RecommendationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecommendationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<RecommendationFragmentBinding>inflateInternal(inflater, R.layout.recommendation_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RecommendationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecommendationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the result is detached and the root's XML layout params do not apply until
    // it is added to a parent.
    return ViewDataBinding.<RecommendationFragmentBinding>inflateInternal(inflater, R.layout.recommendation_fragment, null, false, component);
  }

  public static RecommendationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecommendationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecommendationFragmentBinding) bind(component, view, R.layout.recommendation_fragment);
  }
}
