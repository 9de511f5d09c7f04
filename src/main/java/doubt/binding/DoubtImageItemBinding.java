/*
 * Exposes the single ImageView of the doubt_image_item layout as firstIv and provides static
 * factories. The inflate overloads all reach inflateInternal with R.layout.doubt_image_item,
 * either under a given parent or with no parent and no attach. The bind overloads wrap an already
 * inflated view. Overloads without a component argument use DataBindingUtil's default component,
 * and the ones that take one are deprecated.
 */
package doubt.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class DoubtImageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstIv;

  /**
   * Subclasses pass 0 or more local fields to the base class along with the located ImageView.
   */
  protected DoubtImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView firstIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIv = firstIv;
  }

  @NonNull
  public static DoubtImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoubtImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<DoubtImageItemBinding>inflateInternal(inflater, R.layout.doubt_image_item, root, attachToRoot, component);
  }

  @NonNull
  public static DoubtImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoubtImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without any parent, so the view is detached and its layout params are not resolved.
    return ViewDataBinding.<DoubtImageItemBinding>inflateInternal(inflater, R.layout.doubt_image_item, null, false, component);
  }

  public static DoubtImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DoubtImageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the existing view by way of the layout id, so the view must come from doubt_image_item
    // for the cast to hold.
    return (DoubtImageItemBinding) bind(component, view, R.layout.doubt_image_item);
  }
}
