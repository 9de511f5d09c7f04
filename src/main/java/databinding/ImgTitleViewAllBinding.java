/*
 * Abstract binding for the item_img_title_view_all layout, exposing a button, an image, three text
 * views and a free-test label as final fields. A subclass constructor fills these fields. The
 * static inflate and bind overloads all resolve through ViewDataBinding with this one layout id.
 * Overloads that take no component supply DataBindingUtil.getDefaultComponent().
 */
package databinding;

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
import com.google.android.material.button.MaterialButton;

public abstract class ImgTitleViewAllBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton chipCta;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewMore;

  /**
   * Declared with the fully qualified android.widget.TextView, which is the same type as the
   * imported TextView used by the other fields.
   */
  @NonNull
  public final android.widget.TextView freeTestTv;

  /**
   * freeTestTv is assigned first. Order does not matter, since each final field is set exactly
   * once from its own parameter.
   */
  protected ImgTitleViewAllBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton chipCta, ImageView ivTitle, TextView tvTitle, TextView tvViewMore, android.widget.TextView freeTestTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.freeTestTv = freeTestTv;
    this.chipCta = chipCta;
    this.ivTitle = ivTitle;
    this.tvTitle = tvTitle;
    this.tvViewMore = tvViewMore;
  }

  @NonNull
  public static ImgTitleViewAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImgTitleViewAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout file is item_img_title_view_all, whose name differs from the class name, so any
    // rename must keep the two in step.
    return ViewDataBinding.<ImgTitleViewAllBinding>inflateInternal(inflater, R.layout.item_img_title_view_all, root, attachToRoot, component);
  }

  @NonNull
  public static ImgTitleViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImgTitleViewAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ImgTitleViewAllBinding>inflateInternal(inflater, R.layout.item_img_title_view_all, null, false, component);
  }

  public static ImgTitleViewAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImgTitleViewAllBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from item_img_title_view_all and returns the binding
    // created for it.
    return (ImgTitleViewAllBinding) bind(component, view, R.layout.item_img_title_view_all);
  }
}
