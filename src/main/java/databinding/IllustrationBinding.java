/*
 * Declares a single LinearLayout, fadeInIfNotNull, for R.layout.illustration, plus static
 * factories that inflate that layout or bind an existing view. A subclass resolves the view and
 * hands it to the protected constructor. The non-deprecated factories fill in DataBindingUtil's
 * default component and forward to the deprecated ones, which pass this layout to inflateInternal
 * or bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class IllustrationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout fadeInIfNotNull;

  protected IllustrationBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout fadeInIfNotNull) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fadeInIfNotNull = fadeInIfNotNull;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false uses root only for layout params.
   */
  @NonNull
  public static IllustrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IllustrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<IllustrationBinding>inflateInternal(inflater, R.layout.illustration, root, attachToRoot, component);
  }

  /**
   * Null and false are passed, so the caller must attach the returned root.
   */
  @NonNull
  public static IllustrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IllustrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<IllustrationBinding>inflateInternal(inflater, R.layout.illustration, null, false, component);
  }

  /**
   * Binds an already inflated view with the default component.
   */
  public static IllustrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IllustrationBinding bind(@NonNull View view, @Nullable Object component) {
    return (IllustrationBinding) bind(component, view, R.layout.illustration);
  }
}
