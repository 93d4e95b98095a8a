/*
 * Abstract adapter that puts one footer row after the content rows and shows the load state in it.
 * Subclasses supply getDataCount and create and bind the content views. Content rows have view
 * type 1 and the footer has type 2. MyRecyclerView calls the state setters, which store loadState
 * and rebind so the footer text and progress bar change.
 */
package com.torsaro.eisp96333.utils.myRecyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torsaro.eisp96333.R;

public abstract class MyRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 已经加载完全部
     */
    private static final int STATE_NO_MORE = 3;

    /**
     * 正在加载中...
     */
    private static final int STATE_LOADING = 1;

    /**
     * 上拉加载更多
     */
    private static final int STATE_PULL_TO_LOAD = 2;

    /**
     * 空闲状态，可以上拉加载更多
     */
    private static final int STATE_IDLE = 0;

    /**
     * 初始状态
     */
    private int loadState = STATE_PULL_TO_LOAD;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        // Type 2 is the footer that getItemViewType returns. Every other type goes to the
        // subclass.
        if (viewType==2){
            holder=new FootViewHolder(inflater.inflate(R.layout.rv_item_foot,parent,false));
        }else {
            holder=onCreateContentViewHolder(parent,viewType);
        }
        return holder;
    }

    public abstract  RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) ;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions below getDataCount() are content. The footer sits at position getDataCount().
        if (getItemViewType(position)==1){
            onBindContentViewHolder(holder,position);
        }else {
            switch (loadState){
                case STATE_LOADING:
                    ((FootViewHolder)holder).hintText.setText("正在加载中");
                    ((FootViewHolder)holder).progressBar.setVisibility(View.VISIBLE);
                    break;
                case STATE_PULL_TO_LOAD:
                    ((FootViewHolder)holder).hintText.setText("上拉加载");
                    ((FootViewHolder)holder).progressBar.setVisibility(View.GONE);
                    break;
                case STATE_NO_MORE:
                    ((FootViewHolder)holder).hintText.setText("已经加载全部");
                    ((FootViewHolder)holder).progressBar.setVisibility(View.GONE);
                    break;
                case STATE_IDLE:
                    ((FootViewHolder)holder).hintText.setText("上拉加载");
                    ((FootViewHolder)holder).progressBar.setVisibility(View.GONE);
                    break;
                default:
            }
            // With 10 rows or fewer (9 data items plus the footer), the footer always reads "all
            // loaded", whatever loadState is. For example, 9 items show it, while 10 items make 11
            // rows and show the state text.
            if(getItemCount()<=10){
                ((FootViewHolder)holder).hintText.setText("已经加载全部");
                ((FootViewHolder)holder).progressBar.setVisibility(View.GONE);
            }
        }
    }

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) ;

    public void setStatePullToLoad(){
        loadState=STATE_PULL_TO_LOAD;
        notifyDataSetChanged();
    }



    public void setStateNoMore(){
        loadState=STATE_NO_MORE;
        notifyDataSetChanged();
    }

    public void setStateIdle(){
        loadState=STATE_IDLE;
        notifyDataSetChanged();
    }

    /**
     * Unlike the other setters, this rebinds only the footer row, at position getDataCount().
     */
    public void setStateLoading(){
        loadState=STATE_LOADING;
        notifyItemChanged(getDataCount());

    }

    @Override
    public int getItemViewType(int position) {
        return position<getDataCount()?1:2;
    }

    @Override
    public int getItemCount() {
        // An empty list shows no footer: 0 items give 0 rows, while 5 items give 6.
        return getDataCount()==0?0:getDataCount()+1;
    }
    public abstract int getDataCount();

    private static class FootViewHolder extends RecyclerView.ViewHolder {
        TextView hintText;
        ProgressBar progressBar;

        FootViewHolder(View itemView) {
            super(itemView);
            // Looks up the text and progress bar inside the rv_item_foot layout.
            hintText = (TextView) itemView.findViewById(R.id.tv_foot);
            progressBar=(ProgressBar) itemView.findViewById(R.id.pb_foot);

        }
    }
}
