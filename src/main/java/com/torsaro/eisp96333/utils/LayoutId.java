/*
 * Annotation that carries a layout resource id and is kept at run time, so reflection can read it.
 */
package com.torsaro.eisp96333.utils;

import android.support.annotation.LayoutRes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LayoutId {
    @LayoutRes int value();
}
