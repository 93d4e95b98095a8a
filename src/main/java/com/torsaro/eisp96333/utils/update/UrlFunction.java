/*
 * Maps an RxJava item to a URL built from the string captured at creation; apply ignores its input
 * and throws on a malformed string.
 */
package com.torsaro.eisp96333.utils.update;

import io.reactivex.functions.Function;

import java.net.URL;

final class UrlFunction implements Function {

    private final String url;

    private UrlFunction(String url) {
        this.url = url;
    }

    @Override
    public Object apply(Object inputUrl) throws Exception {
        return new URL(url);
    }

    public static Function create(String inputUrl) {
        return new UrlFunction(inputUrl);
    }

}
