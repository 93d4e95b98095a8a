// Stand-in for mcxtzhang SuspensionIndexBar: an entity indexed by the pinyin of its target text
// (see helper.IndexProcessor, which fills in the pinyin and the index tag).
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class PinyinIndexEntity extends BaseIndexEntity {
    private String pinyin;

    /** The text whose pinyin orders and indexes this entity. */
    public abstract String getTarget();

    public boolean isNeedToPinyin() {
        return true;
    }

    public String getPinyin() {
        return pinyin;
    }

    public PinyinIndexEntity setPinyin(String pinyin) {
        this.pinyin = pinyin;
        return this;
    }
}
