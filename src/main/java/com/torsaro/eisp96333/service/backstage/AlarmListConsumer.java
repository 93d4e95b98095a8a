/*
 * Adapts an RxJava Consumer so that each emitted item is cast to AlarmListResponse and passed to
 * UmengPushService.onAlarmListResponse, together with the key fixed when create was called.
 */
package com.torsaro.eisp96333.service.backstage;

import com.torsaro.eisp96333.framework.v1.service.charger.response.AlarmListResponse;

import io.reactivex.functions.Consumer;

final class AlarmListConsumer implements Consumer {
  private final UmengPushService service;

  private final String key;

  private AlarmListConsumer(UmengPushService service, String key) {
    this.service = service;
    this.key = key;
  }

  public static Consumer create(UmengPushService service, String key) {
    return new AlarmListConsumer(service, key);
  }

  @Override
  public void accept(Object it) throws Exception {
    // An item of any other type throws ClassCastException here, before the service is reached.
    service.onAlarmListResponse(key, (AlarmListResponse) it);
  }
}
