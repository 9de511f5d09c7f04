/*
 * Abstract binding for course_selling_dialog_doubt that exposes its two MaterialButtons as public
 * fields. Every inflate overload and both bind overloads pass that same layout id to
 * ViewDataBinding, which returns a subclass whose callButton and requestButton were set through
 * the protected constructor.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class VelviRaDoubtBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton callButton;

  @NonNull
  public final MaterialButton requestButton;

  protected VelviRaDoubtBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton callButton, MaterialButton requestButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callButton = callButton;
    this.requestButton = requestButton;
  }

  @NonNull
  public static VelviRaDoubtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VelviRaDoubtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<VelviRaDoubtBinding>inflateInternal(inflater, R.layout.course_selling_dialog_doubt, root, attachToRoot, component);
  }

  @NonNull
  public static VelviRaDoubtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VelviRaDoubtBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VelviRaDoubtBinding>inflateInternal(inflater, R.layout.course_selling_dialog_doubt, null, false, component);
  }

  /**
   * The view must be the root of course_selling_dialog_doubt, since that layout id picks the
   * binding built for it.
   */
  public static VelviRaDoubtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VelviRaDoubtBinding bind(@NonNull View view, @Nullable Object component) {
    return (VelviRaDoubtBinding) bind(component, view, R.layout.course_selling_dialog_doubt);
  }
}
