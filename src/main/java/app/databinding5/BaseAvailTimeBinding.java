/*
 * Abstract binding type for R.layout.layout_enrollment_over that exposes one TextView,
 * availTimeTv. The static inflate methods create the view tree, and the bind methods attach to an
 * existing one. Each goes through the library with the default component or a given one and
 * returns this type. The text view is final and non-null, set once by the subclass through the
 * constructor.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class BaseAvailTimeBinding extends ViewDataBinding {
  @NonNull
  public final TextView availTimeTv;

  /**
   * The subclass passes the TextView it found in the inflated layout, and the field holds it for
   * the life of the binding.
   */
  protected BaseAvailTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView availTimeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availTimeTv = availTimeTv;
  }

  @NonNull
  public static BaseAvailTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseAvailTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the view is added to root at once; the binding is returned either
    // way.
    return ViewDataBinding.<BaseAvailTimeBinding>inflateInternal(inflater, R.layout.layout_enrollment_over, root, attachToRoot, component);
  }

  @NonNull
  public static BaseAvailTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseAvailTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BaseAvailTimeBinding>inflateInternal(inflater, R.layout.layout_enrollment_over, null, false, component);
  }

  public static BaseAvailTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseAvailTimeBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseAvailTimeBinding) bind(component, view, R.layout.layout_enrollment_over);
  }
}
