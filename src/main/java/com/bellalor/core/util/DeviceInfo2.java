/*
 * Walks the network interfaces in enumeration order and returns the first address found. It skips
 * interfaces that are down or loopback, and addresses that are IPv6 or loopback.
 */
package com.bellalor.core.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class DeviceInfo2 {

    /**
     * The first IPv4 address of an active, non-loopback network interface, or null when there is
     * none.
     */
    public static String getIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while listing, such as a SocketException, is logged, and the method then
            // returns null.
            Logger2.logException(e);
        }
        return null;
    }
}
