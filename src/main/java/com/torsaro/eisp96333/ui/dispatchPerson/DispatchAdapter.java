/*
 * Feeds the dispatch list with up to three rows built from a list of executors. There are rows for
 * executors already sent or waiting, editable rows for ones chosen but not yet sent, and a
 * trailing add row. getItemCount and getItemViewType decide the layout, onCreateViewHolder picks
 * one of three holders, and onBindViewHolder fills in text and attaches listeners. Each click goes
 * through a handler that reads the holder's current layout position and forwards it to the single
 * OnItemActionListener. Remarks typed into an editable row are written straight back into the
 * matching Executor of the list passed in.
 */
package com.torsaro.eisp96333.ui.dispatchPerson;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.framework.v1.model.Executor;

import java.util.List;

public class DispatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public void setmOnItemClickListener(OnItemActionListener listener) {
    this.listener = listener;
  }

  /**
   * Set through setmOnItemClickListener. Listeners are attached only when it is non-null at bind
   * time, so setting it later does not reach rows already bound.
   */
  private OnItemActionListener listener;

  private Context               context;
  /**
   * Kept by reference, not copied, so remarks written here land in the caller's Executor objects.
   */
  private List<Executor>        executors;

  /**
   * View type codes returned by getItemViewType and tested in onCreateViewHolder and
   * onBindViewHolder.
   */
  private static int TYPE_ADD          = 0x0001;
  private static int TYPE_CHOOSE       = 0x0002;
  private static int TYPE_HAS_DISPATCH = 0x0003;

  public DispatchAdapter(Context context, List<Executor> executors) {
    this.context = context;
    this.executors = executors; //本次接警已经派遣的人员
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    // Any type other than sent or add, in practice the chosen type, gets the editable chosen
    // layout.
    if (viewType == TYPE_HAS_DISPATCH) {
      View itemView = LayoutInflater.from(context).inflate(R.layout.item_wait_dispatch, parent, false);
      holder = new HasDispatchHolder(itemView);
    } else if (viewType == TYPE_ADD) {
      View addView = LayoutInflater.from(context).inflate(R.layout.item_add_dispatch, parent, false);
      holder = new AddHolder(addView);
    } else {
      View chooseView = LayoutInflater.from(context).inflate(R.layout.item_choosed_dispatch, parent, false);
      holder = new HasChooseHolder(chooseView);
    }

    return holder;

  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    // The holder is not returned to the recycled pool for reuse by another row.
    holder.setIsRecyclable(false);  //取消view回收机制
    if (holder.getItemViewType() == TYPE_ADD) {
      // The add row's list button reports onPhoneClick and its map button reports
      // onItemDetailClick, each with the add row's position.
      if (listener != null) {
        ((AddHolder) holder).setListDispatchBtnListener(v -> handlePhoneClick(holder, v));
        ((AddHolder) holder).setMapDispatchTvBtnListener(v -> handleItemDetailClick(holder, v));
      }
      return;
    }
    // Rows with both distance and time non-empty show them; for example, distance 2km and time
    // 5min read as 距离事发地2km，预计用时5min. Otherwise the row shows a cannot-locate message.
    if (holder.getItemViewType() == TYPE_HAS_DISPATCH) { // 已经派遣
      // 信息显示填充
      if (!TextUtils.isEmpty(executors.get(position).getDistance()) && !TextUtils.isEmpty(executors.get(position).getTime())) {
        ((HasDispatchHolder) holder).setLocateText("距离事发地" + executors.get(position).getDistance() + "，预计用时" + executors.get(position).getTime());
      } else {
        ((HasDispatchHolder) holder).setLocateText("无法获取人员位置");
      }
      ((HasDispatchHolder) holder).setNameText(executors.get(position).getName());
      ((HasDispatchHolder) holder).setPhoneText(executors.get(position).getPhone());
      // A missing send time is shown as 未知.
      String sendTime = executors.get(position).getSendTime();
      if (null == sendTime) {
        sendTime = "未知";
      }
      ((HasDispatchHolder) holder).setTimeText("派遣时间：" + sendTime);
      ((HasDispatchHolder) holder).setRemarkText("留言：" + executors.get(position).getRemark());
      ((HasDispatchHolder) holder).setStatusText(getSendFlagText(executors.get(position)));

      // 是否显示拒警提醒
      ((HasDispatchHolder) holder).setTipVisibility(getSendFlagText(executors.get(position)).equals("派遣人员已拒警") ? View.VISIBLE : View.GONE);
      // 点击事件
      if (listener != null) {
        // A whole-row click reports onCancelClick and a phone click reports onItemClick, each
        // using the position at click time.
        holder.itemView.setOnClickListener(v -> handleCancelClick(holder, v));
        ((HasDispatchHolder) holder).setPhoneTvClickListener(v -> handleAddByListClick(holder, v));
      }

    } else if (holder.getItemViewType() == TYPE_CHOOSE) {
      // 信息展示填充
      if (!TextUtils.isEmpty(executors.get(position).getDistance()) && !TextUtils.isEmpty(executors.get(position).getTime())) {
        ((HasChooseHolder) holder).setLocateText("距离事发地" + executors.get(position).getDistance() + "，预计用时" + executors.get(position).getTime());
      } else {
        ((HasChooseHolder) holder).setLocateText("无法获取人员位置");
      }
      ((HasChooseHolder) holder).setNameText(executors.get(position).getName());
      ((HasChooseHolder) holder).setPhoneText(executors.get(position).getPhone());
      ((HasChooseHolder) holder).setExtraText(executors.get(position).getRemark());
      //添加备注
      ((HasChooseHolder) holder).addExtraTextWatcher(new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override public void afterTextChanged(Editable s) {
          // Runs after each edit and copies the full EditText text into the executor at the bound
          // position, so the list holds the latest remark.
          executors.get(position).setRemark(((HasChooseHolder) holder).getExtraText());
        }
      });
      // 绑定事件
      if (listener != null) {
        ((HasChooseHolder) holder).setCancelBtnListener(v -> handleLocateClick(holder, v));
        ((HasChooseHolder) holder).setPhoneTvListener(v -> handleAddByMapClick(holder, v));
      }
    }
  }

  void handlePhoneClick(RecyclerView.ViewHolder holder, View view) {
    // getLayoutPosition is read at click time, so it gives the row's current place rather than the
    // one it was bound at.
    int position = holder.getLayoutPosition();
    listener.onPhoneClick(holder.itemView, position);
  }

  void handleItemDetailClick(RecyclerView.ViewHolder holder, View view) {
    int position = holder.getLayoutPosition();
    listener.onItemDetailClick(holder.itemView, position);
  }

  void handleCancelClick(RecyclerView.ViewHolder holder, View view) {
    int position = holder.getLayoutPosition();
    listener.onCancelClick(holder.itemView, position);
  }

  void handleAddByListClick(RecyclerView.ViewHolder holder, View view) {
    int position = holder.getLayoutPosition();
    listener.onItemClick(holder.itemView, position);
  }

  void handleLocateClick(RecyclerView.ViewHolder holder, View view) {
    int position = holder.getLayoutPosition();
    // The chosen row's cancel button reaches onLocateClick through here.
    listener.onLocateClick(holder.itemView, position);
  }

  void handleAddByMapClick(RecyclerView.ViewHolder holder, View view) {
    int position = holder.getLayoutPosition();
    // Phone taps on both sent and chosen rows end at onItemClick.
    listener.onItemClick(holder.itemView, position);
  }

  /**
   * Maps send flag 1 to accepted and 0 to refused; null or any other value reads as waiting.
   * onBindViewHolder compares against the refused text to show the tip, so the two strings must
   * stay equal.
   */
  private String getSendFlagText(Executor executor) {
    String text;
    if (executor.getSendFlag() == null) {
      text = "等待派遣人员接受……";
    } else {
      if (executor.getSendFlag().equals("1")) {
        text = "派遣人员已接警";
      } else if (executor.getSendFlag().equals("0")) {
        text = "派遣人员已拒警";
      } else {
        text = "等待派遣人员接受……";
      }
    }
    return text;
  }

  @Override public int getItemCount() {
    // The list shows at most three rows. With 0 executors there is 1 add row, with 2 executors
    // there are 3 rows and the add row is at position 2, and with 3 or more there are 3 executor
    // rows and no add row.
    if (executors.size() < 3) {
      return executors == null || executors.size() == 0 ? 1 : (executors.size() + 1);
    } else {
      return 3;
    }
  }

  @Override public int getItemViewType(int position) {
    // Positions from 3 up are treated as add rows, although getItemCount never exceeds 3.
    if (position >= 3) {
      return TYPE_ADD;
    }
    // The row just past the last executor is the add row; for example, position 1 when there is
    // one executor.
    if (executors == null || executors.size() == 0 || position == executors.size()) {
      return TYPE_ADD;
    }
    // A null send flag counts as already sent, -1 as chosen but not sent, and any other flag as
    // sent.
    if (executors.get(position).getSendFlag() == null) {
      return TYPE_HAS_DISPATCH;
    }
    if (executors.get(position).getSendFlag().equals("-1")) {
      return TYPE_CHOOSE;
    }
    return TYPE_HAS_DISPATCH;
  }

  // 自定义的Item点击接口
  public interface OnItemActionListener {
    /**
     * Each callback gets the row's item view and its layout position at the moment of the click.
     */
    void onItemClick(View view, int position);

    void onCancelClick(View view, int position);

    void onLocateClick(View view, int position);

    void onPhoneClick(View view, int position);

    void onItemDetailClick(View view, int position);
  }

}
