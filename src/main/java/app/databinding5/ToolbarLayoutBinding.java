/*
 * Declares the abstract binding for a toolbar layout with a back-button ImageView, a Toolbar and
 * two included layouts. The included layouts are exposed as their nested bindings,
 * BannerLayoutBinding and TitleDetailsBinding, rather than as their root views. Instances come
 * from the static inflate and bind methods for R.layout.toolbar_layout_databinding5.
 * ToolbarLayoutBindingImpl builds them and passes the views and nested bindings to the protected
 * constructor.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding3.TitleDetailsBinding;
import com.dornerio.tbapp.R;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  /**
   * A nested binding, not a View. Its views are reached through its own fields, and
   * ToolbarLayoutBindingImpl drives its invalidation and rebinding.
   */
  @NonNull
  public final BannerLayoutBinding bannerLayout;

  @NonNull
  public final TitleDetailsBinding titleLayout;

  @NonNull
  public final Toolbar toolbar;

  protected ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, BannerLayoutBinding bannerLayout, TitleDetailsBinding titleLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.bannerLayout = bannerLayout;
    this.titleLayout = titleLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated four-argument overload, which does the inflation, passing
    // DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ToolbarLayoutBinding>inflateInternal(inflater, R.layout.toolbar_layout_databinding5, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ToolbarLayoutBinding>inflateInternal(inflater, R.layout.toolbar_layout_databinding5, null, false, component);
  }

  public static ToolbarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout, with the cast narrowing
    // the library result to this type.
    return (ToolbarLayoutBinding) bind(component, view, R.layout.toolbar_layout_databinding5);
  }
}
