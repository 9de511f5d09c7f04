package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ToolbarTestInstructionBinding extends ViewDataBinding {
  protected ToolbarTestInstructionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ToolbarTestInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarTestInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ToolbarTestInstructionBinding>inflateInternal(inflater, R.layout.toolbar_test_instruction, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarTestInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarTestInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ToolbarTestInstructionBinding>inflateInternal(inflater, R.layout.toolbar_test_instruction, null, false, component);
  }

  public static ToolbarTestInstructionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarTestInstructionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolbarTestInstructionBinding) bind(component, view, R.layout.toolbar_test_instruction);
  }
}
