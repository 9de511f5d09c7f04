/*
 * Declares the binding type for the item_download_test_analysis layout without any view
 * references. It offers only static inflate and bind helpers that pass that layout id together
 * with either the caller's component or DataBindingUtil's default one.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class DownloadItemBinding extends ViewDataBinding {
  protected DownloadItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The local field count goes straight to the base class; this type adds no state of its own.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The deprecated overloads let callers supply their own component; the others delegate here
    // with the default.
    return ViewDataBinding.<DownloadItemBinding>inflateInternal(inflater, R.layout.item_download_test_analysis, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the view itself.
    return ViewDataBinding.<DownloadItemBinding>inflateInternal(inflater, R.layout.item_download_test_analysis, null, false, component);
  }

  public static DownloadItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DownloadItemBinding) bind(component, view, R.layout.item_download_test_analysis);
  }
}
