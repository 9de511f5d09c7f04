/*
 * Abstract binding for the item_program_child layout that exposes fourteen views. These are three
 * image-and-text benefit pairs, a logo, an expected salary label, text and plain view, a duration
 * text, a level image and text, and a title text. It declares no variables, so the views can only
 * be filled through the public final fields. All inflate and bind overloads end in inflateInternal
 * or bind with item_program_child, substituting DataBindingUtil.getDefaultComponent() when no
 * component is supplied.
 */
package app.databinding4;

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

public abstract class ProgramChildBinding extends ViewDataBinding {
  /**
   * Each of the three benefit rows pairs an ImageView with a TextView numbered 1 to 3, in
   * constructor order.
   */
  @NonNull
  public final ImageView benefits1Iv;

  @NonNull
  public final TextView benefits1Tv;

  @NonNull
  public final ImageView benefits2Iv;

  @NonNull
  public final TextView benefits2Tv;

  @NonNull
  public final ImageView benefits3Iv;

  @NonNull
  public final TextView benefits3Tv;

  @NonNull
  public final ImageView courseLogoIV;

  @NonNull
  public final TextView expectedSalaryLabel;

  @NonNull
  public final TextView expectedSalaryTv;

  /**
   * expectedSalaryView is typed as plain View, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View expectedSalaryView;

  @NonNull
  public final TextView programDurationTv;

  @NonNull
  public final ImageView programLevelIv;

  @NonNull
  public final TextView programLevelTv;

  @NonNull
  public final TextView programTitleTv;

  /**
   * Argument order must match the field list exactly; swapping two arguments of the same type,
   * such as two TextViews, compiles but wires the wrong views.
   */
  protected ProgramChildBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView benefits1Iv, TextView benefits1Tv, ImageView benefits2Iv, TextView benefits2Tv, ImageView benefits3Iv, TextView benefits3Tv, ImageView courseLogoIV, TextView expectedSalaryLabel, TextView expectedSalaryTv, View expectedSalaryView, TextView programDurationTv, ImageView programLevelIv, TextView programLevelTv, TextView programTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.benefits1Iv = benefits1Iv;
    this.benefits1Tv = benefits1Tv;
    this.benefits2Iv = benefits2Iv;
    this.benefits2Tv = benefits2Tv;
    this.benefits3Iv = benefits3Iv;
    this.benefits3Tv = benefits3Tv;
    this.courseLogoIV = courseLogoIV;
    this.expectedSalaryLabel = expectedSalaryLabel;
    this.expectedSalaryTv = expectedSalaryTv;
    this.expectedSalaryView = expectedSalaryView;
    this.programDurationTv = programDurationTv;
    this.programLevelIv = programLevelIv;
    this.programLevelTv = programLevelTv;
    this.programTitleTv = programTitleTv;
  }

  @NonNull
  public static ProgramChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgramChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root may be null; attachToRoot only has effect when a parent is given.
    return ViewDataBinding.<ProgramChildBinding>inflateInternal(inflater, R.layout.item_program_child, root, attachToRoot, component);
  }

  @NonNull
  public static ProgramChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgramChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ProgramChildBinding>inflateInternal(inflater, R.layout.item_program_child, null, false, component);
  }

  public static ProgramChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgramChildBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding returned for the item_program_child layout id to ProgramChildBinding.
    return (ProgramChildBinding) bind(component, view, R.layout.item_program_child);
  }
}
