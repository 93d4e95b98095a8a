/*
 * RxJava Consumer that captures a UmengPushService, a key, a Context and a UMessage at create. For
 * each emitted item, cast to Long, it calls handleMessageDelayed with all four plus that value.
 */
package com.torsaro.eisp96333.service.backstage;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import io.reactivex.functions.Consumer;

final class UmengPushMessageConsumer implements Consumer {
  private final UmengPushService service;

  private final String key;

  private final Context context;

  private final UMessage message;

  private UmengPushMessageConsumer(
      UmengPushService service, String key, Context context, UMessage message) {
    this.service = service;
    this.key = key;
    this.context = context;
    this.message = message;
  }

  public static Consumer create(
      UmengPushService service, String key, Context context, UMessage message) {
    return new UmengPushMessageConsumer(service, key, context, message);
  }

  @Override
  public void accept(Object it) throws Exception {
    // A non-Long item throws ClassCastException before the service is reached. The same captured
    // message is passed again on every emission.
    service.handleMessageDelayed(key, context, message, (Long) it);
  }
}
