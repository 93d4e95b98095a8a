// Stand-in for mcxtzhang SuspensionIndexBar: the steps that index a list by pinyin, implemented by
// IndexProcessor; each returns the operator so that steps chain.
package com.mcxtzhang.indexlib.IndexBar.helper;

import com.mcxtzhang.indexlib.IndexBar.bean.PinyinIndexEntity;

import java.util.List;

public interface IndexOperator {
    /** Fills in each entity's upper-case pinyin. */
    IndexOperator generateUpperCaseTags(List<? extends PinyinIndexEntity> sourceDatas);

    /** Sets each entity's tag to the first letter of its pinyin, or "#". */
    IndexOperator assignIndexLetters(List<? extends PinyinIndexEntity> sourceDatas);

    /** Both steps above, then sorts the list in place by tag and pinyin, "#" last. */
    IndexOperator sortByIndex(List<? extends PinyinIndexEntity> sourceDatas);

    /** Adds the tags of the list, in order and once each, to indexTagsToBeShow. */
    IndexOperator collectIndexTags(List<? extends PinyinIndexEntity> sourceDatas, List<String> indexTagsToBeShow);
}
