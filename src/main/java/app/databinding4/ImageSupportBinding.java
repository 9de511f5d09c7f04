/*
 * Base binding for item_image_support, exposing one ImageView named image. The static inflate
 * overloads build the layout, and the bind overloads wrap an existing root. The short forms fill
 * in DataBindingUtil.getDefaultComponent() and forward to the forms that take a component, which
 * call ViewDataBinding with this layout id.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ImageSupportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  /**
   * Stores the ImageView passed in by a concrete subclass.
   */
  protected ImageSupportBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  @NonNull
  public static ImageSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root and attachToRoot go straight to the inflation step.
    return ViewDataBinding.<ImageSupportBinding>inflateInternal(inflater, R.layout.item_image_support, root, attachToRoot, component);
  }

  @NonNull
  public static ImageSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and without attaching.
    return ViewDataBinding.<ImageSupportBinding>inflateInternal(inflater, R.layout.item_image_support, null, false, component);
  }

  public static ImageSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageSupportBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for the view under item_image_support, cast to this type.
    return (ImageSupportBinding) bind(component, view, R.layout.item_image_support);
  }
}
