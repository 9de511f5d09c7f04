/*
 * View binding (no data binding) for layout_watch_logs. inflate inflates the layout and passes its
 * root to bind, which looks up each required child by ID. bind either builds the binding or
 * throws, naming the first ID not found. The root must be a LinearLayout, and it is also exposed
 * as chartContainer.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dornerio.tbapp.R;

/** View binding of layout_watch_logs (a plain layout, included by item_total_study_hours). */
public final class LayoutWatchLogsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView axisLabel1;

  @NonNull
  public final TextView axisLabel2;

  @NonNull
  public final TextView axisLabel3;

  @NonNull
  public final TextView axisLabel4;

  @NonNull
  public final TextView axisLabel5;

  @NonNull
  public final LinearLayout chartContainer;

  @NonNull
  public final RecyclerView watchLogsRv;

  private LayoutWatchLogsBinding(@NonNull LinearLayout rootView, @NonNull TextView axisLabel1,
      @NonNull TextView axisLabel2, @NonNull TextView axisLabel3, @NonNull TextView axisLabel4,
      @NonNull TextView axisLabel5, @NonNull LinearLayout chartContainer,
      @NonNull RecyclerView watchLogsRv) {
    this.rootView = rootView;
    this.axisLabel1 = axisLabel1;
    this.axisLabel2 = axisLabel2;
    this.axisLabel3 = axisLabel3;
    this.axisLabel4 = axisLabel4;
    this.axisLabel5 = axisLabel5;
    this.chartContainer = chartContainer;
    this.watchLogsRv = watchLogsRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWatchLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWatchLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that parent only supplies layout params, then adds the
    // view itself. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_watch_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWatchLogsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this labeled block with id still set to the ID
    // just tried. Only a complete run reaches the return inside it.
    missingId: {
      id = R.id.axis_label_1;
      // findChildViewById searches the root's descendants, so a match on the root itself is not
      // returned.
      TextView axisLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (axisLabel1 == null) {
        break missingId;
      }
      id = R.id.axis_label_2;
      TextView axisLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (axisLabel2 == null) {
        break missingId;
      }
      id = R.id.axis_label_3;
      TextView axisLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (axisLabel3 == null) {
        break missingId;
      }
      id = R.id.axis_label_4;
      TextView axisLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (axisLabel4 == null) {
        break missingId;
      }
      id = R.id.axis_label_5;
      TextView axisLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (axisLabel5 == null) {
        break missingId;
      }
      // chartContainer is not looked up by ID; it is the root itself, so both fields refer to the
      // same LinearLayout.
      LinearLayout chartContainer = (LinearLayout) rootView;
      id = R.id.watch_logs_rv;
      RecyclerView watchLogsRv = ViewBindings.findChildViewById(rootView, id);
      if (watchLogsRv == null) {
        break missingId;
      }
      return new LayoutWatchLogsBinding((LinearLayout) rootView, axisLabel1, axisLabel2,
          axisLabel3, axisLabel4, axisLabel5, chartContainer, watchLogsRv);
    }
    // For example, if axis_label_1 and axis_label_2 exist but axis_label_3 does not, id holds
    // R.id.axis_label_3 and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
