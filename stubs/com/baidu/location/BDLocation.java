/* Stand-in for the Baidu location SDK's BDLocation (not served by any registry): one location fix
   with its address parts. */
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private int locType;
    private double latitude;
    private double longitude;
    private String addrStr;
    private String city;
    private String cityCode;
    private String district;
    private String street;
    private String streetNumber;

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    /** Reads the fix from the location setting (Java system properties baidu.location.*). */
    static BDLocation fromSetting() {
        BDLocation location = new BDLocation();
        location.locType = Integer.parseInt(System.getProperty("baidu.location.type", "161"));
        location.latitude = Double.parseDouble(System.getProperty("baidu.location.lat", "27.83"));
        location.longitude = Double.parseDouble(System.getProperty("baidu.location.lng", "113.13"));
        location.addrStr = System.getProperty("baidu.location.addr", "");
        location.city = System.getProperty("baidu.location.city", "");
        location.cityCode = System.getProperty("baidu.location.cityCode", "");
        location.district = System.getProperty("baidu.location.district", "");
        location.street = System.getProperty("baidu.location.street", "");
        location.streetNumber = System.getProperty("baidu.location.streetNumber", "");
        return location;
    }
}
