/*
 * Filters one page of lift dictionary results for the place picker: entries whose isError equals
 * "0" are appended to the list given at creation, and that list is then passed to the callback.
 */
package com.torsaro.eisp96333.ui.selectPlace;

import com.torsaro.eisp96333.framework.v1.model.LiftDictionary;
import com.torsaro.eisp96333.framework.v1.service.common.response.LiftDictionaryResponse;

import java.util.List;

final class LiftDictionaryConsumer implements io.reactivex.functions.Consumer {
  private final List list;
  private final io.reactivex.functions.Consumer callback;

  private LiftDictionaryConsumer(List list, io.reactivex.functions.Consumer callback) {
    this.list = list;
    this.callback = callback;
  }

  public static io.reactivex.functions.Consumer create(List list, io.reactivex.functions.Consumer callback) {
    return new LiftDictionaryConsumer(list, callback);
  }

  @Override
  public void accept(Object result) throws Exception {
    // The cast assumes the stream emits LiftDictionaryResponse objects; any other type throws
    // ClassCastException out of accept.
    LiftDictionaryResponse response = (LiftDictionaryResponse) result;
    List<LiftDictionary> pageLifts = response.getLiftDictionaryList();
    if (pageLifts != null && pageLifts.size() > 0) {
      for (LiftDictionary dictionary : pageLifts) {
        // 仅保留 isError 为 "0" 的记录
        if (dictionary.getIsError().equals("0")) {
          list.add(dictionary);
        }
      }
    }
    // Reached even when the page is null or empty, so the callback still gets the list, possibly
    // with nothing added.
    callback.accept(list);
  }
}
