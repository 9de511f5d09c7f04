/*
 * Binding for the item_leaderboard_first_item layout. It exposes four views: marks, name, rank and
 * the user's image. The inflate overloads all inflate that layout through ViewDataBinding, using
 * DataBindingUtil's default component unless one is given. bind wraps a view already inflated from
 * the layout. Callers read and set the views through the public fields.
 */
package leaderboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemLeaderboardFirstItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView marksTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView rankTv;

  @NonNull
  public final ImageView userImageIv;

  /**
   * Each view is handed in by the subclass, from the slots its root was mapped into.
   */
  protected ItemLeaderboardFirstItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView marksTv, TextView nameTv, TextView rankTv, ImageView userImageIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.marksTv = marksTv;
    this.nameTv = nameTv;
    this.rankTv = rankTv;
    this.userImageIv = userImageIv;
  }

  @NonNull
  public static ItemLeaderboardFirstItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Whether the row joins root follows attachToRoot, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLeaderboardFirstItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLeaderboardFirstItemBinding>inflateInternal(inflater, R.layout.item_leaderboard_first_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLeaderboardFirstItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLeaderboardFirstItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent and not attached, so the caller adds the root view itself.
    return ViewDataBinding.<ItemLeaderboardFirstItemBinding>inflateInternal(inflater, R.layout.item_leaderboard_first_item, null, false, component);
  }

  public static ItemLeaderboardFirstItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLeaderboardFirstItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_leaderboard_first_item, because the layout id tells
    // DataBindingUtil which binding to create.
    return (ItemLeaderboardFirstItemBinding) bind(component, view, R.layout.item_leaderboard_first_item);
  }
}
