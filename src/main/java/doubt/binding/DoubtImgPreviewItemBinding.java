/*
 * Exposes the doubtImgView ImageView of the doubt_img_preview_item layout and offers static ways
 * to create or attach an instance. Every inflate overload ends in inflateInternal with
 * R.layout.doubt_img_preview_item; the two-argument forms inflate with a null parent and
 * attachToRoot false. The bind overloads wrap a view that already exists. The overloads without a
 * component use DataBindingUtil's default component, and those that take one are deprecated.
 */
package doubt.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class DoubtImgPreviewItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView doubtImgView;

  protected DoubtImgPreviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView doubtImgView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doubtImgView = doubtImgView;
  }

  @NonNull
  public static DoubtImgPreviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoubtImgPreviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // A null root means no parent is used; with a non-null root and attachToRoot true, the tree is
    // added to it.
    return ViewDataBinding.<DoubtImgPreviewItemBinding>inflateInternal(inflater, R.layout.doubt_img_preview_item, root, attachToRoot, component);
  }

  @NonNull
  public static DoubtImgPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoubtImgPreviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates standalone, so the caller must attach the view and supply layout params itself.
    return ViewDataBinding.<DoubtImgPreviewItemBinding>inflateInternal(inflater, R.layout.doubt_img_preview_item, null, false, component);
  }

  public static DoubtImgPreviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DoubtImgPreviewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the binding lookup choose the class for this view; a view from another
    // layout will not yield this type.
    return (DoubtImgPreviewItemBinding) bind(component, view, R.layout.doubt_img_preview_item);
  }
}
