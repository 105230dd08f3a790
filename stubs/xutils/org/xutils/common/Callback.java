/*
 * Stand-in for xUtils 3's callback types: a request's handle and the callbacks the app implements.
 */
package org.xutils.common;

public interface Callback {

    interface Cancelable {
        /** After cancel() no further callback of the request comes. */
        void cancel();
    }

    interface CommonCallback<ResultType> extends Callback {
        void onSuccess(ResultType result);

        /** isOnCallback is true when the failure was thrown by onSuccess itself. */
        void onError(Throwable ex, boolean isOnCallback);
    }

    interface ProgressCallback<ResultType> extends CommonCallback<ResultType> {
        void onStarted();
    }
}
