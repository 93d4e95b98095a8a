// Stand-in for mcxtzhang SuspensionIndexBar (com.mcxtzhang.indexlib.IndexBar.widget.IndexBar): a
// narrow View listing the index letters A-Z and # top to bottom (with setNeedRealIndex(true) only
// the tags present in the data). Touching a letter shows it in the pressed-letter TextView, if one
// is set, and scrolls the list's LinearLayoutManager to the first item with that tag. The source
// data are sorted in place by pinyin through IndexProcessor.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.PinyinIndexEntity;
import com.mcxtzhang.indexlib.IndexBar.helper.IndexOperator;
import com.mcxtzhang.indexlib.IndexBar.helper.IndexProcessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexBar extends View {
    private static final List<String> ALL_LETTERS = Arrays.asList(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");
    private static final int TEXT_COLOR = 0xFF616161;
    private static final int PRESSED_TEXT_COLOR = 0xFF1E88E5;
    private static final int PRESSED_BACKGROUND = 0x22000000;

    private final List<String> letters = new ArrayList<>(ALL_LETTERS);
    private final IndexOperator processor = new IndexProcessor();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<? extends PinyinIndexEntity> sourceDatas;
    private TextView pressedShowTextView;
    private LinearLayoutManager layoutManager;
    private boolean needRealIndex;
    private int pressedIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the attribute set is handed to View here; no custom attributes are read, so the letter
     * colours, the text size and the pressed background stay fixed. The library's IndexBar reads
     * its text size and pressed background from layout attributes.
     */
    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBar setmPressedShowTextView(TextView textView) {
        pressedShowTextView = textView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        refreshLetters();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /** Sorts the list in place (pinyin, tag, order); the caller's adapter shows the same list. */
    public IndexBar setmSourceDatas(List<? extends PinyinIndexEntity> sourceDatas) {
        this.sourceDatas = sourceDatas;
        if (sourceDatas != null) {
            processor.sortByIndex(sourceDatas);
        }
        refreshLetters();
        return this;
    }

    private void refreshLetters() {
        letters.clear();
        if (needRealIndex && sourceDatas != null) {
            processor.collectIndexTags(sourceDatas, letters);
        } else {
            letters.addAll(ALL_LETTERS);
        }
        pressedIndex = -1;
    }

    private float dp(float value, int unit) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) dp(24, TypedValue.COMPLEX_UNIT_DIP) + getPaddingLeft() + getPaddingRight();
        int height = (int) (letters.size() * dp(18, TypedValue.COMPLEX_UNIT_DIP)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float cellHeight() {
        return letters.isEmpty() ? 0 : (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) letters.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pressedIndex >= 0) {
            canvas.drawColor(PRESSED_BACKGROUND);
        }
        float cell = cellHeight();
        if (cell <= 0) {
            return;
        }
        paint.setTextSize(Math.min(cell * 0.8f, dp(14, TypedValue.COMPLEX_UNIT_SP)));
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centre = -(paint.ascent() + paint.descent()) / 2f;
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == pressedIndex ? PRESSED_TEXT_COLOR : TEXT_COLOR);
            paint.setFakeBoldText(i == pressedIndex);
            String letter = letters.get(i);
            canvas.drawText(letter == null ? "" : letter, x, getPaddingTop() + cell * i + cell / 2f + centre, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cell = cellHeight();
                if (cell <= 0) {
                    return true;
                }
                int index = (int) ((event.getY() - getPaddingTop()) / cell);
                index = Math.max(0, Math.min(letters.size() - 1, index));
                if (index != pressedIndex) {
                    pressedIndex = index;
                    onLetterPressed(letters.get(index));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedIndex = -1;
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(View.GONE);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void onLetterPressed(String letter) {
        if (pressedShowTextView != null) {
            pressedShowTextView.setText(letter);
            pressedShowTextView.setVisibility(View.VISIBLE);
        }
        if (layoutManager == null || sourceDatas == null || letter == null) {
            return;
        }
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (letter.equals(sourceDatas.get(i).getTag())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
