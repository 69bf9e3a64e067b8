/*
 * Holds a snapshot of WiFi link state in public mutable fields, which a package-private
 * constructor fills once.
 */
package com.solvanor.rt;

/**
 * WiFi network status info.
 */
public class WiFiNetworkStatus {

    /**
     * Flag to indicate connected to wireless access point.
     */
    public boolean connected;

    /**
     * WiFi hardware address (MAC address).
     */
    public String hwAddress;

    /**
     * Access point name.
     */
    public String ssid;

    /**
     * Access point hardware address (MAC address).
     */
    public String bssid;

    /**
     * Link speed.
     */
    public int linkSpeed;

    /**
     * @param connected flag to indicate connected to wireless access point
     * @param hwAddress WiFi hardware address (MAC address)
     * @param ssid Access point name
     * @param bssid Access point hardware address (MAC address)
     * @param linkSpeed Link speed
     */
    WiFiNetworkStatus(
        boolean connected,
        String hwAddress,
        String ssid,
        String bssid,
        int linkSpeed)
    {
        this.connected = connected;
        // Each of the three string arguments is stored as an empty string when it is null, so the
        // values set here are never null. connected and linkSpeed are stored as given.
        this.hwAddress = (hwAddress == null)? "" : hwAddress;
        this.ssid = (ssid == null)? "" : ssid;
        this.bssid = (bssid == null)? "" : bssid;
        this.linkSpeed = linkSpeed;
    } // WiFiNetworkStatus

}
