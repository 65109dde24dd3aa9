package gal.xunta.android.arqmobwsandroid.services;

/**
 * Outcome of a service call. Exactly one method is called, on the main thread.
 */
public interface ApiCallback<T> {

    void onSuccess(T result);

    void onNotFound();

    void onError(Exception error);
}
