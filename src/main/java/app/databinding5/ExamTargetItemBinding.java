/*
 * Gives typed access to the eight views of the item_your_targets_full_width layout. These are two
 * buttons, a frame container, two image views, two text views and a StudentsImgsCircleView. The
 * binding is created by inflating the layout or by attaching to a view already inflated from it.
 * Each inflate and bind overload ends in one data binding library call with this layout id. The
 * overloads without a component argument first look up the default component.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.customviews.StudentsImgsCircleView;
import com.google.android.material.button.MaterialButton;

public abstract class ExamTargetItemBinding extends ViewDataBinding {
  /**
   * Button field. It and exploreBtn share a type, so their constructor positions must not be
   * swapped.
   */
  @NonNull
  public final MaterialButton addBtn;

  /**
   * FrameLayout from the layout, exposed as a final field like the other views.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialButton exploreBtn;

  @NonNull
  public final ImageView menuIcon;

  /**
   * Text view paired by layout with studentImages. Nothing here keeps the two in sync, so callers
   * must update both.
   */
  @NonNull
  public final TextView studentCount;

  @NonNull
  public final StudentsImgsCircleView studentImages;

  @NonNull
  public final ImageView targetIv;

  @NonNull
  public final TextView title;

  /**
   * Parameters are in alphabetical order and match the field order. addBtn and exploreBtn are both
   * MaterialButton, and menuIcon and targetIv are both ImageView, so swapping either pair would
   * compile but misassign the views.
   */
  protected ExamTargetItemBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton addBtn, FrameLayout container, MaterialButton exploreBtn, ImageView menuIcon, TextView studentCount, StudentsImgsCircleView studentImages, ImageView targetIv, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.container = container;
    this.exploreBtn = exploreBtn;
    this.menuIcon = menuIcon;
    this.studentCount = studentCount;
    this.studentImages = studentImages;
    this.targetIv = targetIv;
    this.title = title;
  }

  @NonNull
  public static ExamTargetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, then forwards the parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamTargetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only lends layout params. With true, the view is also added
    // under root.
    return ViewDataBinding.<ExamTargetItemBinding>inflateInternal(inflater, R.layout.item_your_targets_full_width, root, attachToRoot, component);
  }

  @NonNull
  public static ExamTargetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamTargetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the view.
    return ViewDataBinding.<ExamTargetItemBinding>inflateInternal(inflater, R.layout.item_your_targets_full_width, null, false, component);
  }

  public static ExamTargetItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExamTargetItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The library uses the layout id to create the binding for an existing view, which the cast
    // narrows to this type.
    return (ExamTargetItemBinding) bind(component, view, R.layout.item_your_targets_full_width);
  }
}
