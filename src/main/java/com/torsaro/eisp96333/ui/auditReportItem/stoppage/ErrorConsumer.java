package com.torsaro.eisp96333.ui.auditReportItem.stoppage;

final class ErrorConsumer implements io.reactivex.b.e {

    private static final ErrorConsumer INSTANCE = new ErrorConsumer();

    private ErrorConsumer() {
    }

    public static io.reactivex.b.e getInstance(){
        return INSTANCE;
    }
    @Override
    public void accept(Object o) throws Exception {
        // Errors go to io.reactivex.d.a.a() and never reach showError on the view.
        io.reactivex.d.a.a().accept((Throwable) o);
    }
}
