/*
 * Abstract binding for the profile_card_with_edit_text layout, exposing a MaterialButton, two
 * TextViews, a TextInputLayout and an EditText as public final fields. Callers reach it through
 * inflate or bind. ViewDataBinding picks the concrete subclass, which locates each view by id and
 * hands them to this constructor in parameter order.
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
import com.google.android.material.button.MaterialButton;

public abstract class ProfileCardWithEditTextBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton addBtn;

  @NonNull
  public final TextView addPercentTv;

  /**
   * Held separately from editBoxTv. TextInputLayout methods such as setError act on this field,
   * while the typed text is read from the EditText.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout editBoxLayout;

  @NonNull
  public final android.widget.EditText editBoxTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Five views in fixed order: addBtn, addPercentTv, editBoxLayout, editBoxTv, titleTv. The
   * subclass must pass them in exactly this order.
   */
  protected ProfileCardWithEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton addBtn, TextView addPercentTv, com.google.android.material.textfield.TextInputLayout editBoxLayout, android.widget.EditText editBoxTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.addPercentTv = addPercentTv;
    this.editBoxLayout = editBoxLayout;
    this.editBoxTv = editBoxTv;
    this.titleTv = titleTv;
  }

  /**
   * Default-component overload of the deprecated four-argument form.
   */
  @NonNull
  public static ProfileCardWithEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileCardWithEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ProfileCardWithEditTextBinding>inflateInternal(inflater, R.layout.profile_card_with_edit_text, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileCardWithEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the layout's root-level layout attributes are ignored until the
   * view joins a container.
   */
  @NonNull
  @Deprecated
  public static ProfileCardWithEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ProfileCardWithEditTextBinding>inflateInternal(inflater, R.layout.profile_card_with_edit_text, null, false, component);
  }

  /**
   * Attaches to an existing tree by this layout's id instead of inflating a new one.
   */
  public static ProfileCardWithEditTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileCardWithEditTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProfileCardWithEditTextBinding) bind(component, view, R.layout.profile_card_with_edit_text);
  }
}
