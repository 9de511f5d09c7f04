/*
 * Abstract binding for the item_prep_read_exam_screen layout, exposing an ImageView, saveBtn, and
 * two TextViews, title and subTitle, as public final fields. Instances come from inflate, which
 * builds the tree from that layout, or from bind, which wraps an existing tree. ViewDataBinding
 * resolves the concrete subclass in both cases.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class PrepReadExamScreenBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView saveBtn;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView subTitle;

  /**
   * Views must be passed in the order saveBtn, title, subTitle. The body assigns them by name, so
   * the different order of the assignments has no effect.
   */
  protected PrepReadExamScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView saveBtn, android.widget.TextView title, android.widget.TextView subTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subTitle = subTitle;
    this.saveBtn = saveBtn;
  }

  @NonNull
  public static PrepReadExamScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component overloads are deprecated. The other forms pass DataBindingUtil's default
   * component, which is null when none has been set.
   */
  @NonNull
  @Deprecated
  public static PrepReadExamScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PrepReadExamScreenBinding>inflateInternal(inflater, R.layout.item_prep_read_exam_screen, root, attachToRoot, component);
  }

  @NonNull
  public static PrepReadExamScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrepReadExamScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PrepReadExamScreenBinding>inflateInternal(inflater, R.layout.item_prep_read_exam_screen, null, false, component);
  }

  /**
   * Keyed on item_prep_read_exam_screen, so the view passed in should be the root of a tree
   * inflated from that layout.
   */
  public static PrepReadExamScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base-class lookup result to this abstract type.
   */
  @Deprecated
  public static PrepReadExamScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (PrepReadExamScreenBinding) bind(component, view, R.layout.item_prep_read_exam_screen);
  }
}
