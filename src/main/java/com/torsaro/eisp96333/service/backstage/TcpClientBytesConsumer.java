package com.torsaro.eisp96333.service.backstage;

import io.reactivex.functions.Consumer;

/**
 * Calls client.readPackets with the data captured at creation and the emitted item, which must be a
 * TCPClient.
 */
final class TcpClientBytesConsumer implements Consumer {
  private final TCPClient client;

  private final byte[] data;

  private TcpClientBytesConsumer(TCPClient client, byte[] data) {
    this.client = client;
    this.data = data;
  }

  public static Consumer create(TCPClient client, byte[] data) {
    return new TcpClientBytesConsumer(client, data);
  }

  @Override
  public void accept(Object it) throws Exception {
    client.readPackets(data, (TCPClient) it);
  }
}
