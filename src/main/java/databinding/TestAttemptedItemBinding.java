/*
 * Binds the lesson_item_test_attempted layout to typed references for sixteen named views:
 * TextViews, plain Views, an ImageView and a LottieAnimationView. Each field name matches its view
 * id in the layout. The inflate overloads build a new tree, and bind wraps an existing one. All of
 * them hand the layout id to the data-binding runtime, which creates the concrete binding. Every
 * field is final and set exactly once by the constructor, so a field refers to the same view for
 * the binding's whole life.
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
import com.airbnb.lottie.LottieAnimationView;
import com.dornerio.tbapp.R;

public abstract class TestAttemptedItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView j0;

  @NonNull
  public final View k0;

  @NonNull
  public final View l0;

  @NonNull
  public final TextView o0;

  @NonNull
  public final LottieAnimationView y;

  @NonNull
  public final View z;

  @NonNull
  public final android.widget.ImageView F;

  @NonNull
  public final android.widget.TextView C;

  @NonNull
  public final android.view.View D;

  @NonNull
  public final android.widget.TextView H;

  @NonNull
  public final android.view.View K;

  @NonNull
  public final android.view.View E;

  @NonNull
  public final android.view.View X;

  @NonNull
  public final android.widget.TextView G;

  @NonNull
  public final android.widget.TextView A;

  @NonNull
  public final android.widget.TextView I;

  /**
   * The assignments run in a different order from the parameters, but each field gets the
   * parameter with the same name. A caller must pass the views in the parameter order shown, as
   * the subclass does.
   */
  protected TestAttemptedItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView j0, View k0, View l0, TextView o0, LottieAnimationView y, View z, android.widget.ImageView F, android.widget.TextView C, android.view.View D, android.widget.TextView H, android.view.View K, android.view.View E, android.view.View X, android.widget.TextView G, android.widget.TextView A, android.widget.TextView I) {
    // The subclass passes 0 for _localFieldCount, since the layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.F = F;
    this.C = C;
    this.D = D;
    this.H = H;
    this.K = K;
    this.E = E;
    this.X = X;
    this.G = G;
    this.A = A;
    this.I = I;
    this.j0 = j0;
    this.k0 = k0;
    this.l0 = l0;
    this.o0 = o0;
    this.y = y;
    this.z = z;
  }

  @NonNull
  public static TestAttemptedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestAttemptedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, the item is returned without a parent, as list adapters need,
    // and root only supplies layout parameters.
    return ViewDataBinding.<TestAttemptedItemBinding>inflateInternal(inflater, R.layout.lesson_item_test_attempted, root, attachToRoot, component);
  }

  @NonNull
  public static TestAttemptedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestAttemptedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root means no parent layout parameters are applied to the inflated root.
    return ViewDataBinding.<TestAttemptedItemBinding>inflateInternal(inflater, R.layout.lesson_item_test_attempted, null, false, component);
  }

  public static TestAttemptedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestAttemptedItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the runtime matches the view's root tag to
    // lesson_item_test_attempted.
    return (TestAttemptedItemBinding) bind(component, view, R.layout.lesson_item_test_attempted);
  }
}
