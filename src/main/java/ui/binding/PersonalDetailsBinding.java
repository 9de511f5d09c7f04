/*
 * Typed handle on the signup personal details form: name and email inputs, an error text for each,
 * and a submit button, each held in a public final field set once by the protected constructor.
 * The static inflate methods build the fragment_signup_personal_details layout and return the
 * handle; the bind methods wrap a view tree that already exists. Overloads without a component
 * forward DataBindingUtil's default component to the deprecated overloads that take one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class PersonalDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView emailErrorTv;

  @NonNull
  public final EditText emailIt;

  @NonNull
  public final TextView nameErrorTv;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final com.google.android.material.button.MaterialButton submitBtn;

  /**
   * The order of the assignments below does not matter, since each final field is set exactly once
   * from the parameter of the same name.
   */
  protected PersonalDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView emailErrorTv, EditText emailIt, TextView nameErrorTv, EditText nameEt, com.google.android.material.button.MaterialButton submitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitBtn = submitBtn;
    this.emailErrorTv = emailErrorTv;
    this.emailIt = emailIt;
    this.nameErrorTv = nameErrorTv;
    this.nameEt = nameEt;
  }

  @NonNull
  public static PersonalDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PersonalDetailsBinding>inflateInternal(inflater, R.layout.fragment_signup_personal_details, root, attachToRoot, component);
  }

  @NonNull
  public static PersonalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the returned root is detached, and the caller has to add it to a hierarchy.
    return ViewDataBinding.<PersonalDetailsBinding>inflateInternal(inflater, R.layout.fragment_signup_personal_details, null, false, component);
  }

  public static PersonalDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (PersonalDetailsBinding) bind(component, view, R.layout.fragment_signup_personal_details);
  }
}
