/*
 * Binds the item_course_product_pitch_layout layout and exposes a LinearLayout, a counter TextView
 * and a RecyclerView. Inflate overloads go through ViewDataBinding.inflateInternal with that
 * layout id. Bind overloads go through ViewDataBinding.bind for a view that already exists.
 * Overloads that take no component use DataBindingUtil.getDefaultComponent(). Subclasses supply
 * the three views through the protected constructor.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class CoursePitchesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout circleIndicatorLl;

  @NonNull
  public final TextView counter;

  @NonNull
  public final RecyclerView productPitchRecylerview;

  /**
   * Each view has a distinct type, so a mismatched argument fails to compile; the fields are
   * stored without any null check.
   */
  protected CoursePitchesBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout circleIndicatorLl, TextView counter, RecyclerView productPitchRecylerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleIndicatorLl = circleIndicatorLl;
    this.counter = counter;
    this.productPitchRecylerview = productPitchRecylerview;
  }

  @NonNull
  public static CoursePitchesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoursePitchesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. With a null root the XML layout params of
    // the top element are ignored, and the view must be attached later.
    return ViewDataBinding.<CoursePitchesBinding>inflateInternal(inflater, R.layout.item_course_product_pitch_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CoursePitchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoursePitchesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent, for callers that add the view to a container themselves.
    return ViewDataBinding.<CoursePitchesBinding>inflateInternal(inflater, R.layout.item_course_product_pitch_layout, null, false, component);
  }

  public static CoursePitchesBinding bind(@NonNull View view) {
    // Does not inflate; it binds a view that is already on screen, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoursePitchesBinding bind(@NonNull View view, @Nullable Object component) {
    return (CoursePitchesBinding) bind(component, view, R.layout.item_course_product_pitch_layout);
  }
}
