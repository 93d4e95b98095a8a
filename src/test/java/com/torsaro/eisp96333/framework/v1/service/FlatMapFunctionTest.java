/*
 * Checks FlatMapFunction, which turns a decoded CodeMsg reply envelope into an Observable. Code 0
 * emits the envelope's data, and a non-zero code such as 110 ends the stream in a MyException that
 * carries the code and the message. The envelopes are built with Gson from JSON text.
 */
package com.torsaro.eisp96333.framework.v1.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsaro.eisp96333.utils.MyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class FlatMapFunctionTest {

    /**
     * The anonymous TypeToken keeps the String type argument, so Gson reads data as a String.
     */
    private static CodeMsg<String> envelope(String json) {
        return new Gson().fromJson(json, new TypeToken<CodeMsg<String>>() {}.getType());
    }

    @Test
    public void codeZeroPassesTheDataOn() throws Exception {
        TestObserver<String> observer = new FlatMapFunction<String>()
                .apply(envelope("{\"code\":0,\"message\":\"ok\",\"data\":\"payload\"}")).test();
        // The value is awaited by idling the main looper every 10 ms, for at most 200 rounds
        // (about two seconds), until the observer holds a value.
        for (int i = 0; i < 200 && observer.valueCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        observer.assertValue("payload");
    }

    @Test
    public void otherCodeBecomesMyExceptionWithCodeAndMessage() throws Exception {
        TestObserver<String> observer = new FlatMapFunction<String>()
                .apply(envelope("{\"code\":110,\"message\":\"token invalid\",\"data\":null}")).test();
        // The error is checked at once, without idling, so it must reach the observer during
        // subscription.
        observer.assertError(MyException.class);
        MyException e = (MyException) observer.errors().get(0);
        assertEquals(110, e.getCode());
        assertEquals("token invalid", e.getMyMessage());
    }
}
