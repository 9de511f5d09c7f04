/*
 * Abstract binding that keeps references to a paged RecyclerView, a ProgressBar and a loading
 * TextView. A subclass constructor supplies them in that order and they are stored unchanged. The
 * class defines no behaviour to show or hide them.
 */
package app.databinding3;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PagedListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView pagedList;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView loadingText;

  protected PagedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView pagedList, ProgressBar loadingBar, TextView loadingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pagedList = pagedList;
    this.loadingBar = loadingBar;
    this.loadingText = loadingText;
  }
}
