package com.torsaro.eisp96333.service.backstage;

import io.reactivex.functions.Consumer;

/**
 * RxJava Consumer that casts each emitted item to Long and passes it to sendOLRequest on the
 * TCPClientService captured by create. Other item types throw ClassCastException.
 */
final class TcpClientServiceConsumer implements Consumer {
  private final TCPClientService service;

  private TcpClientServiceConsumer(TCPClientService service) {
    this.service = service;
  }

  public static Consumer create(TCPClientService service) {
    return new TcpClientServiceConsumer(service);
  }

  @Override
  public void accept(Object it) throws Exception {
    service.sendOLRequest((Long) it);
  }
}
