package coursedatabinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class CurrentDoubtClassBinding extends ViewDataBinding {
  protected CurrentDoubtClassBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CurrentDoubtClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurrentDoubtClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CurrentDoubtClassBinding>inflateInternal(inflater, R.layout.purchased_course_currently_active_dobt_class, root, attachToRoot, component);
  }

  @NonNull
  public static CurrentDoubtClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurrentDoubtClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CurrentDoubtClassBinding>inflateInternal(inflater, R.layout.purchased_course_currently_active_dobt_class, null, false, component);
  }

  public static CurrentDoubtClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CurrentDoubtClassBinding bind(@NonNull View view, @Nullable Object component) {
    return (CurrentDoubtClassBinding) bind(component, view, R.layout.purchased_course_currently_active_dobt_class);
  }
}
