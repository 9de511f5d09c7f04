/*
 * Exposes the cancel, confirm and submit views and the txtNumber text view of
 * new_exam_requested_fragment, with factories to inflate the layout or wrap a view already
 * inflated from it. Instances only come from these factories, as a subclass that fills the fields
 * through the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class NewExamRequestedFragmentBinding extends ViewDataBinding {
  /**
   * cancel, confirm and submit are typed as plain View, so click listeners and visibility work
   * directly but widget-specific calls need a cast.
   */
  @NonNull
  public final View cancel;

  @NonNull
  public final View confirm;

  @NonNull
  public final View submit;

  @NonNull
  public final TextView txtNumber;

  /**
   * The three View arguments share one type, so their order must match the field order or the
   * fields swap silently.
   */
  protected NewExamRequestedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, View cancel, View confirm, View submit, TextView txtNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.confirm = confirm;
    this.submit = submit;
    this.txtNumber = txtNumber;
  }

  @NonNull
  public static NewExamRequestedFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewExamRequestedFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false only borrows root's layout
    // parameters.
    return ViewDataBinding.<NewExamRequestedFragmentBinding>inflateInternal(inflater, R.layout.new_exam_requested_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static NewExamRequestedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewExamRequestedFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NewExamRequestedFragmentBinding>inflateInternal(inflater, R.layout.new_exam_requested_fragment, null, false, component);
  }

  public static NewExamRequestedFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewExamRequestedFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding chosen by the layout id.
    return (NewExamRequestedFragmentBinding) bind(component, view, R.layout.new_exam_requested_fragment);
  }
}
