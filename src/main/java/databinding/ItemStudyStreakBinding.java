/*
 * Gives typed access to the item_study_streak layout, whose only exposed child is a ComposeView,
 * either by inflating that layout or by attaching to a view already inflated from it. The class is
 * abstract, so each factory returns a subclass instance that ViewDataBinding's own lookup
 * produces.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemStudyStreakBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  /**
   * Subclasses pass the ComposeView they located in the inflated tree, and the local field count
   * goes straight to ViewDataBinding.
   */
  protected ItemStudyStreakBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static ItemStudyStreakBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both paths inflate
    // the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStudyStreakBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStudyStreakBinding>inflateInternal(inflater, R.layout.item_study_streak, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStudyStreakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStudyStreakBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, which the caller must add to
    // a hierarchy itself.
    return ViewDataBinding.<ItemStudyStreakBinding>inflateInternal(inflater, R.layout.item_study_streak, null, false, component);
  }

  public static ItemStudyStreakBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStudyStreakBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_study_streak, because the layout id
    // picks which binding is built.
    return (ItemStudyStreakBinding) bind(component, view, R.layout.item_study_streak);
  }
}
