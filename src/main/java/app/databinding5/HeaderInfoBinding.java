/*
 * Gives the header_info layout's five duration TextViews and watch logs RecyclerView as final
 * fields. Static factories inflate that layout or bind an already inflated view of it. The
 * overloads without a component add DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those call inflateInternal or bind with R.layout.header_info, and the
 * concrete subclass fills the fields through the protected constructor.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class HeaderInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView fifthDurationText;

  @NonNull
  public final TextView firstDurationText;

  @NonNull
  public final TextView fourthDurationText;

  @NonNull
  public final TextView secondDurationText;

  @NonNull
  public final TextView thirdDurationText;

  @NonNull
  public final RecyclerView watchLogsRecyclerView;

  /**
   * Parameters follow alphabetical field order (fifth, first, fourth, second, third, then
   * watchLogsRecyclerView), not the order of the views in the layout. A caller must pass each view
   * in the matching position, because all five duration fields share the TextView type and a swap
   * would not fail to compile.
   */
  protected HeaderInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView fifthDurationText,
      TextView firstDurationText, TextView fourthDurationText, TextView secondDurationText, TextView thirdDurationText,
      RecyclerView watchLogsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fifthDurationText = fifthDurationText;
    this.firstDurationText = firstDurationText;
    this.fourthDurationText = fourthDurationText;
    this.secondDurationText = secondDurationText;
    this.thirdDurationText = thirdDurationText;
    this.watchLogsRecyclerView = watchLogsRecyclerView;
  }

  @NonNull
  public static HeaderInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderInfoBinding>inflateInternal(inflater, R.layout.header_info, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the header is returned detached and without a
    // parent's layout params.
    return ViewDataBinding.<HeaderInfoBinding>inflateInternal(inflater, R.layout.header_info, null, false, component);
  }

  public static HeaderInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs view to be the root of an inflated header_info layout.
    return (HeaderInfoBinding) bind(component, view, R.layout.header_info);
  }
}
