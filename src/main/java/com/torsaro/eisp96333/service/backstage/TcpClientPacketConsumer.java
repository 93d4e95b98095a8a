/*
 * RxJava Consumer holding a TCPClient and a TcpPacket fixed at create. Each emitted item is cast
 * to TcpPacket and passed to client.sendPacket as the second argument, after the stored packet.
 */
package com.torsaro.eisp96333.service.backstage;

import com.torsaro.eisp96333.framework.v1.tcp.TcpPacket;

import io.reactivex.functions.Consumer;

final class TcpClientPacketConsumer implements Consumer {
  private final TCPClient client;

  private final TcpPacket packet;

  private TcpClientPacketConsumer(TCPClient client, TcpPacket packet) {
    this.client = client;
    this.packet = packet;
  }

  public static Consumer create(TCPClient client, TcpPacket packet) {
    return new TcpClientPacketConsumer(client, packet);
  }

  @Override
  public void accept(Object it) throws Exception {
    client.sendPacket(packet, (TcpPacket) it);
  }
}
