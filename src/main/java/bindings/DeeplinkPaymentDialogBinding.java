/*
 * Gives typed access to the fragment_saved_notes_list layout, whose fields are three nested
 * binding objects, a RecyclerView and four other views or bindings named by single letters.
 * Instances come from the static inflate and bind methods, which resolve the layout through
 * ViewDataBinding and cast to this abstract type. A subclass supplies all eight parts to the
 * protected constructor. The overloads without a component forward to the deprecated ones with
 * DataBindingUtil.getDefaultComponent().
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import app.databinding5.RemovedItemSnackbarBinding;

public abstract class DeeplinkPaymentDialogBinding extends ViewDataBinding {
  @NonNull
  public final SavedNotesEmptyStateBinding x;

  @NonNull
  public final SavedNotesServerErrorBinding y;

  @NonNull
  public final RemovedItemSnackbarBinding D;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView F;

  @NonNull
  public final SavedNotesNoNetworkBinding A;

  @NonNull
  public final android.view.View E;

  @NonNull
  public final android.view.View C;

  @NonNull
  public final android.view.View B;

  /**
   * Each field takes the parameter of the same name. The assignments run in a different order from
   * the parameter list, but each final field is assigned once from its own parameter.
   */
  protected DeeplinkPaymentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, SavedNotesEmptyStateBinding x, SavedNotesServerErrorBinding y, RemovedItemSnackbarBinding D, androidx.recyclerview.widget.RecyclerView F, SavedNotesNoNetworkBinding A, android.view.View E, android.view.View C, android.view.View B) {
    super(_bindingComponent, _root, _localFieldCount);
    this.D = D;
    this.F = F;
    this.A = A;
    this.E = E;
    this.C = C;
    this.B = B;
    this.x = x;
    this.y = y;
  }

  @NonNull
  public static DeeplinkPaymentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so only the deprecated overload calls inflateInternal
    // for this signature.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeeplinkPaymentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Every inflate and bind path in this class uses R.layout.fragment_saved_notes_list.
    return ViewDataBinding.<DeeplinkPaymentDialogBinding>inflateInternal(inflater, R.layout.fragment_saved_notes_list, root, attachToRoot, component);
  }

  @NonNull
  public static DeeplinkPaymentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeeplinkPaymentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller places the returned root itself.
    return ViewDataBinding.<DeeplinkPaymentDialogBinding>inflateInternal(inflater, R.layout.fragment_saved_notes_list, null, false, component);
  }

  public static DeeplinkPaymentDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeeplinkPaymentDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast to this type to reach its
    // eight fields.
    return (DeeplinkPaymentDialogBinding) bind(component, view, R.layout.fragment_saved_notes_list);
  }
}
