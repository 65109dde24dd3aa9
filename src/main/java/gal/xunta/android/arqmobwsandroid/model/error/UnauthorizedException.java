package gal.xunta.android.arqmobwsandroid.model.error;

/**
 * The server answered 401.
 */
public class UnauthorizedException extends Exception {
}
