/*
 * Delegates to RxJava2CallAdapterFactory, then decorates each adapted Flowable, Single or
 * Completable so that an HttpException on its error path is replaced by an IdVroomApiException
 * built from the HTTP response. Other errors pass through unchanged. The factory is obtained
 * through create when Retrofit is built. Return types that the Rx factory adapts into any other
 * reactive type make adapt throw an IdVroomException instead.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.error;

import io.reactivex.functions.Function;

import com.velnolor.idvroom.exception.IdVroomException;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Factory that is used to handle the errors that occurs depending on the HTTP response code
 */
public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    /**
     * The stock Rx2 factory, whose adapters perform the actual conversion of a call into a stream.
     */
    private final RxJava2CallAdapterFactory original;

    private RxErrorHandlingCallAdapterFactory() {
        original = RxJava2CallAdapterFactory.create();
    }

    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The Rx2 factory chooses the body, Response or Result handling from the declared return
        // type; the wrapper only post-processes the object that the adapter returns.
        CallAdapter<?, ?> adapter = original.get(type, annotations, retrofit);
        return new RxCallAdapterWrapper(adapter);
    }

    private static class RxCallAdapterWrapper implements CallAdapter<Object, Object> {
        private final CallAdapter<?, ?> wrapped;

        RxCallAdapterWrapper(CallAdapter<?, ?> wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public Type responseType() {
            // Passing this through unchanged keeps Retrofit converting the body into the type the
            // wrapped Rx adapter expects.
            return wrapped.responseType();
        }

        @Override
        public Object adapt(Call call) {
            Object result = wrapped.adapt(call);

            // onErrorResumeNext replaces only the error signal; successful items pass through
            // unchanged.
            if (result instanceof Flowable) {
                return ((Flowable) result).onErrorResumeNext(new Function<Throwable, Flowable>() {
                    @Override
                    public Flowable apply(Throwable throwable) {
                        return Flowable.error(asRetrofitException(throwable));
                    }
                });
            }

            if (result instanceof Single) {
                return ((Single) result).onErrorResumeNext(new Function<Throwable, Single>() {
                    @Override
                    public Single apply(Throwable throwable) {
                        return Single.error(asRetrofitException(throwable));
                    }
                });
            }

            if (result instanceof Completable) {
                return ((Completable) result).onErrorResumeNext(new Function<Throwable, Completable>() {
                    @Override
                    public Completable apply(final Throwable throwable) {
                        return Completable.error(asRetrofitException(throwable));
                    }
                });
            }

            // Reached for any other adapted type, such as Observable or Maybe. It is thrown from
            // adapt, which Retrofit calls each time a service method is invoked.
            throw new IdVroomException("Must be an instance of Flowable or Single");
        }

        /**
         * Converts only HttpException, which Retrofit raises for non-2xx responses. If reading the
         * error body throws an IOException, that exception is emitted instead. Network failures
         * and all other throwables are emitted as they are.
         */
        private static Throwable asRetrofitException(Throwable throwable) {
            if (throwable instanceof HttpException) {
                Response response = ((HttpException) throwable).response();
                try {
                    return IdVroomApiException.create(response);
                } catch (IOException e) {
                    return e;
                }
            }
            return throwable;
        }
    }
}
