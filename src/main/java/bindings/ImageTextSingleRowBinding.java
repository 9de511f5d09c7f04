/*
 * Abstract binding for a row with one image and one text, tied to the
 * course_selling_content_included_single_row layout. Both views are final fields set by the
 * constructor. The static inflate and bind overloads all end in the base class's inflateInternal
 * or bind with that resource id, using DataBindingUtil's default component unless one is supplied.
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

public abstract class ImageTextSingleRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final TextView textTv;

  /**
   * The image comes first, then the text, matching the order the subclass passes them; each is
   * assigned once.
   */
  protected ImageTextSingleRowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageIv, TextView textTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIv = imageIv;
    this.textTv = textTv;
  }

  @NonNull
  public static ImageTextSingleRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent may be null; attachToRoot decides whether the row is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageTextSingleRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The inflated binding is cast to this type based on the resource id.
    return ViewDataBinding.<ImageTextSingleRowBinding>inflateInternal(inflater, R.layout.course_selling_content_included_single_row, root, attachToRoot, component);
  }

  @NonNull
  public static ImageTextSingleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageTextSingleRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent, for callers that place the row themselves.
    return ViewDataBinding.<ImageTextSingleRowBinding>inflateInternal(inflater, R.layout.course_selling_content_included_single_row, null, false, component);
  }

  public static ImageTextSingleRowBinding bind(@NonNull View view) {
    // Binds a view already inflated from the single-row layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageTextSingleRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws if the view's layout maps to another binding class.
    return (ImageTextSingleRowBinding) bind(component, view, R.layout.course_selling_content_included_single_row);
  }
}
