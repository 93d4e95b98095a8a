package com.torsaro.eisp96333.ui.dispatchPerson;

import com.torsaro.eisp96333.utils.MyException;
import com.torsaro.eisp96333.utils.ToastUtil;
import com.torsaro.eisp96333.utils.UnableHelper;

import io.reactivex.functions.Consumer;

/**
 * One shared stateless instance. The error is cast to MyException unchecked, so it must be one,
 * and the loader is hidden before the toast.
 */
final class ErrorToastConsumer implements Consumer {
  private static final ErrorToastConsumer instance = new ErrorToastConsumer();

  private ErrorToastConsumer() {
  }

  @Override
  public void accept(Object throwable) throws Exception {
    UnableHelper.Ins.hide();
    ToastUtil.showToast(((MyException) throwable).getMyMessage());
  }

  public static Consumer create() {
    return instance;
  }
}
