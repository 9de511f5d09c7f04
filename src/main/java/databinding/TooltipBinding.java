/*
 * Gives typed access to the three views of R.layout.tooltip and creates bindings for that layout.
 * Each inflate overload ends in ViewDataBinding.inflateInternal with that layout id. Each bind
 * overload ends in the library bind lookup for an already inflated view. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated ones, and
 * TooltipBindingImpl fills the view fields from its mapped view array.
 */
package databinding;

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

public abstract class TooltipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvGotIt;

  @NonNull
  public final TextView tvTooltipText;

  /**
   * Called by a subclass with the views already cast. They are stored once in final fields, so
   * they never change after construction.
   */
  protected TooltipBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, TextView tvGotIt, TextView tvTooltipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvGotIt = tvGotIt;
    this.tvTooltipText = tvTooltipText;
  }

  @NonNull
  public static TooltipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TooltipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<TooltipBinding>inflateInternal(inflater, R.layout.tooltip, root, attachToRoot, component);
  }

  @NonNull
  public static TooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TooltipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false returns the inflated view with no parent, so the caller
    // must add it to a hierarchy itself.
    return ViewDataBinding.<TooltipBinding>inflateInternal(inflater, R.layout.tooltip, null, false, component);
  }

  public static TooltipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TooltipBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this abstract type, so view is expected to come from R.layout.tooltip.
    return (TooltipBinding) bind(component, view, R.layout.tooltip);
  }
}
