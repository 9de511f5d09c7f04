/*
 * Exposes the widgets of the report_doubt_dialog_fragment layout as typed fields: six
 * MaterialButtons, a RadioGroup and two TextViews. Static inflate overloads all end in
 * inflateInternal with that layout id, either under a given parent or with a null parent and no
 * attach. The bind overloads wrap a view that already exists. Overloads without a component use
 * DataBindingUtil's default component, and those that take one are deprecated. The constructor
 * takes the nine views in alphabetical field order.
 */
package doubt.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class ReportDoubtDialogBinding extends ViewDataBinding {
  /**
   * cancelBtn and cancelButton are two separate views; each maps to its own view id in the layout.
   */
  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * closeButton, confirmButton and submitButton are likewise distinct fields, each set once from
   * its own view.
   */
  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final MaterialButton confirmButton;

  /**
   * Callers read the selected option from this group, since no variable here holds the choice.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MaterialButton reportBtn;

  /**
   * reportHeading and titleText are the two text views; both are final and fixed after
   * construction.
   */
  @NonNull
  public final TextView reportHeading;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView titleText;

  /**
   * A subclass must pass the views in exactly this order: any two buttons swapped here would land
   * in each other's fields without a type error.
   */
  protected ReportDoubtDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton cancelBtn, MaterialButton cancelButton, MaterialButton closeButton, MaterialButton confirmButton, RadioGroup radioGroup, MaterialButton reportBtn, TextView reportHeading, MaterialButton submitButton, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.radioGroup = radioGroup;
    this.reportBtn = reportBtn;
    this.reportHeading = reportHeading;
    this.submitButton = submitButton;
    this.titleText = titleText;
  }

  @NonNull
  public static ReportDoubtDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportDoubtDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, root only provides layout params for the dialog's root view.
    return ViewDataBinding.<ReportDoubtDialogBinding>inflateInternal(inflater, R.layout.report_doubt_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ReportDoubtDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportDoubtDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, which suits a dialog that supplies its own window container.
    return ViewDataBinding.<ReportDoubtDialogBinding>inflateInternal(inflater, R.layout.report_doubt_dialog_fragment, null, false, component);
  }

  public static ReportDoubtDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportDoubtDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete binding, so the view must come from
    // report_doubt_dialog_fragment for the cast to hold.
    return (ReportDoubtDialogBinding) bind(component, view, R.layout.report_doubt_dialog_fragment);
  }
}
