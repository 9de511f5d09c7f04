/*
 * Abstract binding for the center_banner_item layout that exposes a WebView as bannerIv. The
 * inflate overloads call ViewDataBinding.inflateInternal with that layout, either attached to a
 * parent or detached. The bind overloads wrap an existing view from it. Omitting the component
 * selects DataBindingUtil's default, and a concrete subclass passes the WebView in through the
 * protected constructor.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class CenterBannerBinding extends ViewDataBinding {
  @NonNull
  public final WebView bannerIv;

  /**
   * Only the WebView needs storing; the root view and the field count are kept by ViewDataBinding.
   */
  protected CenterBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView bannerIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerIv = bannerIv;
  }

  @NonNull
  public static CenterBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the library's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CenterBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CenterBannerBinding>inflateInternal(inflater, R.layout.center_banner_item, root, attachToRoot, component);
  }

  @NonNull
  public static CenterBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CenterBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Builds the banner without a parent, leaving placement to the caller.
    return ViewDataBinding.<CenterBannerBinding>inflateInternal(inflater, R.layout.center_banner_item, null, false, component);
  }

  public static CenterBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CenterBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails in the library rather than casting if the view is not tagged with center_banner_item.
    return (CenterBannerBinding) bind(component, view, R.layout.center_banner_item);
  }
}
