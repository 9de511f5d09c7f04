/*
 * Exposes one RecyclerView from R.layout.explore_exams_fragment and the static helpers that
 * inflate or bind that layout. The overloads without a component argument pass DataBindingUtil's
 * default component on to the deprecated ones, which hand the layout id to ViewDataBinding. The
 * resulting binding reaches this class through the protected constructor, which stores the list
 * view once.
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

public abstract class NordaRelFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected NordaRelFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static NordaRelFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NordaRelFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<NordaRelFragmentBinding>inflateInternal(inflater, R.layout.explore_exams_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static NordaRelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NordaRelFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NordaRelFragmentBinding>inflateInternal(inflater, R.layout.explore_exams_fragment, null, false, component);
  }

  public static NordaRelFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NordaRelFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the same layout id as the inflate helpers keeps bind and inflate producing the same
    // kind of binding for this layout.
    return (NordaRelFragmentBinding) bind(component, view, R.layout.explore_exams_fragment);
  }
}
