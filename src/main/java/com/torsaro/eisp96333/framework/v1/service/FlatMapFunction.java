/*
 * Turns a CodeMsg response into an Observable of its data for use with flatMap. A non-zero code
 * becomes an error carrying a MyException built from the whole response. Otherwise the data is
 * emitted once, subscribed on the io scheduler and observed on the Android main thread.
 */
package com.torsaro.eisp96333.framework.v1.service;

import com.torsaro.eisp96333.utils.MyException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class FlatMapFunction<T> implements Function<CodeMsg<T>, Observable<T>> {

    @Override
    public Observable<T> apply(CodeMsg<T> t) throws Exception {
        Observable<T> r;
        if(t.getCode() != 0){
            r = Observable.error(new MyException(t));
        }else{
            T data = t.getData();
            if(data == null){
                // 无数据时发送一个空对象
                data = (T) new Object();
                r = Observable.just(data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }else{
                r = Observable.just(data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            }
        }
        return r;
    }
}
