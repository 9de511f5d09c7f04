/*
 * Abstract binding holding two RecyclerViews and two TextViews of one layout. A subclass finds
 * them and passes them to the protected constructor, which stores them after giving the first
 * three arguments to ViewDataBinding.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmptyMsg;

  @NonNull
  public final RecyclerView verticalRecyclerView;

  @NonNull
  public final TextView vtsCountMessage;

  /**
   * recyclerView and verticalRecyclerView share a type, as do the two TextViews, so swapped
   * arguments compile but bind the wrong views.
   */
  protected FragmentRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvEmptyMsg, RecyclerView verticalRecyclerView,
      TextView vtsCountMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvEmptyMsg = tvEmptyMsg;
    this.verticalRecyclerView = verticalRecyclerView;
    this.vtsCountMessage = vtsCountMessage;
  }
}
