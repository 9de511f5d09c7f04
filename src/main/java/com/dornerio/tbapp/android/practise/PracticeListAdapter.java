/*
 * Flattens header rows and subject sections into one items list that backs a RecyclerView.
 * buildItems puts headerItems first unless searching, then for each PracticeSection a section row
 * followed by the chapters its chapterIds resolve to in chaptersById. filter instead fills items
 * with only the matching chapters. Section rows are bold TextViews made in code, other rows use
 * PracticeChapterViewHolder, and the view type is the ItemType2 ordinal. setItems and filter
 * rebuild items and call notifyDataSetChanged; setSearching only sets the flag.
 */
package com.dornerio.tbapp.android.practise;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.models.misc.Chapter;
import com.dornerio.tbapp.models.misc.PracticeSection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * The practice chapter list: first the header rows given to setItems (recent chapters under their
 * own header, then the "subjects" header), then each subject (PracticeSection) as a section row
 * followed by its chapters. The selected subject, if any, is scrolled to. While searching, only
 * the chapters whose name contains the query are listed. Chapter rows carry a ChapterTag and go to
 * the chapter click listener.
 */
public class PracticeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Ordinals serve as view types: SECTION_ITEM gets a TextView, the other two share the chapter
     * row layout.
     */
    public enum ItemType2 {
        SECTION_ITEM,
        RECENT_ITEM,
        CHAPTER_ITEM
    }

    /** What a chapter row hands to the click listener. */
    public static class ChapterTag {
        /**
         * Set as the tag of the row's root view, so the click listener can read which chapter was
         * tapped.
         */
        public final Chapter chapter;
        /**
         * True only for rows of type RECENT_ITEM.
         */
        public final boolean isRecent;

        public ChapterTag(Chapter chapter, boolean isRecent) {
            this.chapter = chapter;
            this.isRecent = isRecent;
        }
    }

    /** One row: a section title, or a chapter (recent or of a subject). */
    public class ListItem {
        final String title;
        final Chapter chapter;
        final ItemType2 type;

        public ListItem(String title, ItemType2 type) {
            this.title = title;
            this.chapter = null;
            this.type = type;
        }

        public ListItem(Chapter chapter, ItemType2 type) {
            // A null chapter gives a null title.
            this.title = chapter == null ? null : chapter.chapterName;
            this.chapter = chapter;
            this.type = type;
        }
    }

    private final Context context;
    /**
     * Held by reference, so the caller's later changes show at the next rebuild.
     */
    private final ArrayList<PracticeSection> sections;
    private final HashMap<String, Chapter> chaptersById;
    private final RecyclerView recyclerView;
    private final View.OnClickListener chapterClickListener;
    /**
     * Matched against section titles by exact equality.
     */
    private final String selectedSubject;

    /**
     * Filled only by setItems, which copies the caller's rows.
     */
    private final ArrayList<ListItem> headerItems = new ArrayList<>();
    private final ArrayList<ListItem> items = new ArrayList<>();
    private boolean searching = false;

    public PracticeListAdapter(Context context, ArrayList<PracticeSection> sections,
                               HashMap<String, Chapter> chaptersById, RecyclerView recyclerView,
                               View.OnClickListener chapterClickListener, String selectedSubject) {
        this.context = context;
        this.sections = sections;
        this.chaptersById = chaptersById;
        this.recyclerView = recyclerView;
        this.chapterClickListener = chapterClickListener;
        this.selectedSubject = selectedSubject;
        // Headers are still empty here, so the first list is the sections alone; no notify is
        // needed before the adapter is attached.
        buildItems();
    }

    /**
     * Sets the header rows shown above the subjects: recentCount recent chapters among them, and
     * headerCount section titles.
     */
    public void setItems(ArrayList<ListItem> headerItems, int recentCount, int headerCount) {
        this.headerItems.clear();
        this.headerItems.addAll(headerItems);
        // New header rows end any search, so headers appear again.
        searching = false;
        buildItems();
        notifyDataSetChanged();
        // Runs after the rebuild so positions match the new list.
        scrollToSelectedSubject();
    }

    public void setSearching(boolean searching) {
        this.searching = searching;
    }

    /** Lists the chapters whose name contains the query; an empty query lists everything. */
    public void filter(String query) {
        if (TextUtils.isEmpty(query)) {
            searching = false;
            buildItems();
            notifyDataSetChanged();
            return;
        }
        // Matches ignore case and the surrounding spaces: " alg " finds "Linear Algebra". A query
        // of spaces only passes the empty check, trims to "", and then matches every chapter.
        String lowerQuery = query.trim().toLowerCase(Locale.getDefault());
        items.clear();
        for (PracticeSection section : sections) {
            for (String chapterId : section.chapterIds) {
                Chapter chapter = chaptersById.get(chapterId);
                if (chapter != null && chapter.chapterName != null
                        && chapter.chapterName.toLowerCase(Locale.getDefault()).contains(lowerQuery)) {
                    // Matches are listed flat, without section or header rows; a chapter listed
                    // under two sections appears twice.
                    items.add(new ListItem(chapter, ItemType2.CHAPTER_ITEM));
                }
            }
        }
        notifyDataSetChanged();
    }

    private void buildItems() {
        items.clear();
        if (!searching) {
            items.addAll(headerItems);
        }
        for (PracticeSection section : sections) {
            items.add(new ListItem(section.name, ItemType2.SECTION_ITEM));
            for (String chapterId : section.chapterIds) {
                Chapter chapter = chaptersById.get(chapterId);
                // Ids missing from chaptersById are skipped, but the section's title row is still
                // added.
                if (chapter != null) {
                    items.add(new ListItem(chapter, ItemType2.CHAPTER_ITEM));
                }
            }
        }
    }

    private void scrollToSelectedSubject() {
        if (TextUtils.isEmpty(selectedSubject)) {
            return;
        }
        // Starts after the headers, so a header with the same title is not picked; the first
        // matching section row wins.
        for (int i = headerItems.size(); i < items.size(); i++) {
            ListItem item = items.get(i);
            if (item.type == ItemType2.SECTION_ITEM && selectedSubject.equals(item.title)) {
                recyclerView.smoothScrollToPosition(i);
                return;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type.ordinal();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ItemType2.SECTION_ITEM.ordinal()) {
            TextView titleView = new TextView(context);
            // 16dp in pixels: at density 2.0 this gives 32px on the sides and top, 16px at the
            // bottom.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    context.getResources().getDisplayMetrics());
            titleView.setPadding(padding, padding, padding, padding / 2);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(titleView) {
            };
        }
        View view = LayoutInflater.from(context)
                .inflate(com.dornerio.tbapp.R.layout.practise_chapter_item, parent, false);
        return new PracticeChapterViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        if (item.type == ItemType2.SECTION_ITEM) {
            ((TextView) holder.itemView).setText(item.title);
            return;
        }
        PracticeChapterViewHolder chapterHolder = (PracticeChapterViewHolder) holder;
        // A chapter is last in its group at the list's end or before a section row, and first at
        // the start or after one: in [Section A, ch1, ch2, Section B], ch1 is first and ch2 last.
        boolean lastItem = position == items.size() - 1
                || items.get(position + 1).type == ItemType2.SECTION_ITEM;
        boolean firstItem = position == 0 || items.get(position - 1).type == ItemType2.SECTION_ITEM;
        chapterHolder.bindChapter(item.chapter, lastItem, false, firstItem);
        chapterHolder.rootView.setTag(new ChapterTag(item.chapter, item.type == ItemType2.RECENT_ITEM));
        // Every chapter row shares one listener; the tag set above tells rows apart.
        chapterHolder.setClickListener(chapterClickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
