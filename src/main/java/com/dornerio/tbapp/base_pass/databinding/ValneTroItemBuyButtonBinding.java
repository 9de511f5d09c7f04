/*
 * Binds the course_pass_item_buy_button layout, whose one bound view is the MaterialButton held in
 * ixmeVexBtn. All inflate overloads end in ViewDataBinding.inflateInternal with that layout, and
 * the ones without a component argument supply DataBindingUtil's default component. bind wraps a
 * view already inflated from the layout.
 */
package com.dornerio.tbapp.base_pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class ValneTroItemBuyButtonBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton ixmeVexBtn;

  /**
   * The button reference is set once here in a final field, so it names the same MaterialButton
   * for the binding's whole life.
   */
  protected ValneTroItemBuyButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton ixmeVexBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ixmeVexBtn = ixmeVexBtn;
  }

  @NonNull
  public static ValneTroItemBuyButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through. With true the inflated root is added to root at once; with
    // false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ValneTroItemBuyButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ValneTroItemBuyButtonBinding>inflateInternal(inflater, R.layout.course_pass_item_buy_button, root, attachToRoot, component);
  }

  @NonNull
  public static ValneTroItemBuyButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ValneTroItemBuyButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ValneTroItemBuyButtonBinding>inflateInternal(inflater, R.layout.course_pass_item_buy_button, null, false, component);
  }

  public static ValneTroItemBuyButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ValneTroItemBuyButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up under the course_pass_item_buy_button id and cast to this class.
    return (ValneTroItemBuyButtonBinding) bind(component, view, R.layout.course_pass_item_buy_button);
  }
}
