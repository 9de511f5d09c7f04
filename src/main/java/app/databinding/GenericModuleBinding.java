/*
 * Gives typed access to the views of the item_generic_module layout: a card container, an icon and
 * two text views. The static inflate and bind methods are the only way to get an instance, because
 * the class is abstract and its constructor is protected. Each short overload fills in
 * DataBindingUtil's default component and forwards to the deprecated overload that takes an
 * explicit component. That overload calls the ViewDataBinding helper with the fixed layout id, so
 * every path builds the binding from the same layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class GenericModuleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout cardLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Views are assigned in parameter order, and subtitleText and titleText are both TextView.
   * Swapping those two arguments would still compile but would bind each field to the other view.
   */
  protected GenericModuleBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout cardLayout, ImageView iconImage, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayout = cardLayout;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static GenericModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GenericModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GenericModuleBinding>inflateInternal(inflater, R.layout.item_generic_module, root, attachToRoot, component);
  }

  @NonNull
  public static GenericModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GenericModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GenericModuleBinding>inflateInternal(inflater, R.layout.item_generic_module, null, false, component);
  }

  /**
   * The view passed in should be the root of an inflated item_generic_module, because the lookup
   * below is keyed to that layout id.
   */
  public static GenericModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GenericModuleBinding bind(@NonNull View view, @Nullable Object component) {
    return (GenericModuleBinding) bind(component, view, R.layout.item_generic_module);
  }
}
