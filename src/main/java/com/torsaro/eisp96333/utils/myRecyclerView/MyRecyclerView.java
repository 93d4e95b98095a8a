/*
 * Wraps a SwipeRefreshLayout, a RecyclerView and an empty-state TextView inflated from
 * my_swipe_recycler, and controls a MyRVAdapter's footer. Call setLayoutManager and setAdapter
 * before setLoadMoreListener: the latter throws without an adapter, and its scroll listener reads
 * layoutManager. When scrolling stops with the footer visible, the first time only arms loading.
 * Each later time marks the footer as loading and calls the listener. setNoMoreData stops this,
 * and setRefreshing turns it back on.
 */
package com.torsaro.eisp96333.utils.myRecyclerView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torsaro.eisp96333.R;

public class MyRecyclerView extends FrameLayout {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView emptyView;
    LinearLayoutManager layoutManager;
    private MyRVAdapter adapter;

    /**
     * Only set to true, never cleared in this class, so after the first arming every later stop at
     * the end calls the listener.
     */
    private boolean loadMoreTriggered=false;

    /**
     * Cleared by setNoMoreData and set again by setRefreshing.
     */
    private boolean canLoadMore=true;

    LoadMoreListener loadMoreListener;

    public MyRecyclerView(Context context) {
        super(context);
        initView(context);

    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initView(context);

    }
    private void initView(Context context) {
        // attachToRoot is true, so the layout's children are added to this view.
        View itemView= LayoutInflater.from(context).inflate(R.layout.my_swipe_recycler,this,true);
        refreshLayout=(SwipeRefreshLayout) itemView.findViewById(R.id.srl_container);
        recyclerView=(RecyclerView) itemView.findViewById(R.id.rv_container);
        emptyView=(TextView) itemView.findViewById(R.id.tv_empty);

    }
    public void setEmptyVisible(boolean visible){
        emptyView.setVisibility(visible?VISIBLE:GONE);
    }
    public void setEmptyText(String text){
        emptyView.setText(text);
        emptyView.setVisibility(VISIBLE);
    }

    /**
     * Turns loading back on and sets the adapter to idle whether set is true or false. It needs an
     * adapter.
     */
    public void setRefreshing(boolean set){
        canLoadMore=true;
        refreshLayout.setRefreshing(set);
        adapter.setStateIdle();
    }
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener refreshListener){
        refreshLayout.setOnRefreshListener(refreshListener);
    }
    public void resetLoadState(){
        adapter.setStatePullToLoad();
    }
    public void setNoMoreData(){
        adapter.setStateNoMore();
        canLoadMore=false;
    }
    public void setLoadMoreListener(final LoadMoreListener loadMoreListener){
        this.loadMoreListener =loadMoreListener;
        if (adapter==null){
            throw new RuntimeException("should call setAdapter()");
        }
        // Each call adds another scroll listener to the RecyclerView.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastItemPosition=layoutManager.findLastVisibleItemPosition();
                if (newState==RecyclerView.SCROLL_STATE_IDLE){
                    // Incremented so that it equals the item count when the last row is visible.
                    // Example: 20 items plus the footer make 21 rows, and last visible position 20
                    // becomes 21.
                    lastItemPosition++;
                    if (lastItemPosition==layoutManager.getItemCount() && canLoadMore){
                        //Load more!!
                        if (!loadMoreTriggered){
                            adapter.setStateIdle();
                            loadMoreTriggered =true;
                        }else {
                            // The footer shows loading before the listener runs, inside this
                            // UI-thread scroll callback.
                            adapter.setStateLoading();
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * A LinearLayoutManager is required because the scroll listener calls
     * findLastVisibleItemPosition.
     */
    public void setLayoutManager(LinearLayoutManager manager){
        layoutManager=manager;
        recyclerView.setLayoutManager(manager);
    }
    public void setAdapter(MyRVAdapter myRVAdapter){
        recyclerView.setAdapter(myRVAdapter);

        adapter=myRVAdapter;
        // Rebinding at once shows rows for data the adapter already holds.
        adapter.notifyDataSetChanged();
    }
}
