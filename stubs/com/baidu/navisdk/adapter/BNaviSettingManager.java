/* Stand-in for the Baidu navigation SDK's BNaviSettingManager (not served by any registry): keeps
   the navigation settings in memory. */
package com.baidu.navisdk.adapter;

public class BNaviSettingManager {
    private static int voiceMode;
    private static int dayNightMode = 1;
    private static int powerSaveMode;
    private static int showTotalRoadConditionBar = 1;
    private static int realRoadCondition = 1;

    /**
     * Settings are only stored here and change nothing else; the real manager passes them to the
     * navigation engine.
     */
    public static void setVoiceMode(int mode) {
        voiceMode = mode;
    }

    public static int getVoiceMode() {
        return voiceMode;
    }

    public static void setDayNightMode(int mode) {
        dayNightMode = mode;
    }

    public static int getDayNightMode() {
        return dayNightMode;
    }

    public static void setPowerSaveMode(int mode) {
        powerSaveMode = mode;
    }

    public static int getPowerSaveMode() {
        return powerSaveMode;
    }

    public static void setShowTotalRoadConditionBar(int mode) {
        showTotalRoadConditionBar = mode;
    }

    public static int getShowTotalRoadConditionBar() {
        return showTotalRoadConditionBar;
    }

    public static void setRealRoadCondition(int mode) {
        realRoadCondition = mode;
    }

    public static int getRealRoadCondition() {
        return realRoadCondition;
    }
}
