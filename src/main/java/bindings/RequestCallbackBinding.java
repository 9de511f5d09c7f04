/*
 * Exposes the seven views of fragment_request_callback, including two MaterialButtons, a btnNo
 * typed only as View, a TextView for the mobile number and an icon ImageView. The static inflate
 * and bind methods send the layout id to ViewDataBinding. That call builds the concrete binding
 * and passes the views to the protected constructor in parameter order. Overloads without a
 * component supply DataBindingUtil.getDefaultComponent().
 */
package bindings;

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
import com.google.android.material.button.MaterialButton;

public abstract class RequestCallbackBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View methods such as click listeners and visibility are available
   * without a cast.
   */
  @NonNull
  public final View btnNo;

  @NonNull
  public final MaterialButton closeBottomButton;

  @NonNull
  public final TextView etMobileNumber;

  @NonNull
  public final TextView mainHeader;

  @NonNull
  public final MaterialButton requestACallButton;

  @NonNull
  public final TextView requestCallbackText;

  @NonNull
  public final ImageView selectIconIv;

  /**
   * The subclass must pass the views in this exact order, because same-typed arguments such as the
   * two MaterialButtons or the TextViews could be swapped without a compile error.
   */
  protected RequestCallbackBinding(Object _bindingComponent, View _root, int _localFieldCount, View btnNo, MaterialButton closeBottomButton, TextView etMobileNumber, TextView mainHeader, MaterialButton requestACallButton, TextView requestCallbackText, ImageView selectIconIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNo = btnNo;
    this.closeBottomButton = closeBottomButton;
    this.etMobileNumber = etMobileNumber;
    this.mainHeader = mainHeader;
    this.requestACallButton = requestACallButton;
    this.requestCallbackText = requestCallbackText;
    this.selectIconIv = selectIconIv;
  }

  @NonNull
  public static RequestCallbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RequestCallbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root and the binding for the inflated
    // layout is still returned.
    return ViewDataBinding.<RequestCallbackBinding>inflateInternal(inflater, R.layout.fragment_request_callback, root, attachToRoot, component);
  }

  @NonNull
  public static RequestCallbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RequestCallbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RequestCallbackBinding>inflateInternal(inflater, R.layout.fragment_request_callback, null, false, component);
  }

  public static RequestCallbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RequestCallbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (RequestCallbackBinding) bind(component, view, R.layout.fragment_request_callback);
  }
}
