// Stand-in for the expandable-recyclerview library: the served version is built on the old support library,
// so this small replacement works on androidx RecyclerView. A click on a group row expands or collapses it.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends RecyclerView.ViewHolder {
    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
