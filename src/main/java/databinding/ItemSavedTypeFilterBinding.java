/*
 * Gives typed access to the item_saved_type_filter layout, exposing its one CheckBox through an
 * abstract ViewDataBinding. The inflate overloads go through ViewDataBinding.inflateInternal with
 * that layout id, and bind wraps a view already inflated from it. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads. A subclass
 * finds the check box and passes it to the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemSavedTypeFilterBinding extends ViewDataBinding {
  /**
   * This binding never sets the CheckBox's checked state; it only keeps the reference.
   */
  @NonNull
  public final CheckBox typeFilterButton;

  protected ItemSavedTypeFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox typeFilterButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.typeFilterButton = typeFilterButton;
  }

  @NonNull
  public static ItemSavedTypeFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSavedTypeFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root may be null; attachToRoot decides whether the new view joins root or only borrows its
    // layout parameters.
    return ViewDataBinding.<ItemSavedTypeFilterBinding>inflateInternal(inflater, R.layout.item_saved_type_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSavedTypeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSavedTypeFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSavedTypeFilterBinding>inflateInternal(inflater, R.layout.item_saved_type_filter, null, false, component);
  }

  public static ItemSavedTypeFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSavedTypeFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result for this layout id, so view must have been inflated from
    // item_saved_type_filter.
    return (ItemSavedTypeFilterBinding) bind(component, view, R.layout.item_saved_type_filter);
  }
}
