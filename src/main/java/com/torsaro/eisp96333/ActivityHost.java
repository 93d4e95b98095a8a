/*
 * Abstracts the activity calls a helper needs: finishing, returning a result, setting a title, and
 * getting a context.
 */
package com.torsaro.eisp96333;

import android.content.Context;
import android.content.Intent;

public interface ActivityHost {

  void finish();

  void setResult(int resultCode, Intent data);

  void setTitle(CharSequence title);

  Context getContext();
}
