/*
 * Typed view handle for item_test_series_analysis_stages_chips_layout, whose only named view is
 * the stages RecyclerView. The inflate and bind overloads that take no component pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads call
 * ViewDataBinding.inflateInternal or bind with this layout id, and the runtime supplies the
 * concrete binding they return.
 */
package testseries.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class StagesChipsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView stagesRecyclerView;

  /**
   * The subclass passes in the RecyclerView it found in the inflated root. The caller sets the
   * list's adapter and layout manager, because this class sets neither.
   */
  protected StagesChipsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView stagesRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stagesRecyclerView = stagesRecyclerView;
  }

  @NonNull
  public static StagesChipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only provides layout params and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StagesChipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<StagesChipsBinding>inflateInternal(inflater, R.layout.item_test_series_analysis_stages_chips_layout, root, attachToRoot, component);
  }

  @NonNull
  public static StagesChipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StagesChipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the root view gets no layout params from a container.
    return ViewDataBinding.<StagesChipsBinding>inflateInternal(inflater, R.layout.item_test_series_analysis_stages_chips_layout, null, false, component);
  }

  public static StagesChipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StagesChipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root, because the lookup uses this layout id before the cast.
    return (StagesChipsBinding) bind(component, view, R.layout.item_test_series_analysis_stages_chips_layout);
  }
}
