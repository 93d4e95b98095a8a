/*
 * RxJava Consumer that casts each emitted item to Long and passes it to onTick on the TCPClient
 * captured by create. A non-Long item throws ClassCastException.
 */
package com.torsaro.eisp96333.service.backstage;

import io.reactivex.functions.Consumer;

final class TcpClientLongConsumer implements Consumer {
  private final TCPClient client;

  private TcpClientLongConsumer(TCPClient client) {
    this.client = client;
  }

  public static Consumer create(TCPClient client) {
    return new TcpClientLongConsumer(client);
  }

  @Override
  public void accept(Object it) throws Exception {
    client.onTick((Long) it);
  }
}
