package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds six views of a prompt card as public final fields: a close icon, an inner
 * ConstraintLayout, the card root, a prompt TextView, a RecyclerView and a divider View. A
 * subclass sets them once through the constructor, and getPromptRoot returns the root under a
 * second name.
 */
public abstract class PromptCardBinding extends ViewDataBinding {

    protected PromptCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView closeIv, ConstraintLayout constraintLayout, ConstraintLayout cardRoot,
            TextView promptTv, RecyclerView recyclerView, View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIv = closeIv;
        this.constraintLayout = constraintLayout;
        this.cardRoot = cardRoot;
        this.promptTv = promptTv;
        this.recyclerView = recyclerView;
        this.dividerView = dividerView;
    }

    public final ImageView closeIv;
    public final ConstraintLayout constraintLayout;
    public final ConstraintLayout cardRoot;
    public final TextView promptTv;
    public final RecyclerView recyclerView;
    public final View dividerView;

  /**
   * Returns the same object as the cardRoot field. No lookup takes place, and the result is
   * whatever the constructor received.
   */
  public androidx.constraintlayout.widget.ConstraintLayout getPromptRoot() {
    return cardRoot;
  }
}
