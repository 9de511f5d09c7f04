package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

// The saved items' search's empty state (user_library_search_empty_state.xml): the fragment shows it
// and writes the term found nothing for into its text.
public abstract class UserLibrarySearchEmptyStateBinding extends ViewDataBinding {
  @NonNull
  public final TextView text1;

  protected UserLibrarySearchEmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView text1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text1 = text1;
  }
}
