/*
 * Adapts UpdateDownloader to an RxJava Consumer: each emitted item is cast to URL and passed to
 * download, which then runs on whichever thread delivers the emission.
 */
package com.torsaro.eisp96333.utils.update;

import io.reactivex.functions.Consumer;

import java.net.URL;

final class DownloadConsumer implements Consumer {

    private final UpdateDownloader downloader;

    private DownloadConsumer(UpdateDownloader updateDownloader) {
        this.downloader = updateDownloader;
    }

    @Override
    public void accept(Object url) throws Exception {
        downloader.download((URL)url);
    }

    public static Consumer create(UpdateDownloader updateDownloader) {
        return new DownloadConsumer(updateDownloader);
    }

}
