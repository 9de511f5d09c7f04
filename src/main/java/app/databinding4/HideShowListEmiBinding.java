/*
 * Base binding for item_hide_show_list_emi, exposing the hideShowTv TextView. Callers get it by
 * inflating the layout or by binding an existing root. The forms without a component pass
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms, which call
 * ViewDataBinding with this layout id.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class HideShowListEmiBinding extends ViewDataBinding {
  @NonNull
  public final TextView hideShowTv;

  /**
   * A concrete subclass supplies the TextView it found; the field is final once set.
   */
  protected HideShowListEmiBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView hideShowTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hideShowTv = hideShowTv;
  }

  @NonNull
  public static HideShowListEmiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HideShowListEmiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With a root and attachToRoot true, the new tree becomes a child of root.
    return ViewDataBinding.<HideShowListEmiBinding>inflateInternal(inflater, R.layout.item_hide_show_list_emi, root, attachToRoot, component);
  }

  @NonNull
  public static HideShowListEmiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HideShowListEmiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root.
    return ViewDataBinding.<HideShowListEmiBinding>inflateInternal(inflater, R.layout.item_hide_show_list_emi, null, false, component);
  }

  public static HideShowListEmiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HideShowListEmiBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id goes in with the view so the lookup is made under item_hide_show_list_emi.
    return (HideShowListEmiBinding) bind(component, view, R.layout.item_hide_show_list_emi);
  }
}
