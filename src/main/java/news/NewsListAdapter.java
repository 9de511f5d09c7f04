/*
 * Keeps its own copy of the news articles. The list is filled from an array when the adapter is
 * built, grows a page at a time through addData and empties through clearData. Each row is
 * inflated from the news item layout and shows the title and a formatted date. A tap passes the
 * row's post to the NewsListView given at construction.
 */
package news;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.misc.BlogPost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The current-affairs news list: each article's title and publishing date. A tap on a row
 * reaches the list view's openBlogPost.
 */
public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.PostViewHolder> {
    private final Context context;
    private final NewsListView listView;
    private final List<BlogPost> posts = new ArrayList<>();

    public NewsListAdapter(Context context, NewsListView listView, BlogPost[] posts) {
        this.context = context;
        this.listView = listView;
        // A null array leaves the list empty, so building the adapter before any data arrives is
        // allowed.
        if (posts != null) this.posts.addAll(Arrays.asList(posts));
    }

    public void clearData() {
        posts.clear();
        notifyDataSetChanged();
    }

    public void addData(BlogPost[] newPosts) {
        // A null or empty page returns early, so no empty range insert is announced.
        if (newPosts == null || newPosts.length == 0) return;
        // New rows start at the old size. With 10 posts and a page of 10, only rows 10 to 19 are
        // inserted and bound.
        int start = posts.size();
        posts.addAll(Arrays.asList(newPosts));
        notifyItemRangeInserted(start, newPosts.length);
    }

    @NonNull
    @Override
    public PostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.p4b_news_item, parent, false);
        return new PostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PostViewHolder holder, int position) {
        // The post is captured as final so each row's click listener reports that row's own post,
        // not the one at a later position.
        final BlogPost post = posts.get(position);
        // The date below is left blank when the post's timestamp is zero or negative.
        holder.title.setText(post.title);
        // The blog sends its dates in seconds.
        holder.date.setText(post.date > 0
                ? DateUtils.formatDateTime(context, post.date * 1000L, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR)
                : "");
        holder.itemView.setOnClickListener(v -> listView.openBlogPost(post));
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    static class PostViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView date;

        PostViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.p4b_news_title);
            date = itemView.findViewById(R.id.p4b_news_date);
        }
    }
}
