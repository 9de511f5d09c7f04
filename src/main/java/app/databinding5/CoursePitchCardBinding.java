/*
 * Binds the item_course_product_pitch_card layout and exposes two ImageViews, counterView and
 * imageView, plus one TextView. Inflate overloads create the view tree through
 * ViewDataBinding.inflateInternal with that layout id. Bind overloads attach to an existing view
 * through ViewDataBinding.bind. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding5;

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

public abstract class CoursePitchCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView counterView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * counterView and imageView are both ImageViews, so a caller that swaps them still compiles but
   * wires the wrong views; the argument order must match the field order.
   */
  protected CoursePitchCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView counterView, ImageView imageView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.counterView = counterView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @NonNull
  public static CoursePitchCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoursePitchCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With a non-null root, the layout params from the XML are applied; attachToRoot true also
    // adds the view to root. With a null root, those params are dropped.
    return ViewDataBinding.<CoursePitchCardBinding>inflateInternal(inflater, R.layout.item_course_product_pitch_card, root, attachToRoot, component);
  }

  @NonNull
  public static CoursePitchCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoursePitchCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root is detached and carries no
    // parent layout params.
    return ViewDataBinding.<CoursePitchCardBinding>inflateInternal(inflater, R.layout.item_course_product_pitch_card, null, false, component);
  }

  public static CoursePitchCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoursePitchCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view already inflated from this layout and casts it to this type.
    return (CoursePitchCardBinding) bind(component, view, R.layout.item_course_product_pitch_card);
  }
}
