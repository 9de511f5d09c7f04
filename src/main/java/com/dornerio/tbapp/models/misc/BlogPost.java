package com.dornerio.tbapp.models.misc;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/** An article of the blog, as listed and as kept in the vault; two posts are equal when their ids are. */
@Keep
public class BlogPost implements Cloneable {
    @SerializedName("id") public String id;
    @SerializedName("title") public String title;
    @SerializedName("slug") public String slug;
    @SerializedName("content") public String content;
    @SerializedName("ttid") public String ttid;
    @SerializedName("categoryId") public String categoryId;
    @SerializedName("date") public long date;
    @SerializedName("saved_time") public Double saved_time;
    @SerializedName("word_count") public int word_count;
    @SerializedName("blogTerm") public BlogTerm blogTerm;
    @SerializedName("saved") public boolean saved;
    @SerializedName("synced") public boolean synced;
    public String completeContent;
    public String categoryName;
    public boolean seen;
    /** 1 while the post still has to be uploaded, -1 while its delete is pending, else 0. */
    public int operation;
    public String searchId;
    public String searchPage;
    public int index;
    public boolean isLastItem;

    public BlogPost() {
    }

    /** The post's category id, else the id of its first blog category. */
    public String getCategoryId() {
        if (categoryId != null) return categoryId;
        if (blogTerm == null || blogTerm.getCategory() == null || blogTerm.getCategory().isEmpty()) return null;
        Integer termId = blogTerm.getCategory().get(0).getTermId();
        return termId == null ? null : String.valueOf(termId);
    }

    /** A field-by-field copy, so the copy can be changed without touching this post. */
    @Override
    public BlogPost clone() {
        try {
            return (BlogPost) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BlogPost)) return false;
        String otherId = ((BlogPost) other).id;
        return id != null ? id.equals(otherId) : otherId == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
