/*
 * Abstract binding for the recommended combined pass fragment layout. It holds a ComposeView,
 * which can host Compose content inside the view tree, and a RecyclerView, both as final fields
 * set once by the constructor. The static inflate and bind overloads all end in the base class's
 * inflateInternal or bind with this layout's resource id, passing DataBindingUtil's default
 * component unless a component is supplied.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class FragmentRecommendedCombinedPassBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes the two views in this order, and both are assigned once.
   */
  protected FragmentRecommendedCombinedPassBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentRecommendedCombinedPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent may be null; attachToRoot decides whether the new root is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecommendedCombinedPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Every inflate path ends here or in the parentless call below with
    // fragment_recommended_combined_pass; the result is cast to this type.
    return ViewDataBinding.<FragmentRecommendedCombinedPassBinding>inflateInternal(inflater, R.layout.fragment_recommended_combined_pass, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecommendedCombinedPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecommendedCombinedPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root itself.
    return ViewDataBinding.<FragmentRecommendedCombinedPassBinding>inflateInternal(inflater, R.layout.fragment_recommended_combined_pass, null, false, component);
  }

  public static FragmentRecommendedCombinedPassBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecommendedCombinedPassBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws if the view belongs to a layout that maps to another binding class.
    return (FragmentRecommendedCombinedPassBinding) bind(component, view, R.layout.fragment_recommended_combined_pass);
  }
}
