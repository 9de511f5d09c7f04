package news;

import com.dornerio.tbapp.models.misc.BlogPost;

/** What a tap on a row of the news list reports. */
public interface NewsListView {
    void openBlogPost(BlogPost post);
}
