/*
 * Fills the app and commonService fields of a TCPClientService from two Providers, calling get on
 * each Provider once per injectMembers call. create is a factory that does the same as the
 * constructor.
 */
package com.torsaro.eisp96333.service.backstage;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TcpClientServiceMembersInjector
    implements MembersInjector<TCPClientService> {
  private final Provider<MyApp> myAppProvider;

  private final Provider<CommonService> commonServiceProvider;

  public TcpClientServiceMembersInjector(
      Provider<MyApp> myAppProvider, Provider<CommonService> commonServiceProvider) {
    // These asserts check only when JVM assertions are enabled. With them off, a null provider is
    // stored and fails only when injectMembers first calls get on it.
    assert myAppProvider != null;
    this.myAppProvider = myAppProvider;
    assert commonServiceProvider != null;
    this.commonServiceProvider = commonServiceProvider;
  }

  public static MembersInjector<TCPClientService> create(
      Provider<MyApp> myAppProvider, Provider<CommonService> commonServiceProvider) {
    return new TcpClientServiceMembersInjector(myAppProvider, commonServiceProvider);
  }

  @Override
  public void injectMembers(TCPClientService instance) {
    // A null target fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.app = myAppProvider.get();
    instance.commonService = commonServiceProvider.get();
  }
}
