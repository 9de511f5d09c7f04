/*
 * Typed handle on the three views of one API domain row (a check image, a name text and a url
 * text), each kept in a public final field set once by the protected constructor. The static
 * inflate methods build the row's layout and return the handle, with or without a parent; the bind
 * methods wrap a row view that already exists. The overloads without a component use
 * DataBindingUtil's default one and forward to the deprecated overloads that take a component
 * explicitly.
 */
package ui.binding;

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

public abstract class ApiDomainItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView url;

  protected ApiDomainItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView checkIv, TextView name, TextView url) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIv = checkIv;
    this.name = name;
    this.url = url;
  }

  @NonNull
  public static ApiDomainItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApiDomainItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ApiDomainItemBinding>inflateInternal(inflater, R.layout.item_api_domain, root, attachToRoot, component);
  }

  @NonNull
  public static ApiDomainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApiDomainItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ApiDomainItemBinding>inflateInternal(inflater, R.layout.item_api_domain, null, false, component);
  }

  public static ApiDomainItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApiDomainItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of the item_api_domain layout.
    return (ApiDomainItemBinding) bind(component, view, R.layout.item_api_domain);
  }
}
