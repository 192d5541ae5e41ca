/*
 * Declares an empty adapter class with no fields or methods.
 */
package cn.veldavo.cx_waterplatform.adapter;

public class FileOaAdapter {
}
