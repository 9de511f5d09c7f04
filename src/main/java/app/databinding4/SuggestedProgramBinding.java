package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SuggestedProgramBinding extends ViewDataBinding {
  protected SuggestedProgramBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SuggestedProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuggestedProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SuggestedProgramBinding>inflateInternal(inflater, R.layout.item_suggested_program, root, attachToRoot, component);
  }

  @NonNull
  public static SuggestedProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuggestedProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SuggestedProgramBinding>inflateInternal(inflater, R.layout.item_suggested_program, null, false, component);
  }

  public static SuggestedProgramBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuggestedProgramBinding bind(@NonNull View view, @Nullable Object component) {
    return (SuggestedProgramBinding) bind(component, view, R.layout.item_suggested_program);
  }
}
