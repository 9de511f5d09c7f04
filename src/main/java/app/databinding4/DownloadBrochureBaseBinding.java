/*
 * Abstract binding for the item_explore_button layout, exposing two ConstraintLayouts and a text
 * view as final fields. Static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and bind overloads attach a binding to a view inflated from it.
 * Those without a component argument use DataBindingUtil's default component.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class DownloadBrochureBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout downloadBrochureCl;

  @NonNull
  public final TextView downloadBrochureTv;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The two ConstraintLayout parameters share a type, so a subclass that passes them in the wrong
   * order still compiles but swaps downloadBrochureCl and rootLayout.
   */
  protected DownloadBrochureBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout downloadBrochureCl, TextView downloadBrochureTv, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadBrochureCl = downloadBrochureCl;
    this.downloadBrochureTv = downloadBrochureTv;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static DownloadBrochureBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadBrochureBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true and a non-null root the new view is added to root; otherwise it is
    // returned unattached.
    return ViewDataBinding.<DownloadBrochureBaseBinding>inflateInternal(inflater, R.layout.item_explore_button, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadBrochureBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadBrochureBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DownloadBrochureBaseBinding>inflateInternal(inflater, R.layout.item_explore_button, null, false, component);
  }

  public static DownloadBrochureBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadBrochureBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_explore_button.
    return (DownloadBrochureBaseBinding) bind(component, view, R.layout.item_explore_button);
  }
}
