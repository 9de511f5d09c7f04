/*
 * Abstract binding for a row with an image, a header text and a description text, tied to the
 * course_selling_content_included_double_row layout. The three views are final fields set once by
 * the constructor. Each static inflate and bind overload ends in the base class's inflateInternal
 * or bind with that resource id, passing DataBindingUtil's default component when none is
 * supplied.
 */
package bindings;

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

public abstract class ImageTextDoubleRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final ImageView imageIv;

  /**
   * The subclass passes description, header and image in this order, and each field is assigned
   * only here.
   */
  protected ImageTextDoubleRowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView descriptionTv, TextView headerTv, ImageView imageIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTv = descriptionTv;
    this.headerTv = headerTv;
    this.imageIv = imageIv;
  }

  @NonNull
  public static ImageTextDoubleRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the parent may be null, and attachToRoot controls whether the
    // new row is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageTextDoubleRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout resource, not the class name, decides which views exist; the result is cast to
    // this type.
    return ViewDataBinding.<ImageTextDoubleRowBinding>inflateInternal(inflater, R.layout.course_selling_content_included_double_row, root, attachToRoot, component);
  }

  @NonNull
  public static ImageTextDoubleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageTextDoubleRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, which suits callers that add the row themselves.
    return ViewDataBinding.<ImageTextDoubleRowBinding>inflateInternal(inflater, R.layout.course_selling_content_included_double_row, null, false, component);
  }

  public static ImageTextDoubleRowBinding bind(@NonNull View view) {
    // Binds a row view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageTextDoubleRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view came from a layout that maps to another binding class.
    return (ImageTextDoubleRowBinding) bind(component, view, R.layout.course_selling_content_included_double_row);
  }
}
