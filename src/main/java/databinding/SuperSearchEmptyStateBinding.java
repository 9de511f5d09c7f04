package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

// The goal search's empty state (super_search_empty_state.xml): the fragment shows it and wires its
// back button.
public abstract class SuperSearchEmptyStateBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton goBackButton;

  protected SuperSearchEmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton goBackButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goBackButton = goBackButton;
  }
}
