/*
 * Pairs a RecyclerView with a YouTubePlayerView from one layout. The protected constructor
 * initializes the base with the root and field count, then keeps both views in final fields.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;

public abstract class YouTubePlayerBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;
  public final YouTubePlayerView youtubePlayer;

  protected YouTubePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, YouTubePlayerView youtubePlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.youtubePlayer = youtubePlayer;
  }
}
