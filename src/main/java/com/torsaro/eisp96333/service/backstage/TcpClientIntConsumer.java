package com.torsaro.eisp96333.service.backstage;

import io.reactivex.functions.Consumer;

/**
 * Forwards each emitted Integer to client.openSocket. Other item types throw ClassCastException.
 */
final class TcpClientIntConsumer implements Consumer {
  private final TCPClient client;

  private TcpClientIntConsumer(TCPClient client) {
    this.client = client;
  }

  public static Consumer create(TCPClient client) {
    return new TcpClientIntConsumer(client);
  }

  @Override
  public void accept(Object it) throws Exception {
    client.openSocket((Integer) it);
  }
}
