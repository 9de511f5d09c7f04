/*
 * Binds the super_group_looping_banner_item layout, whose one referenced view is a ComposeView.
 * Instances come from the inflate overloads, which inflate the layout by its id, or from bind,
 * which wraps a view already inflated from it. Overloads without a component argument hand off to
 * the component-taking ones with DataBindingUtil's default component. The class is abstract, so
 * the returned object is a subclass; this constructor only records the ComposeView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SuperGroupLoopingBannerItemBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  protected SuperGroupLoopingBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static SuperGroupLoopingBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default DataBindingComponent is null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuperGroupLoopingBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with a null root no parent layout
    // params are applied.
    return ViewDataBinding.<SuperGroupLoopingBannerItemBinding>inflateInternal(inflater, R.layout.super_group_looping_banner_item, root, attachToRoot, component);
  }

  @NonNull
  public static SuperGroupLoopingBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuperGroupLoopingBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false return a detached root view that has no parent-derived layout
    // params.
    return ViewDataBinding.<SuperGroupLoopingBannerItemBinding>inflateInternal(inflater, R.layout.super_group_looping_banner_item, null, false, component);
  }

  public static SuperGroupLoopingBannerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuperGroupLoopingBannerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding type to build for the given view, and the
    // result is cast to this type.
    return (SuperGroupLoopingBannerItemBinding) bind(component, view, R.layout.super_group_looping_banner_item);
  }
}
