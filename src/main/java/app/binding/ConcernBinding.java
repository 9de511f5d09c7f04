/*
 * Abstract binding for R.layout.item_order_concern that exposes one ImageView and three TextViews
 * as final fields, which a concrete subclass fills from the inflated layout. The static inflate
 * and bind methods pass that layout id to ViewDataBinding, which creates the concrete binding, and
 * callers read the fields afterwards. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ConcernBinding extends ViewDataBinding {
  @NonNull
  public final ImageView concernIv;

  @NonNull
  public final TextView concernTv;

  @NonNull
  public final TextView contactTv;

  @NonNull
  public final TextView contactTv2;

  /**
   * The fields are final and set only here, so each instance stays tied to the views of the root
   * it was created for.
   */
  protected ConcernBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView concernIv, TextView concernTv, TextView contactTv, TextView contactTv2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.concernIv = concernIv;
    this.concernTv = concernTv;
    this.contactTv = contactTv;
    this.contactTv2 = contactTv2;
  }

  @NonNull
  public static ConcernBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConcernBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ConcernBinding>inflateInternal(inflater, R.layout.item_order_concern, root, attachToRoot, component);
  }

  @NonNull
  public static ConcernBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConcernBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ConcernBinding>inflateInternal(inflater, R.layout.item_order_concern, null, false, component);
  }

  public static ConcernBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConcernBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from item_order_concern.
    return (ConcernBinding) bind(component, view, R.layout.item_order_concern);
  }
}
