/*
 * Child view holder base for the list that adds nothing to the library's ChildViewHolder; the
 * adapter creates NotebookItemViewHolder as its subtype.
 */
package com.evtatec.nebo.dms.expandlist;

import android.view.View;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;

public class DmsChildItemViewHolder extends ChildViewHolder {
    public DmsChildItemViewHolder(View itemView) {
        super(itemView);
    }
}
