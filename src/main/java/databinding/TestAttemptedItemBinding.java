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

  protected TestAttemptedItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView j0, View k0, View l0, TextView o0, LottieAnimationView y, View z) {
    super(_bindingComponent, _root, _localFieldCount);
    this.j0 = j0;
    this.k0 = k0;
    this.l0 = l0;
    this.o0 = o0;
    this.y = y;
    this.z = z;
  }

  @NonNull
  public static TestAttemptedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestAttemptedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<TestAttemptedItemBinding>inflateInternal(inflater, R.layout.lesson_item_test_attempted, root, attachToRoot, component);
  }

  @NonNull
  public static TestAttemptedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestAttemptedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TestAttemptedItemBinding>inflateInternal(inflater, R.layout.lesson_item_test_attempted, null, false, component);
  }

  public static TestAttemptedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestAttemptedItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TestAttemptedItemBinding) bind(component, view, R.layout.lesson_item_test_attempted);
  }
}
