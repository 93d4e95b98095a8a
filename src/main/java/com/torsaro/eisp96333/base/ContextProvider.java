/*
 * Lets an implementing class supply an Android Context to its callers.
 */
package com.torsaro.eisp96333.base;

import android.content.Context;

public interface ContextProvider<T> {

    Context getContext();

}
