/*
 * Abstract binding for the image preview dialog layout that exposes a close ImageView and a
 * WebView. A concrete subclass sets these final fields once in its constructor. Every static
 * factory funnels into ViewDataBinding.inflateInternal, or into the base bind, with
 * R.layout.image_preview_dialogfragment, so the data binding mapper chooses the concrete class.
 * Overloads that take no component pass DataBindingUtil.getDefaultComponent().
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ImagePreviewDialogfragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fabClose;

  @NonNull
  public final WebView previewIV;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The views come from
   * the subclass's mapped bindings array and are stored as given.
   */
  protected ImagePreviewDialogfragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView fabClose, WebView previewIV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabClose = fabClose;
    this.previewIV = previewIV;
  }

  @NonNull
  public static ImagePreviewDialogfragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImagePreviewDialogfragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root still supplies layout params for the inflated view, but the
    // view is not added to it.
    return ViewDataBinding.<ImagePreviewDialogfragmentBinding>inflateInternal(inflater, R.layout.image_preview_dialogfragment, root, attachToRoot, component);
  }

  @NonNull
  public static ImagePreviewDialogfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImagePreviewDialogfragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned root has to be placed in a hierarchy
    // by the caller.
    return ViewDataBinding.<ImagePreviewDialogfragmentBinding>inflateInternal(inflater, R.layout.image_preview_dialogfragment, null, false, component);
  }

  public static ImagePreviewDialogfragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImagePreviewDialogfragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one. The cast
    // relies on the layout id passed here matching the view.
    return (ImagePreviewDialogfragmentBinding) bind(component, view, R.layout.image_preview_dialogfragment);
  }
}
