/*
 * Draws a row of step nodes on a line, with a label under each node, and fills them up to the
 * current progress. The constructor reads sizes and colours from XML attributes and builds three
 * paints. onMeasure then fixes the node positions, and onDraw paints in order: the gray track,
 * then the progress, then the completed labels over the gray ones. setLabels sets the number of
 * nodes from the array and asks for a new layout, while setCurrentProgress only redraws.
 */
package com.torsaro.eisp96333.ui.main.alarm;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.utils.CommonUtils;

/**
 * 默认显示6个节点
 * 控制节点数,使用setLabels()方法,绘制文字.labels长度决定了节点数
 * 控制已经走的步骤,使用setCurrentProgress()方法,传入进度值,在实际流程中，即已经完成的步骤,如：
 * 现在完成了3步,进度条应该是三格 从左至右是从1-3， 即StepView.setCurrentProgress(3);          */

public class StepView extends View {
    private static final String[] DEFAULT_STR = {"接警", "出动", "到达", "救援", "维修", "报告"};
    private Paint progressPaint, basePaint, activePaint;
    private String[] labels = DEFAULT_STR;

    // 控制各个边界的变量
    private float startX;
    private float endX;
    private float baseY;
    private float circleRadius,activeRadius,currentRadius;
    private int stepSpacing;
    private int labelOffset;


    private int baseColor;// 底部灰色进度条的颜色
    private int baseStrokeWidth;// 底部灰色进度条的粗细

    private int progressColor;// 前景色
    private int currentColor;
    private int progressStrokeWidth;// 线段的粗细

    private int textSize;
    private int stepCount;// 步骤数
    private int currentProgress;// 当前进度

    public StepView(Context context) {
        this(context, null);
    }


    public StepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            return;
        }
        // Attributes are read by their position in R.styleable.StepView, so indices 0 to 11 must
        // match that order. Defaults are raw pixel values.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StepView);

        circleRadius = typedArray.getDimension(0, 10);
        activeRadius= typedArray.getDimension(1, 8);
        currentRadius = typedArray.getDimension(2, 10);
        baseStrokeWidth = (int) typedArray.getDimension(3, 3);
        baseColor = typedArray.getColor(4, Color.parseColor("#E5E7EC"));

        progressStrokeWidth = (int) typedArray.getDimension(5, 2);
        progressColor = typedArray.getColor(6, Color.parseColor("#029dd5"));
        currentColor = typedArray.getColor(7, Color.parseColor("#FF4081"));

        labelOffset = (int) typedArray.getDimension(8, 30);
        stepCount = typedArray.getInt(9, 6);
        textSize = (int) typedArray.getDimension(10, 20);
        currentProgress = typedArray.getInt(11, 1);

        // Recycled only after all twelve reads; the TypedArray must not be used after this.
        typedArray.recycle();
        initPaints();
    }

    //初始化
    private void initPaints() {
        basePaint = new Paint();
        setupPaint(basePaint);
        basePaint.setColor(baseColor);
        basePaint.setStrokeWidth(baseStrokeWidth);

        progressPaint = new Paint();
        setupPaint(progressPaint);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(progressStrokeWidth);

        activePaint = new Paint();
        setupPaint(activePaint);
        activePaint.setColor(currentColor);
        activePaint.setStrokeWidth(progressStrokeWidth);
    }

    private void setupPaint(Paint paint) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        //支持wrap_content
        int intrinsicWidth = CommonUtils.dpToPx(320);
        int intrinsicHeight = CommonUtils.dpToPx(30);

        // width and height place the drawing inside the padding. An EXACTLY spec uses the given
        // size; any other mode falls back to the intrinsic size.
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                - getPaddingLeft() - getPaddingRight() : intrinsicWidth;
        int height = heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
                - getPaddingTop() - getPaddingBottom() : intrinsicHeight;
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? getMeasuredWidth() : intrinsicWidth,
                heightMode == MeasureSpec.EXACTLY ? getMeasuredHeight() : intrinsicHeight);

        // 增加左右内边距,让圆点能够左右都不超出边界
        startX = getPaddingLeft() + circleRadius;
        endX = width - circleRadius;
        // 计算baseY的起始位置
        baseY = height/3;
        stepSpacing = (int) ((endX - startX) / (stepCount - 1));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 画底下灰色部分
        drawTrack(canvas);
        // 画已完成的进度部分
        drawProgress(canvas);
        // 画步骤的文字
        drawLabels(canvas);
    }

    private void drawLabels(Canvas canvas) {
        // 底部步骤文字
        for (int i = 0; i < stepCount; i++) {
            // Only the first currentProgress labels are drawn again in the progress colour,
            // covering the gray text drawTrack drew in the same place.
            if (i <= currentProgress - 1) {
                if (labels != null && i < labels.length) {
                    canvas.drawText(labels[i], startX + stepSpacing * i, baseY + labelOffset, progressPaint);
                }
            }
        }
    }

    private void drawProgress(Canvas canvas) {

        // 进度和当前部分的绘制
        float tempX = startX;
        // Example with currentProgress 3: i = 0 draws a zero-length line at startX. i = 1 draws
        // startX to startX + 116, and i = 2 draws up to startX + 232. The larger current dot sits
        // under the inner dot at i = 2.
        for (int i = 0; i < currentProgress; i++){
            /*  进度条绘制*/
            canvas.drawLine(tempX,baseY,tempX+(i==0?0:stepSpacing),baseY,progressPaint);
            tempX += (i==0?0:stepSpacing);
            /*  在progress末端加入当前圆点*/
            if(i == currentProgress-1){
                canvas.drawCircle(startX + stepSpacing * i, baseY, currentRadius,activePaint);
            }


            /*  初始化inner圆点*/
            progressPaint.setColor(progressColor);
            canvas.drawCircle(startX + stepSpacing * i, baseY, activeRadius, progressPaint);


        }
    }

    /**
     * Draws all stepCount gray circles and up to labels.length gray labels. A line runs from
     * startX to endX under them, no matter the progress.
     */
    private void drawTrack(Canvas canvas) {
        // ---------------底部灰色部分绘制 开始----------------
        for (int i = 0; i < stepCount; i++) {
            if (labels != null && i < labels.length){
                canvas.drawText(labels[i], startX + stepSpacing * i, baseY + labelOffset, basePaint);
            }
        }
        // 底部直线
        canvas.drawLine(startX, baseY, endX, baseY, basePaint);
        // 圆圈
        for (int i = 0; i < stepCount; i++) {
            canvas.drawCircle(startX + stepSpacing * i, baseY, circleRadius, basePaint);
        }
        // ---------------底部灰色部分绘制 结束----------------
    }

    public void setLabels(String[] labels) {
        // The node count always follows the array length, so passing null throws here.
        stepCount = labels.length;
        this.labels = labels;
        // The node spacing depends on the count, so onMeasure must run again.
        requestLayout();
        invalidate();
    }


    /**
     * @param currentProgress 当前进度
     */
    public void setCurrentProgress(int currentProgress) {
        // Values above stepCount are clamped to stepCount, so 8 with 6 steps becomes 6. Lower
        // values are stored as given.
        if (currentProgress > stepCount) {
            this.currentProgress = stepCount;
        } else {
            this.currentProgress = currentProgress;
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }

    }
}
