/*
 * Typed view handles for the fragment_test_series_leaderboard layout. It has two lists, one for
 * stages and one for leaderboard rows, plus loading and empty-leaderboard frames, a marks header,
 * and the user's own rank block (a container with image, name, marks and rank). The inflate and
 * bind overloads that take no component pass DataBindingUtil's default component to the deprecated
 * overloads. Those overloads call ViewDataBinding.inflateInternal or bind with this layout id, and
 * the runtime supplies the concrete binding they return. The binding sets no data itself, so the
 * screen using it fills and shows or hides these views directly.
 */
package testseries.result;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class ResultBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout emptyLeaderboardLayout;

  @NonNull
  public final RecyclerView leaderboardRv;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final TextView marksHeaderTv;

  @NonNull
  public final RecyclerView stagesRv;

  @NonNull
  public final ImageView userImageIv;

  @NonNull
  public final TextView userMarksTv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final FrameLayout userRankContainer;

  @NonNull
  public final TextView userRankTv;

  /**
   * The concrete subclass passes the ten views already found in the inflated root, in the same
   * order as the fields.
   */
  protected ResultBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout emptyLeaderboardLayout, RecyclerView leaderboardRv, FrameLayout loadingLayout, TextView marksHeaderTv, RecyclerView stagesRv, ImageView userImageIv, TextView userMarksTv, TextView userNameTv, FrameLayout userRankContainer, TextView userRankTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLeaderboardLayout = emptyLeaderboardLayout;
    this.leaderboardRv = leaderboardRv;
    this.loadingLayout = loadingLayout;
    this.marksHeaderTv = marksHeaderTv;
    this.stagesRv = stagesRv;
    this.userImageIv = userImageIv;
    this.userMarksTv = userMarksTv;
    this.userNameTv = userNameTv;
    this.userRankContainer = userRankContainer;
    this.userRankTv = userRankTv;
  }

  @NonNull
  public static ResultBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root still provides layout params without the view being added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResultBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Every inflate path uses this layout id, so all of them return the same binding type.
    return ViewDataBinding.<ResultBaseBinding>inflateInternal(inflater, R.layout.fragment_test_series_leaderboard, root, attachToRoot, component);
  }

  @NonNull
  public static ResultBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResultBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view gets no layout params from a container.
    return ViewDataBinding.<ResultBaseBinding>inflateInternal(inflater, R.layout.fragment_test_series_leaderboard, null, false, component);
  }

  public static ResultBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResultBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, because the lookup is keyed by this layout id and
    // then cast.
    return (ResultBaseBinding) bind(component, view, R.layout.fragment_test_series_leaderboard);
  }
}
