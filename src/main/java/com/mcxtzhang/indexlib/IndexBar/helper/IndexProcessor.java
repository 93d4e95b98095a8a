/*
 * Turns a list of pinyin entries into index data in place. generateUpperCaseTags fills each marked
 * entry's pinyin, assignIndexLetters derives a one-letter tag from it, sortByIndex runs both and
 * then sorts, and collectIndexTags appends the distinct tags in list order. The tag step reads the
 * pinyin, so it must follow the pinyin step, which sortByIndex ensures. Each method returns this
 * for chaining and does nothing on a null or empty list.
 */
package com.mcxtzhang.indexlib.IndexBar.helper;

import com.mcxtzhang.indexlib.IndexBar.bean.PinyinIndexEntity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 实现排序接口
 */

public class IndexProcessor implements IndexOperator {

    @Override
    public IndexOperator generateUpperCaseTags(List<? extends PinyinIndexEntity> sourceDatas) {
        //1.生成索引数据
        if (sourceDatas != null && !sourceDatas.isEmpty()) {
            //将汉字转换为拼音后取大写字母
            for (int i = 0, size = sourceDatas.size(); i < size; i++) {
                PinyinIndexEntity indexBeanInterface = sourceDatas.get(i);
                StringBuilder sb = new StringBuilder();
                // Entries not marked for pinyin keep whatever pinyin they had; for marked ones,
                // each character is converted on its own and the uppercased results are
                // concatenated.
                if (indexBeanInterface.isNeedToPinyin()) {
                    String tagString = indexBeanInterface.getTarget();
                    for (int n = 0; n < tagString.length(); n++) {
                        String pinyin = PinyinConverter.toPinyin(tagString.charAt(n));
                        sb.append(pinyin.toUpperCase());
                    }
                    indexBeanInterface.setPinyin(sb.toString());

                }
            }
        }
        return this;
    }

    @Override
    public IndexOperator assignIndexLetters(List<? extends PinyinIndexEntity> sourceDatas) {
        //1.生成索引数据
        if (null != sourceDatas && !sourceDatas.isEmpty()) {
            //1.遍历一遍source 给 tags赋值
            for (int i = 0, size = sourceDatas.size(); i < size; i++) {
                PinyinIndexEntity indexBeanInterface = sourceDatas.get(i);
                //因为遍历的时候，可能包含一些不需要排序的 非首字母字段。所以此处需要判断，
                //此处是依据此类中的自定义字段 isNeedToPinyin 依据不同逻辑自己实现即可
                if (indexBeanInterface.isNeedToPinyin()) {
                    // Takes the first character of the pinyin, so a marked entry needs a non-empty
                    // pinyin, since substring(0, 1) throws on an empty string. For example,
                    // "BEIJING" gets tag B, and a pinyin starting with a digit gets #.
                    String tag = indexBeanInterface.getPinyin().toString().substring(0, 1);
                    if (tag.matches("[A-Z]")) {
                        indexBeanInterface.setTag(tag); //tag 的确是A-Z 那么就直接赋值。不是的话统一为#
                    } else {
                        indexBeanInterface.setTag("#");
                    }
                }
            }
        }
        return this;
    }


    @Override
    public IndexOperator sortByIndex(List<? extends PinyinIndexEntity> sourceDatas) {
        //1.生成索引数据
        if (null != sourceDatas && !sourceDatas.isEmpty()) {
            //将汉字转换为拼音后取大写字母
            generateUpperCaseTags(sourceDatas);
            // Tags must be assigned before sorting because the comparator reads them.
            assignIndexLetters(sourceDatas);
            // "#" tags go after letter tags, and the rest compare by full pinyin, so "BEIJING"
            // comes before "SHANGHAI". Entries that skip pinyin go before all others and keep their order.
            Collections.sort(sourceDatas, new Comparator<PinyinIndexEntity>() {
                @Override
                public int compare(PinyinIndexEntity lhs, PinyinIndexEntity rhs) {
                    if (lhs.isNeedToPinyin() && rhs.isNeedToPinyin()) {
                        if (lhs.getTag().equals("#") && rhs.getTag().equals("#")) {
                            return lhs.getPinyin().compareTo(rhs.getPinyin());
                        } else if (lhs.getTag().equals("#")) {
                            return 1;
                        } else if (rhs.getTag().equals("#")) {
                            return -1;
                        } else {
                            return lhs.getPinyin().compareTo(rhs.getPinyin());
                        }
                    } else if (lhs.isNeedToPinyin()) {
                        return 1;
                    } else if (rhs.isNeedToPinyin()) {
                        return -1;
                    } else {
                        return 0;
                    }

                }
            });
        }
        return this;
    }

    @Override
    public IndexOperator collectIndexTags(List<? extends PinyinIndexEntity> sourceDatas, List<String> indexTagsToBeShow) {
        // Appends to the caller's list without clearing it, so tags already there are not added
        // twice. Called after sortByIndex, it gives the tags in display order; for example,
        // entries tagged A, A, B, # give A, B, #.
        if (null != sourceDatas && !sourceDatas.isEmpty()) {
            for (int i = 0, size = sourceDatas.size(); i < size; i++) {
                String tag = sourceDatas.get(i).getTag();
                if (!indexTagsToBeShow.contains(tag)) {
                    indexTagsToBeShow.add(tag);
                }
            }
        }
        return this;
    }


}
