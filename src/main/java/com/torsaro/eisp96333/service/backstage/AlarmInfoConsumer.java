/*
 * Adapts an RxJava Consumer so that each emitted item is cast to AlarmInfoResponse and passed to
 * UmengPushService.onAlarmInfoResponse, together with the key fixed when create was called.
 */
package com.torsaro.eisp96333.service.backstage;

import com.torsaro.eisp96333.framework.v1.service.executor.response.AlarmInfoResponse;

import io.reactivex.functions.Consumer;

final class AlarmInfoConsumer implements Consumer {
  private final UmengPushService service;

  private final String key;

  private AlarmInfoConsumer(UmengPushService service, String key) {
    this.service = service;
    this.key = key;
  }

  public static Consumer create(UmengPushService service, String key) {
    return new AlarmInfoConsumer(service, key);
  }

  @Override
  public void accept(Object it) throws Exception {
    // An item of any other type throws ClassCastException here, before the service is reached.
    service.onAlarmInfoResponse(key, (AlarmInfoResponse) it);
  }
}
