/*
 * A base index entry whose single tag serves both as the index letter and as the suspension header
 * label; setTag returns the entity for chaining, and every entry asks for a header.
 */
package com.mcxtzhang.indexlib.IndexBar.bean;

import com.mcxtzhang.indexlib.suspension.SuspensionItem;

/**
 * 索引实体基类
 */

public abstract class BaseIndexEntity implements SuspensionItem {

    private String tag;

    public String getTag() {
        return tag;
    }

    public BaseIndexEntity setTag(String tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public String getSuspensionTag() {
        return tag;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }
}
