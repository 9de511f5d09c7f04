/*
 * Base class for every row in the analysis list. It records the row's section, its item type (kept
 * in the field `listener`) and its position within the section, and it turns section order and
 * position into one integer sortKey. A single SortedList.Callback, created lazily and shared by
 * every list, orders items by that key.
 */
package app.analysis;

import androidx.recyclerview.widget.SortedList;

public class AnalysisItem {

    public AnalysisAdapter.ItemType listener;
    public AnalysisAdapter.Section section;
    public int sortKey;
    public int position;

    private static SortedList.Callback<AnalysisItem> callback;

    /**
     * sortKey is built by joining the two padded parts and parsing the result. For example,
     * section order 4 with position 12 gives "004" + "012" = "004012", which parses to 4012.
     */
    public AnalysisItem(AnalysisAdapter.Section section, AnalysisAdapter.ItemType listener, int position) {
        this.listener = listener;
        this.section = section;
        this.position = position;

        // Section order followed by position, each zero-padded to three digits
        sortKey = Integer.parseInt(formatSortPart(section.order) + formatSortPart(position));
    }

    private static void initCallback() {
        callback = new SortedList.Callback<AnalysisItem>() {

            @Override
            public boolean areContentsTheSame(AnalysisItem oldItem, AnalysisItem newItem) {
                // AnalysisItem and its subclasses shown here do not override equals, so this
                // compares object identity.
                return oldItem.equals(newItem);
            }

            @Override
            public int compare(AnalysisItem o1, AnalysisItem o2) {
                // Orders items by ascending sortKey, which means section first, then position.
                return o1.sortKey - o2.sortKey;
            }

            @Override
            public void onInserted(int position, int count) {

            }

            @Override
            public void onRemoved(int position, int count) {

            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {

            }

            @Override
            public void onChanged(int position, int count) {

            }

            @Override
            public boolean areItemsTheSame(AnalysisItem item1, AnalysisItem item2) {
                // SortedList never treats two entries as the same item, so each add inserts a new
                // entry instead of replacing one.
                return false;
            }
        };
    }

    public static SortedList.Callback<AnalysisItem> getCallback() {
        // The callback is built on first use and reused for every later call.
        if (callback == null) {
            initCallback();
        }

        return callback;
    }

    /**
     * Pads to three digits: 7 becomes "007", 42 becomes "042", and values of 100 or more stay
     * unpadded.
     */
    private String formatSortPart(int value) {

        if (value < 100) {

            if (value < 10) {
                return "00" + value;
            }

            return "0" + value;
        }

        return "" + value;
    }
}
