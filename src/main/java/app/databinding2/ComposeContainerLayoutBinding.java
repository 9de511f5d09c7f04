/*
 * Gives typed access to the ComposeView in the layout_super_landing_about_goal layout. It has the
 * same shape as ComposeBaseBinding but names a different layout id in every factory. The inflate
 * overloads build the tree, the bind overloads wrap an existing view, and the overloads without a
 * component use DataBindingUtil's default one.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ComposeContainerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  protected ComposeContainerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored once; the field is final, so it returns the same ComposeView for the life of the
    // binding.
    this.composeView = composeView;
  }

  @NonNull
  public static ComposeContainerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComposeContainerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The inflated tree is added to root only when attachToRoot is true; otherwise root only
    // supplies layout params.
    return ViewDataBinding.<ComposeContainerLayoutBinding>inflateInternal(inflater, R.layout.layout_super_landing_about_goal, root, attachToRoot, component);
  }

  @NonNull
  public static ComposeContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComposeContainerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attach, the root comes back detached and without layout params
    // from a parent.
    return ViewDataBinding.<ComposeContainerLayoutBinding>inflateInternal(inflater, R.layout.layout_super_landing_about_goal, null, false, component);
  }

  public static ComposeContainerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComposeContainerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes layout_super_landing_about_goal as the layout id. The result is cast, so a binding of
    // a different class throws ClassCastException.
    return (ComposeContainerLayoutBinding) bind(component, view, R.layout.layout_super_landing_about_goal);
  }
}
