/*
 * Binds the item_pass_pro_pitch_subscription_box layout, whose one bound view is a ComposeView.
 * Each inflate overload ends in ViewDataBinding.inflateInternal with that layout id. The overloads
 * without a component argument pass DataBindingUtil's default component. The bind overloads wrap a
 * view already inflated from the layout instead of creating new views.
 */
package com.dornerio.tbapp.base_pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemTalneVikPitchSubscriptionBoxBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and composeView is the only field this
   * class adds.
   */
  protected ItemTalneVikPitchSubscriptionBoxBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static ItemTalneVikPitchSubscriptionBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTalneVikPitchSubscriptionBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTalneVikPitchSubscriptionBoxBinding>inflateInternal(inflater, R.layout.item_pass_pro_pitch_subscription_box, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTalneVikPitchSubscriptionBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTalneVikPitchSubscriptionBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the view is inflated unattached (root null, attachToRoot false), so the
    // caller must add the binding's root view to a container itself.
    return ViewDataBinding.<ItemTalneVikPitchSubscriptionBoxBinding>inflateInternal(inflater, R.layout.item_pass_pro_pitch_subscription_box, null, false, component);
  }

  public static ItemTalneVikPitchSubscriptionBoxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTalneVikPitchSubscriptionBoxBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up for the view under the item_pass_pro_pitch_subscription_box id and
    // then cast to this class.
    return (ItemTalneVikPitchSubscriptionBoxBinding) bind(component, view, R.layout.item_pass_pro_pitch_subscription_box);
  }
}
