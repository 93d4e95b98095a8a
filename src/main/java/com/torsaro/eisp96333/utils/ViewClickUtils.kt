/*
 * Extension that ignores a view's clicks when they come too soon after the previous one, keeping
 * each view's timing in its tags.
 */
package com.torsaro.eisp96333.utils

import android.view.View

// 只有距上次点击超过设定间隔时才响应点击
fun <T : View> T.setOnSingleClickListener(block: (T) -> Unit) {
    this.setOnClickListener {
        if (checkClickInterval()) {
            block(it as T)
        }
    }
}

// 上次点击时间与点击间隔保存在 view 的 tag 中
private fun <T: View> T.getLastClickTime(): Long = if (getTag(1123460103) != null) getTag(1123460103) as Long else 0

private fun <T: View> T.setLastClickTime(long: Long) : Unit {
    setTag(1123460103, long)
}

private fun <T: View> T.getClickInterval(): Long = if (getTag(1123461123) != null) getTag(1123461123) as Long else 500

/**
 * Every click stores its time, accepted or not. With the 500 ms default, clicks at 1000, 1300 and
 * 1700 ms fire only the first, because the deltas are 300 and 400.
 */
private fun <T: View> T.checkClickInterval(): Boolean {
    var isValid = false
    val curClickTime = System.currentTimeMillis();
    val deltaTime = curClickTime - getLastClickTime();
    if (deltaTime >= getClickInterval()) {
        isValid = true;
    }

    setLastClickTime(curClickTime);

    return isValid
}
