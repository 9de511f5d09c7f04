/*
 * Declares the binding type for R.layout.include_item_next_activity, exposing five views: a logo
 * ImageView, three TextViews and a MaterialButton. The protected constructor stores the views it
 * receives, and the static inflate and bind overloads obtain the instance through ViewDataBinding
 * for that layout id.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.TextView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class ListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView entityLogo;

  @NonNull
  public final TextView moduleDetails;

  @NonNull
  public final TextView moduleNameTv;

  @NonNull
  public final MaterialButton resumeCta;

  @NonNull
  public final TextView sectionName;

  /**
   * Views are assigned in parameter order, so a subclass must pass them as logo, details, name,
   * button, then section.
   */
  protected ListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView entityLogo, TextView moduleDetails, TextView moduleNameTv, MaterialButton resumeCta, TextView sectionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.entityLogo = entityLogo;
    this.moduleDetails = moduleDetails;
    this.moduleNameTv = moduleNameTv;
    this.resumeCta = resumeCta;
    this.sectionName = sectionName;
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Resolves the layout id through inflateInternal and returns the result typed as
    // ListHeaderBinding.
    return ViewDataBinding.<ListHeaderBinding>inflateInternal(inflater, R.layout.include_item_next_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false inflates the header detached and leaves attachment to
    // the caller.
    return ViewDataBinding.<ListHeaderBinding>inflateInternal(inflater, R.layout.include_item_next_activity, null, false, component);
  }

  public static ListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout.
    return (ListHeaderBinding) bind(component, view, R.layout.include_item_next_activity);
  }
}
