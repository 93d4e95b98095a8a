package com.torsaro.eisp96333.framework.v1.service;

import com.torsaro.eisp96333.utils.MyException;

import io.reactivex.a.b.a;
import io.reactivex.b.f;
import io.reactivex.j;

public class FlatMapFunction<T> implements f<CodeMsg<T>, j<T>> {

    @Override
    public j<T> apply(CodeMsg<T> t) throws Exception {
        j<T> r;
        // Only code 0 counts as success. Any other code wraps the whole CodeMsg in MyException and
        // data is never read.
        if(t.getCode() != 0){
            r = j.a(new MyException(t));
        }else{
            T data = t.getData();
            // Null data on success is replaced by a plain Object, so a value is still passed on
            // instead of null.
            if(data == null){
                // 无数据时发送一个空对象
                data = (T) new Object();
                r = j.a(data)
                        .b(io.reactivex.e.a.b())
                        .a(a.a());
            }else{
                r = j.a(data)
                    .b(io.reactivex.e.a.b())
                    .a(a.a());
            }
        }
        return r;
    }
}
