/*
 * Abstract binding for the item_combined_practice layout, exposing one RecyclerView as a final
 * field. A subclass sets that field once in the protected constructor. Every inflate and bind
 * overload ends in ViewDataBinding with R.layout.item_combined_practice. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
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

public abstract class ItemCombinedPracticeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The RecyclerView is stored as given; an adapter and layout manager are left for the caller to
   * set.
   */
  protected ItemCombinedPracticeBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ItemCombinedPracticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCombinedPracticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The generic argument only fixes the return type; the layout id decides which binding class
    // is built.
    return ViewDataBinding.<ItemCombinedPracticeBinding>inflateInternal(inflater, R.layout.item_combined_practice, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCombinedPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCombinedPracticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the root receives no layout params until the caller attaches it
    // somewhere.
    return ViewDataBinding.<ItemCombinedPracticeBinding>inflateInternal(inflater, R.layout.item_combined_practice, null, false, component);
  }

  public static ItemCombinedPracticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCombinedPracticeBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from item_combined_practice, cast to this
    // abstract type.
    return (ItemCombinedPracticeBinding) bind(component, view, R.layout.item_combined_practice);
  }
}
