/*
 * Typed holder of the active_pass_user layout's views (the pass text and the student images
 * circle) plus static factories. The inflate overloads inflate R.layout.active_pass_user through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that already shows that
 * layout. The overloads without a component pass DataBindingUtil's default component; the
 * overloads that take one are marked deprecated.
 */
package v50;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.customviews.StudentsImgsCircleView;

public abstract class ActivePassUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView passText;

  @NonNull
  public final StudentsImgsCircleView studentImages;

  /**
   * _localFieldCount sizes the parent's table of observed fields. The views arrive already found
   * by the subclass and stay fixed for the life of the binding.
   */
  protected ActivePassUserBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView passText, StudentsImgsCircleView studentImages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passText = passText;
    this.studentImages = studentImages;
  }

  @NonNull
  public static ActivePassUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivePassUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivePassUserBinding>inflateInternal(inflater, R.layout.active_pass_user, root, attachToRoot, component);
  }

  @NonNull
  public static ActivePassUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivePassUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back unattached and without parent
    // layout params.
    return ViewDataBinding.<ActivePassUserBinding>inflateInternal(inflater, R.layout.active_pass_user, null, false, component);
  }

  public static ActivePassUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivePassUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivePassUserBinding) bind(component, view, R.layout.active_pass_user);
  }
}
