/*
 * Holds final references to the card, name text, short and full bio texts and teacher image of the
 * tbselect_teachers_item layout. Static inflate and bind factories are the only way to obtain an
 * instance. The overloads without a component supply DataBindingUtil's default component and
 * delegate to the component-taking overloads. Those pass the layout id to ViewDataBinding and cast
 * the result to this type.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class InstructorItemBinding2 extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView fullBioText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView shortBioText;

  @NonNull
  public final ImageView teacherImageIv;

  /**
   * Each view arrives already looked up from the inflated root, so fields are assigned once and
   * stay final; _localFieldCount is forwarded unchanged to the base.
   */
  protected InstructorItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, TextView fullBioText, TextView nameText, TextView shortBioText, ImageView teacherImageIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.fullBioText = fullBioText;
    this.nameText = nameText;
    this.shortBioText = shortBioText;
    this.teacherImageIv = teacherImageIv;
  }

  @NonNull
  public static InstructorItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the deprecated overload so the layout id appears in only one inflateInternal
    // call per signature.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InstructorItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<InstructorItemBinding2>inflateInternal(inflater, R.layout.tbselect_teachers_item, root, attachToRoot, component);
  }

  @NonNull
  public static InstructorItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InstructorItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false yields a detached view with no layout params from a
    // parent.
    return ViewDataBinding.<InstructorItemBinding2>inflateInternal(inflater, R.layout.tbselect_teachers_item, null, false, component);
  }

  public static InstructorItemBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstructorItemBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view of this layout rather than inflating anew.
    return (InstructorItemBinding2) bind(component, view, R.layout.tbselect_teachers_item);
  }
}
