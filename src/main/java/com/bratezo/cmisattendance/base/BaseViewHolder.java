/*
 * RecyclerView holder base: onBind stores the adapter position, which getCurrentPosition returns,
 * then calls clear so a subclass can reset a recycled view.
 */
package com.bratezo.cmisattendance.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    private int mCurrentPosition;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }


    public void onBind(int position) {
        mCurrentPosition = position;
        clear();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    protected abstract void clear();
}
