/*
 * Extends RecyclerView with swipe-to-reveal delete buttons on items. On touch down the item under
 * the finger is captured through its MyViewHolder, along with its delete button width; moves
 * scroll that item's content sideways, clamped between 0 and the button width; on release a
 * Scroller animates it fully open or closed, and computeScroll advances that animation each frame.
 * A tap without horizontal movement while the list is not being dragged is reported to the click
 * listener.
 */
package com.torsaro.eisp96333.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.ui.trappedList.MyViewHolder;

public class ItemRemoveRecyclerView extends RecyclerView {

    //上一次触摸的坐标
    private int lastX, lastY;

    //侧滑菜单状态（关闭，展开，正在关闭。正在展开）
    private int menuState;

    //Item的根布局与删除按钮
    private LinearLayout contentView;
    private TextView deleteView;

    //用于滑动效果
    private Scroller scroller;

    //左右滑动速度追踪器
    private VelocityTracker velocityTracker;

    //侧滑动画是否进行中、列表是否正在拖动
    private boolean animating;
    private boolean dragging;

    //当前触摸的Item位置以及删除按钮宽度
    private int position;
    private int deleteWidth;

    private Context context;
    private OnItemClickListener clickListener;

    public ItemRemoveRecyclerView(Context context) {
        this(context, null);
    }

    public ItemRemoveRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemRemoveRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        scroller = new Scroller(context, new LinearInterpolator());
        velocityTracker = VelocityTracker.obtain();
    }

    private boolean horizontalMove;

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);
        int x = (int) e.getX();
        int y = (int) e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // menuState values as the code uses them: 0 closed, 1 closing, 2 opening, 3 open.
                // Only a closed menu lets a new item be captured.
                if (menuState == 0) {
                    View view = findChildViewUnder(x, y);
                    if (view == null) return false;
                    MyViewHolder holder = (MyViewHolder) getChildViewHolder(view);
                    //获取Item的根布局
                    contentView = holder.itemLayout;
                    position = holder.getAdapterPosition();
                    //获取Item右边按钮
                    deleteView = contentView.findViewById(R.id.tvDelete);
                    deleteWidth = deleteView.getWidth();
                } else {
                    // Touching anywhere while the menu is open animates it shut over 200 ms and
                    // marks it closed at once; returning false leaves the rest of this gesture
                    // unhandled. In the opening or closing states the touch is simply dropped.
                    if (menuState == 3) {
                        scroller.startScroll(contentView.getScrollX(), 0, -deleteWidth, 0, 200);
                        invalidate();
                        menuState = 0;
                    }
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if(contentView == null) return false;
                int scrollViewX = 0, scrollX;
                // A release counts as a click only if no horizontal move happened since the last
                // release and the list is not scrolling.
                if(!horizontalMove && !dragging && clickListener != null){
                    clickListener.onItemClick(contentView, position);
                }
                horizontalMove = false;
                // Velocities are in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);

                float xV = velocityTracker.getXVelocity();
                float yV = velocityTracker.getYVelocity();
                scrollX = contentView.getScrollX();
                // A mainly horizontal fling faster than 100 px/s decides the direction: leftward
                // opens, rightward closes. Otherwise the item snaps by position, e.g. with a 200
                // px button a scrollX of 120 is past 100, so it opens by scrolling the remaining
                // 80.
                if (Math.abs(xV) > 100 && Math.abs(xV) > Math.abs(yV)) {
                    if (xV <= -100) {
                        menuState = 2;
                        scrollViewX = deleteWidth - scrollX;
                    } else if (xV > 100) {
                        menuState = 1;
                        scrollViewX = -scrollX;
                    }
                } else {
                    if (scrollX >= deleteWidth / 2) {
                        menuState = 2;
                        scrollViewX = deleteWidth - scrollX;
                    } else if (scrollX < deleteWidth / 2) {
                        menuState = 1;
                        scrollViewX = -scrollX;
                    }
                }
                scroller.startScroll(scrollX, 0, scrollViewX, 0, 200);
                animating = true;
                invalidate();
                velocityTracker.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if(contentView == null) return false;
                // dx is positive when the finger moves left, which raises scrollX and reveals the
                // button on the right.
                int dx = lastX - x, dy = lastY - y;
                int scroll = contentView.getScrollX();
                if (Math.abs(dx) > Math.abs(dy)) {
                    horizontalMove = true;
                    // Clamping returns early, skipping the lastX/lastY update and the RecyclerView
                    // handling of this move event.
                    if (scroll + dx <= 0) {
                        contentView.scrollTo(0, 0);
                        return true;
                    } else if (scroll + dx >= deleteWidth) {
                        contentView.scrollTo(deleteWidth, 0);
                        return true;
                    }
                    contentView.scrollBy(dx, 0);
                }
                break;
        }
        lastX = x;
        lastY = y;
        return super.onTouchEvent(e);
    }

    //滑动动画结束后更新侧滑状态
    @Override
    public void computeScroll() {
        // Called during drawing; each frame applies the Scroller position to the captured item and
        // invalidates again until the animation ends, then turns closing (1) into closed (0) and
        // opening (2) into open (3).
        if (scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        } else {
            if(animating){
                animating = false;
                if (menuState == 1) {
                    menuState = 0;
                }
                if (menuState == 2) {
                    menuState = 3;
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The tracker is released here and obtained again lazily in onTouchEvent if the view is
        // reattached.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Tracked so that a touch ending a list drag is not reported as an item click.
        dragging = state == RecyclerView.SCROLL_STATE_DRAGGING;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(View v, int position);
    }
}
