package cn.veldavo.cx_waterplatform.callback;

/**
 * The layer between the sid header of CommonCallback and JsonCallback's parsing. The server's
 * answers are plain JSON, so nothing is decrypted here.
 */
public abstract class EncryptCallback<T> extends CommonCallback<T> {
}
