/*
 * Abstract binding for the skill_academy_key_highlights_items layout, holding its image, container
 * and title views along with two bound values. One is a CourseDetailPointerItem, whose setter a
 * concrete subclass must supply. The other is an untyped data object kept only as a field. The
 * static inflate and bind overloads resolve DataBindingUtil's default component when none is given
 * and hand the layout id to ViewDataBinding.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem;

public abstract class CoursePointerBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final ConstraintLayout coursePointerCl;

  @NonNull
  public final TextView coursePointerTitleTv;

  /**
   * Untyped value set through setData; it may be null, and within this class only getData reads
   * it.
   */
  @Nullable
  protected Object mData;

  protected CoursePointerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageIv, ConstraintLayout coursePointerCl, TextView coursePointerTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIv = imageIv;
    this.coursePointerCl = coursePointerCl;
    this.coursePointerTitleTv = coursePointerTitleTv;
  }

  /**
   * Written only by subclass implementations of setItem; it stays null until an item is set.
   */
  @Nullable
  protected CourseDetailPointerItem mItem;

  /**
   * Implementations decide how the item reaches the views; getItem just returns whatever they
   * stored in mItem.
   */
  public abstract void setItem(@Nullable CourseDetailPointerItem item);

  @Nullable
  public CourseDetailPointerItem getItem() {
    return mItem;
  }

  /**
   * Only stores the reference; it neither marks anything dirty nor requests a rebind, so no view
   * is refreshed by this call.
   */
  public void setData(@Nullable Object data) {
    this.mData = data;
  }

  @Nullable
  public Object getData() {
    return mData;
  }

  /**
   * Returns the same view as the public coursePointerTitleTv field.
   */
  @NonNull
  public TextView getTitleTv() {
    return coursePointerTitleTv;
  }

  @NonNull
  public static CoursePointerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoursePointerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true and a non-null root the view is added to root; otherwise it is
    // returned unattached.
    return ViewDataBinding.<CoursePointerBaseBinding>inflateInternal(inflater, R.layout.skill_academy_key_highlights_items, root, attachToRoot, component);
  }

  @NonNull
  public static CoursePointerBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoursePointerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CoursePointerBaseBinding>inflateInternal(inflater, R.layout.skill_academy_key_highlights_items, null, false, component);
  }

  public static CoursePointerBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoursePointerBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (CoursePointerBaseBinding) bind(component, view, R.layout.skill_academy_key_highlights_items);
  }
}
