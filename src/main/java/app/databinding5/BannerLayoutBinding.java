/*
 * Abstract binding type for R.layout.banner_layout that exposes one FrameLayout,
 * advertisementBannerContainer, for callers to place banner content into. The static inflate and
 * bind methods reach the library with either an explicit component or the default one and cast the
 * result to this type. The container is final and non-null, set once by the subclass through the
 * constructor.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class BannerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout advertisementBannerContainer;

  /**
   * The subclass passes the view it found under the advertisementBannerContainer id as the last
   * argument.
   */
  protected BannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout advertisementBannerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advertisementBannerContainer = advertisementBannerContainer;
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<BannerLayoutBinding>inflateInternal(inflater, R.layout.banner_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the returned root gets its layout parameters from whichever
    // parent the caller later adds it to.
    return ViewDataBinding.<BannerLayoutBinding>inflateInternal(inflater, R.layout.banner_layout, null, false, component);
  }

  public static BannerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BannerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (BannerLayoutBinding) bind(component, view, R.layout.banner_layout);
  }
}
