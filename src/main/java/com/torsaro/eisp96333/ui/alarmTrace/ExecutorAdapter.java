/*
 * Shows the alarm's executors as list rows and reports a tapped row's executor to its
 * ExecutorListener, which in AlarmTracePresenter is the presenter itself. Each bound row gets an
 * ExecutorClickListener carrying that row's position, and the listener calls back into
 * onItemClick.
 */
package com.torsaro.eisp96333.ui.alarmTrace;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.framework.v1.model.Executor;

import java.util.List;

public class ExecutorAdapter extends RecyclerView.Adapter {
    private List<Executor> executors;

    private ExecutorListener listener;

    public ExecutorAdapter(List<Executor> executors, ExecutorListener listener) {
        this.executors = executors;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ExecutorViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_alarm_trace_executor, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ExecutorViewHolder vh = (ExecutorViewHolder) viewHolder;

        vh.bind(executors.get(i));
        // The position is fixed at bind time; a rebind replaces the listener with one for the new
        // position.
        vh.itemView.setOnClickListener(ExecutorClickListener.create(this, i));
    }

    void onItemClick(int position, View v) {
        listener.onSelect(executors.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return executors == null ? 0 : executors.size();
    }
}
