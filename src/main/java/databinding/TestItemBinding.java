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

  protected TestItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View x, TextView y) {
    super(_bindingComponent, _root, _localFieldCount);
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
    return ViewDataBinding.<TestItemBinding>inflateInternal(inflater, R.layout.lesson_item_test, root, attachToRoot, component);
  }

  @NonNull
  public static TestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TestItemBinding>inflateInternal(inflater, R.layout.lesson_item_test, null, false, component);
  }

  public static TestItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TestItemBinding) bind(component, view, R.layout.lesson_item_test);
  }
}
