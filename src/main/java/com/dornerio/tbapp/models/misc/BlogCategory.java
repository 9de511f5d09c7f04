package com.dornerio.tbapp.models.misc;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A category of the blog, with its sub-categories and the filter state the saved articles screen keeps on it. */
@Keep
public class BlogCategory {
    @SerializedName("id") public String id;
    @SerializedName("name") public String name;
    @SerializedName("parent") public String parent;
    public List<BlogCategory> children;
    public boolean isChecked;
    public boolean isExpanded;

    public BlogCategory() {
    }

    /**
     * Builds the category tree from the server's map of categories by id: a category whose parent is
     * in the map becomes one of its children, the others are roots, in the map's order.
     */
    public static List<BlogCategory> createTreeFromMap(Map<String, BlogCategory> categories) {
        List<BlogCategory> roots = new ArrayList<>();
        if (categories == null) return roots;
        Map<String, BlogCategory> byId = new LinkedHashMap<>();
        for (Map.Entry<String, BlogCategory> entry : categories.entrySet()) {
            BlogCategory category = entry.getValue();
            if (category == null) continue;
            if (category.id == null) category.id = entry.getKey();
            category.children = null;
            byId.put(category.id, category);
        }
        for (BlogCategory category : byId.values()) {
            BlogCategory parentCategory = category.parent == null ? null : byId.get(category.parent);
            if (parentCategory == null || parentCategory == category) {
                roots.add(category);
            } else {
                if (parentCategory.children == null) parentCategory.children = new ArrayList<>();
                parentCategory.children.add(category);
            }
        }
        return roots;
    }
}
