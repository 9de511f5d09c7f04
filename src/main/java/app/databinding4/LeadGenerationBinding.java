/*
 * Declares the views of the lead_generation_fragment layout, plus static factories for it, and
 * leaves construction to a subclass. The views are a close button, a mobile number field, a parent
 * FrameLayout, a submit button and a title. The inflate and bind methods without a component
 * forward to their deprecated overloads with DataBindingUtil.getDefaultComponent(), and those call
 * inflateInternal or ViewDataBinding.bind with R.layout.lead_generation_fragment.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class LeadGenerationBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton closeBtn;

  @NonNull
  public final EditText mobileNumberEt;

  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final MaterialButton submitBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * Each field is final and assigned only here, so a subclass must pass all five views in this
   * parameter order: close button, mobile number field, parent layout, submit button, title.
   */
  protected LeadGenerationBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton closeBtn, EditText mobileNumberEt, FrameLayout parentLayout, MaterialButton submitBtn, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.mobileNumberEt = mobileNumberEt;
    this.parentLayout = parentLayout;
    this.submitBtn = submitBtn;
    this.titleTv = titleTv;
  }

  @NonNull
  public static LeadGenerationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LeadGenerationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LeadGenerationBinding>inflateInternal(inflater, R.layout.lead_generation_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LeadGenerationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LeadGenerationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument inflate with a null parent and attachToRoot false, so the root is
    // returned unattached.
    return ViewDataBinding.<LeadGenerationBinding>inflateInternal(inflater, R.layout.lead_generation_fragment, null, false, component);
  }

  public static LeadGenerationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LeadGenerationBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the binding made for the view is not a LeadGenerationBinding.
    return (LeadGenerationBinding) bind(component, view, R.layout.lead_generation_fragment);
  }
}
