/*
 * Holds one RecyclerView row and shows an Executor's name in it; the TextView is looked up once in
 * the constructor, so bind can run again cheaply each time the row is recycled for another
 * executor.
 */
package com.torsaro.eisp96333.ui.alarmTrace;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.framework.v1.model.Executor;

class ExecutorViewHolder extends RecyclerView.ViewHolder {

    private TextView nameText;

    ExecutorViewHolder(final View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.tv_executor_name);
    }

    public void bind(final Executor executor) {
        nameText.setText(executor.getName());
    }
}
