/*
 * Abstract binding type whose static inflate and bind methods all use
 * R.layout.layout_next_activity_overlay as the layout id. The overloads without a component pass
 * DataBindingUtil's default and delegate to the deprecated ones, which call the library and cast
 * the result to this type. The layout exposes no views, so the constructor forwards only the
 * component, the root and the local field count.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class BannerSectionBinding extends ViewDataBinding {
  protected BannerSectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BannerSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<BannerSectionBinding>inflateInternal(inflater, R.layout.layout_next_activity_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static BannerSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BannerSectionBinding>inflateInternal(inflater, R.layout.layout_next_activity_overlay, null, false, component);
  }

  public static BannerSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BannerSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // All six entry points use the same layout id. Changing it in only one place would make
    // inflate and bind disagree.
    return (BannerSectionBinding) bind(component, view, R.layout.layout_next_activity_overlay);
  }
}
