/*
 * RxJava Consumer that casts each emitted item to SysParamsResponse and passes it to
 * handleSysParams on the ComParamsService captured by create. Other item types throw
 * ClassCastException.
 */
package com.torsaro.eisp96333.service.com;

import com.torsaro.eisp96333.framework.v1.service.common.response.SysParamsResponse;

import io.reactivex.functions.Consumer;

final class SysParamsConsumer implements Consumer {
  private final ComParamsService service;

  private SysParamsConsumer(ComParamsService service) {
    this.service = service;
  }

  public static Consumer create(ComParamsService service) {
    return new SysParamsConsumer(service);
  }

  @Override
  public void accept(Object it) throws Exception {
    service.handleSysParams((SysParamsResponse) it);
  }
}
