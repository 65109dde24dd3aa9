package gal.xunta.android.arqmobwsandroid.model.error;

/**
 * The request could not reach the server or got no answer.
 */
public class NetworkException extends Exception {
}
