/*
 * Holds references to a ComposeView and the FrameLayout around it from the looping_banner_item
 * layout, with static factories that inflate the layout or wrap an existing view of it. The
 * factories without a component argument pass DataBindingUtil's default component to their
 * deprecated counterparts. Those counterparts hand the layout id to ViewDataBinding, which returns
 * the concrete subclass typed as this class.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class LoopingBannerItemBinding extends ViewDataBinding {
  /**
   * Typed as ComposeView, so banner content placed here is set through Compose rather than through
   * child views.
   */
  @NonNull
  public final ComposeView bannerComposeView;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * Both references are assigned once and stay final for the binding's lifetime.
   */
  protected LoopingBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView bannerComposeView, FrameLayout bannerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerComposeView = bannerComposeView;
    this.bannerContainer = bannerContainer;
  }

  /**
   * attachToRoot controls whether root receives the inflated views or only lends its layout
   * parameters.
   */
  @NonNull
  public static LoopingBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoopingBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LoopingBannerItemBinding>inflateInternal(inflater, R.layout.looping_banner_item, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false for attach, so the returned root is detached.
   */
  @NonNull
  public static LoopingBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoopingBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LoopingBannerItemBinding>inflateInternal(inflater, R.layout.looping_banner_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from looping_banner_item instead of creating a new tree.
   */
  public static LoopingBannerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoopingBannerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoopingBannerItemBinding) bind(component, view, R.layout.looping_banner_item);
  }
}
