/*
 * Shows an alarm's process steps as a RecyclerView timeline. setProcessInfos removes duplicate
 * steps and sorts them oldest first by happen time. getItemViewType chooses a row kind from the
 * position, the footer flag, the step's status and its executors, and the create method builds the
 * matching holder. Binding fills each row, wires the action button to report the step's first
 * executor id, and hides the divider on the last row.
 */
package com.torsaro.eisp96333.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.DebouncingOnClickListener;

import com.torsaro.eisp96333.framework.v1.model.ProcessInfo;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DetailAdapter extends RecyclerView.Adapter {

    private List<ProcessInfo> processInfos;
    private ExecutorSelectListener listener;
    private boolean footerEnabled;

    public DetailAdapter(boolean footerEnabled, ExecutorSelectListener listener) {
        this.listener = listener;
        // The list field starts null, so this always creates the empty list, and the adapter
        // reports zero rows until setProcessInfos runs.
        if (processInfos == null) {
            processInfos = new ArrayList<>();
        }
        this.footerEnabled = footerEnabled;
    }

    public void setProcessInfos(List<ProcessInfo> processInfos) {
        if (this.processInfos == null) {
            this.processInfos = new ArrayList<>();
        }
        // No change is signalled here, so the caller must refresh the RecyclerView after setting
        // data.
        this.processInfos.clear();
        if (processInfos != null) {
            // The HashSet drops duplicates as ProcessInfo's equals and hashCode define them, and
            // loses their order; the sort below puts the steps back in time order.
            Set<ProcessInfo> processInfoSet = new HashSet<>();
            processInfoSet.addAll(processInfos);
            this.processInfos.addAll(processInfoSet);
            Collections.sort(this.processInfos, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareHappenTime((ProcessInfo) o1, (ProcessInfo) o2);
                }

                public int compareHappenTime(ProcessInfo o1, ProcessInfo o2) {
                    // Each comparison parses both times with this pattern, so a null time or one
                    // in another format throws during the sort. The sort is ascending, and an
                    // earlier time comes first.
                    DateTimeFormatter fm = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
                    long l1 = DateTime.parse(o1.getHappenTime(), fm).getMillis();
                    long l2 = DateTime.parse(o2.getHappenTime(), fm).getMillis();
                    if (l1 == l2) {
                        return 0;
                    } else if (l1 < l2) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((AlarmItemHolder) holder, position);
    }

    public AlarmItemHolder createItemHolder(ViewGroup parent, int viewType) {
        AlarmItemHolder holder = null;
        switch (viewType) {
            case TYPE_DEFAULT:
                holder = new ViewGroupHolder(parent);
                break;
            case TYPE_EXECUTOR_PHONE:
                holder = new ExecutorPhoneHolder(parent);
                break;
            case TYPE_ACTION_ITEM:
                holder = new ActionItemHolder(parent);
                break;
            case TYPE_REPORT_SUBMITTED:
                holder = new ReportSubmittedHolder(parent);
                break;
            case TYPE_LAST_ITEM:
                holder = new LastItemHolder(parent);
                break;
            default:
                // getItemViewType returns only the five constants above, so this branch is reached
                // only if the two methods drift apart.
                throw new RuntimeException("DetailAdapter has not viewType" + viewType);
        }
        return holder;
    }

    public void bindItemHolder(AlarmItemHolder holder, final int position) {
        holder.bind(processInfos.get(position));
        if (holder instanceof ExecutorPhoneHolder)
            ((ExecutorPhoneHolder) holder).bind();
        if (holder instanceof ActionItemHolder)
            ((ActionItemHolder) holder).setClick(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    ProcessInfo item = processInfos.get(position);
                    String id = item == null ? "" : (item.getExecutors() == null || item.getExecutors().size() == 0 ? "" : item.getExecutors().get(0).getId());
                    listener.onExecutorSelected(id);
                }
            });
        if (position == getItemCount() - 1) {
            holder.hideDivider();
        }
    }

    private static final int TYPE_DEFAULT = 1;
    private final static int TYPE_EXECUTOR_PHONE = 2;
    private final static int TYPE_ACTION_ITEM = 3;
    private final static int TYPE_REPORT_SUBMITTED = 4;
    private static final int TYPE_LAST_ITEM = 5;

    @Override
    public int getItemViewType(int position) {
        // Position 0 always follows the status rules, and the last position is the footer row when
        // footerEnabled or the report-submitted row otherwise. With a single step, position 0 is
        // also the last, and it follows the status rules because the first check wins.
        if (footerEnabled) {
            if (position == 0) {

            } else if (position == getItemCount() - 1) {
                return TYPE_LAST_ITEM;
            }
        } else {
            if (position == 0) {

            } else if (position == getItemCount() - 1) {
                return TYPE_REPORT_SUBMITTED;
            }
        }
        // A Yi_ChuDong step gets the action button; otherwise a step with at least one executor
        // gets the phone row, and any other step gets the default row.
        return processInfos.get(position).getCurrentStatus() == OrderStatus.Yi_ChuDong ? TYPE_ACTION_ITEM : processInfos.get(position).getExecutors() != null && processInfos.get(position).getExecutors().size() > 0 ? TYPE_EXECUTOR_PHONE : TYPE_DEFAULT;
    }

    @Override
    public int getItemCount() {
        return processInfos == null ? 0 : processInfos.size();
    }

    public interface ExecutorSelectListener {
        void onExecutorSelected(String executorId);
    }

}
