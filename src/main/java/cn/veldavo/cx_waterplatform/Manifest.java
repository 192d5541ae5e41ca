package cn.veldavo.cx_waterplatform;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    /**
     * Permission name is the application id plus ".permission.JPUSH_MESSAGE".
     */
    public static final class permission {
        public static final String JPUSH_MESSAGE="cn.veldavo.cx_waterplatform.permission.JPUSH_MESSAGE";
    }
}
