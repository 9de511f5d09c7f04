/*
 * Gives typed access to the ten views of the lesson_item_test layout: four Views, four TextViews,
 * one ProgressBar and one ImageView. It also provides static factories that inflate that layout or
 * bind its existing root. Overloads without a component fetch DataBindingUtil's default component
 * and forward to the variant that takes one, which passes the layout resource to ViewDataBinding.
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

public abstract class TestItemBinding extends ViewDataBinding {
  @NonNull
  public final View x;

  @NonNull
  public final TextView y;

  @NonNull
  public final android.widget.TextView X;

  @NonNull
  public final android.widget.TextView G;

  @NonNull
  public final android.widget.TextView H;

  @NonNull
  public final android.view.View Y;

  @NonNull
  public final android.view.View I;

  @NonNull
  public final android.widget.ProgressBar D;

  @NonNull
  public final android.widget.ImageView F;

  @NonNull
  public final android.view.View E;

  /**
   * Each field is set from the parameter of the same name, so the assignment order does not
   * matter. Callers must still pass the views in parameter order: x, y, X, G, H, Y, I, D, F, E.
   */
  protected TestItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View x, TextView y, android.widget.TextView X, android.widget.TextView G, android.widget.TextView H, android.view.View Y, android.view.View I, android.widget.ProgressBar D, android.widget.ImageView F, android.view.View E) {
    super(_bindingComponent, _root, _localFieldCount);
    this.X = X;
    this.G = G;
    this.H = H;
    this.Y = Y;
    this.I = I;
    this.D = D;
    this.F = F;
    this.E = E;
    this.x = x;
    this.y = y;
  }

  @NonNull
  public static TestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout inflated here is lesson_item_test. When root is null, attachToRoot has nothing to
    // attach to.
    return ViewDataBinding.<TestItemBinding>inflateInternal(inflater, R.layout.lesson_item_test, root, attachToRoot, component);
  }

  @NonNull
  public static TestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The returned root has no parent, so the caller must add getRoot() to a container.
    return ViewDataBinding.<TestItemBinding>inflateInternal(inflater, R.layout.lesson_item_test, null, false, component);
  }

  public static TestItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of lesson_item_test, because the result is cast to this type.
    return (TestItemBinding) bind(component, view, R.layout.lesson_item_test);
  }
}
