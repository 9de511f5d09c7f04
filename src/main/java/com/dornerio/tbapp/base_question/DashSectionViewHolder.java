package com.dornerio.tbapp.base_question;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that shows a section name or hides the name view.
 */
public class DashSectionViewHolder extends RecyclerView.ViewHolder {
    public DashSectionViewHolder(View itemView) {
        super(itemView);
    }

    public void bindSectionName(String sectionName) {
        // A null name hides the view; a non-null name sets text and makes the view visible
        // again.
        if (sectionName == null) {
            ((TextView) itemView.findViewById(R.id.dashSectionName)).setVisibility(View.GONE);
        } else {
            ((TextView) itemView.findViewById(R.id.dashSectionName)).setText(sectionName);
            ((TextView) itemView.findViewById(R.id.dashSectionName)).setVisibility(View.VISIBLE);
        }
    }
}
