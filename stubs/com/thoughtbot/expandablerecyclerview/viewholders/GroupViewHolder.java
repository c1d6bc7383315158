// Stand-in for the expandable-recyclerview library: the served version is built on the old support library,
// so this small replacement works on androidx RecyclerView. A click on a group row expands or collapses it.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private OnGroupClickListener listener;

    public interface OnGroupClickListener {
        void onGroupClick(int flatPosition);
    }

    public GroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
            listener.onGroupClick(getAdapterPosition());
        }
    }

    public void expand() {
    }

    public void collapse() {
    }
}
