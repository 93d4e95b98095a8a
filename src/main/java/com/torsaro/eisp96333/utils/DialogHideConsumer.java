/*
 * RxJava consumer that casts each received item to Dialog and hands it to the helper's
 * dismissDialog, so any item that is not a Dialog fails with a ClassCastException.
 */
package com.torsaro.eisp96333.utils;

import android.app.Dialog;

import io.reactivex.functions.Consumer;

final class DialogHideConsumer implements Consumer {
    private final UnableHelper helper;

    private DialogHideConsumer(UnableHelper helper) {
        this.helper = helper;
    }

    public static Consumer create(UnableHelper helper) {
        return new DialogHideConsumer(helper);
    }

    @Override
    public void accept(Object dialog) throws Exception {
        helper.dismissDialog((Dialog) dialog);
    }
}
