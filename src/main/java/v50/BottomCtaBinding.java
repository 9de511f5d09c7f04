/*
 * Typed holder of the bottom_cta layout's views (the ixmeVexNow text, the offer tag frame and the
 * offer tag text) plus static factories. inflate goes through ViewDataBinding.inflateInternal with
 * R.layout.bottom_cta, and bind wraps a view that already shows that layout. The overloads without
 * a component fill in DataBindingUtil's default component and call the deprecated variants.
 */
package v50;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class BottomCtaBinding extends ViewDataBinding {
  @NonNull
  public final TextView ixmeVexNow;

  @NonNull
  public final FrameLayout offerTagLayout;

  @NonNull
  public final TextView offerTagText;

  /**
   * The subclass finds the three views and they stay fixed; _localFieldCount goes to the parent,
   * which uses it to size its observed-field table.
   */
  protected BottomCtaBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ixmeVexNow, FrameLayout offerTagLayout, TextView offerTagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ixmeVexNow = ixmeVexNow;
    this.offerTagLayout = offerTagLayout;
    this.offerTagText = offerTagText;
  }

  @NonNull
  public static BottomCtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomCtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; in either case a non-null
    // root supplies its layout params.
    return ViewDataBinding.<BottomCtaBinding>inflateInternal(inflater, R.layout.bottom_cta, root, attachToRoot, component);
  }

  @NonNull
  public static BottomCtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomCtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BottomCtaBinding>inflateInternal(inflater, R.layout.bottom_cta, null, false, component);
  }

  public static BottomCtaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomCtaBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomCtaBinding) bind(component, view, R.layout.bottom_cta);
  }
}
