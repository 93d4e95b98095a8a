/*
 * Passes the logout response, uncast, to MainPresenter.onLogoutDone, which clears the session and
 * opens the login screen.
 */
package com.torsaro.eisp96333.ui.main;

import io.reactivex.functions.Consumer;

final class LogoutConsumer implements Consumer {
  private final MainPresenter presenter;

  private LogoutConsumer(MainPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(MainPresenter presenter) {
    return new LogoutConsumer(presenter);
  }

  @Override public void accept(Object response) throws Exception {
    presenter.onLogoutDone(response);
  }
}
