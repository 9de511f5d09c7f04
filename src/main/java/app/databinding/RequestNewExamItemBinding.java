/*
 * Provides a typed binding for the request_new_exam_item layout, with a single field z declared as
 * a plain View. The static inflate and bind methods are the way to obtain an instance, and the
 * subclass RequestNewExamItemBindingImpl supplies the constructor chain. Overloads without a
 * component add DataBindingUtil's default component and delegate to the deprecated overloads.
 * Those pass the layout id to ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class RequestNewExamItemBinding extends ViewDataBinding {
  /**
   * Declared as a plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View z;

  protected RequestNewExamItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View z) {
    super(_bindingComponent, _root, _localFieldCount);
    this.z = z;
  }

  @NonNull
  public static RequestNewExamItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RequestNewExamItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<RequestNewExamItemBinding>inflateInternal(inflater, R.layout.request_new_exam_item, root, attachToRoot, component);
  }

  @NonNull
  public static RequestNewExamItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RequestNewExamItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates standalone, with no parent layout parameters, and leaves the result unattached.
    return ViewDataBinding.<RequestNewExamItemBinding>inflateInternal(inflater, R.layout.request_new_exam_item, null, false, component);
  }

  /**
   * Valid only for a view inflated from request_new_exam_item, because the delegate casts the
   * lookup result to this type.
   */
  public static RequestNewExamItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RequestNewExamItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RequestNewExamItemBinding) bind(component, view, R.layout.request_new_exam_item);
  }
}
