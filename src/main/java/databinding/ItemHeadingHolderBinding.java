/*
 * Abstract binding for the item_heading_holder layout, with one TextView field, y, and static
 * inflate and bind entry points. Overloads lacking a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated forms. Those pass
 * R.layout.item_heading_holder to inflateInternal or the shared bind routine, so the concrete
 * subclass is built and fills y.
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
import com.dornerio.tbapp.R;

public abstract class ItemHeadingHolderBinding extends ViewDataBinding {
  @NonNull
  public final TextView y;

  /**
   * The subclass supplies the TextView it located, and the base class receives _localFieldCount
   * unchanged.
   */
  protected ItemHeadingHolderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView y) {
    super(_bindingComponent, _root, _localFieldCount);
    this.y = y;
  }

  @NonNull
  public static ItemHeadingHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot has the LayoutInflater meaning: true adds the inflated view to root, while
    // false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeadingHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHeadingHolderBinding>inflateInternal(inflater, R.layout.item_heading_holder, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHeadingHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeadingHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemHeadingHolderBinding>inflateInternal(inflater, R.layout.item_heading_holder, null, false, component);
  }

  public static ItemHeadingHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeadingHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id names the layout the view must root, and the returned binding is cast to this
    // type.
    return (ItemHeadingHolderBinding) bind(component, view, R.layout.item_heading_holder);
  }
}
