package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

// The previous-year paper search's empty state (pyp_search_empty_state.xml): the fragment shows and
// hides its title and subtitle.
public abstract class PypSearchEmptyStateBinding extends ViewDataBinding {
  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  protected PypSearchEmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitle = subtitle;
    this.title = title;
  }
}
