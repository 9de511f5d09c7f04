/*
 * Abstract binding for the item_cutting_edge_technology layout that exposes an image view and a
 * name text view. Its static factories inflate the layout or bind an already inflated view. Each
 * variant that lacks a component argument forwards with DataBindingUtil's default component to a
 * deprecated variant that passes the layout id to ViewDataBinding.
 */
package app.databinding4;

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

public abstract class CuttingEdgeTechBinding extends ViewDataBinding {
  @NonNull
  public final ImageView techItemIv;

  @NonNull
  public final TextView techNameTv;

  /**
   * Stores both views after ViewDataBinding records the root and the count of observed fields; the
   * references stay fixed for the binding's life.
   */
  protected CuttingEdgeTechBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView techItemIv, TextView techNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.techItemIv = techItemIv;
    this.techNameTv = techNameTv;
  }

  @NonNull
  public static CuttingEdgeTechBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CuttingEdgeTechBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root; otherwise it
    // is returned unattached.
    return ViewDataBinding.<CuttingEdgeTechBinding>inflateInternal(inflater, R.layout.item_cutting_edge_technology, root, attachToRoot, component);
  }

  @NonNull
  public static CuttingEdgeTechBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CuttingEdgeTechBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Root and attachToRoot are fixed to null and false, so the view has no parent.
    return ViewDataBinding.<CuttingEdgeTechBinding>inflateInternal(inflater, R.layout.item_cutting_edge_technology, null, false, component);
  }

  public static CuttingEdgeTechBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CuttingEdgeTechBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_cutting_edge_technology.
    return (CuttingEdgeTechBinding) bind(component, view, R.layout.item_cutting_edge_technology);
  }
}
