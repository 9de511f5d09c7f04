/*
 * Declares a TextView and a plain View, named renderPassPageHeader and visibility, for
 * R.layout.header_include, along with static factories that inflate that layout or bind an
 * existing view. HeaderIncludeBindingImpl in this package resolves both and passes them to the
 * protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class HeaderIncludeBinding extends ViewDataBinding {
  @NonNull
  public final TextView renderPassPageHeader;

  /**
   * This field is typed only as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View visibility;

  protected HeaderIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView renderPassPageHeader, View visibility) {
    super(_bindingComponent, _root, _localFieldCount);
    this.renderPassPageHeader = renderPassPageHeader;
    this.visibility = visibility;
  }

  /**
   * Uses DataBindingUtil's default component and forwards to the deprecated overload that calls
   * inflateInternal.
   */
  @NonNull
  public static HeaderIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderIncludeBinding>inflateInternal(inflater, R.layout.header_include, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and returns an unattached root.
   */
  @NonNull
  public static HeaderIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HeaderIncludeBinding>inflateInternal(inflater, R.layout.header_include, null, false, component);
  }

  /**
   * Wraps an existing view using the default component.
   */
  public static HeaderIncludeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderIncludeBinding bind(@NonNull View view, @Nullable Object component) {
    return (HeaderIncludeBinding) bind(component, view, R.layout.header_include);
  }
}
