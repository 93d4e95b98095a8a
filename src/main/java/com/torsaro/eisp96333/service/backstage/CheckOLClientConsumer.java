/*
 * Adapts an RxJava Consumer so each timer emission is passed to the wrapped CheckOLClient's
 * onTick; the raw Object is cast to Long, so the source must emit Long values.
 */
package com.torsaro.eisp96333.service.backstage;

import io.reactivex.functions.Consumer;

/**
 * 将定时器的 tick 转交给 CheckOLClient
 */
final class CheckOLClientConsumer implements Consumer {
    private final CheckOLClient client;

    private CheckOLClientConsumer(CheckOLClient client) {
        this.client = client;
    }

    public static Consumer create(CheckOLClient client) {
        return new CheckOLClientConsumer(client);
    }

    @Override
    public void accept(Object tick) throws Exception {
        client.onTick((Long) tick);
    }
}
