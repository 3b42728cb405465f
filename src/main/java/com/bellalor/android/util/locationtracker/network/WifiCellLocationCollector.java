/*
 * Gathers nearby Wi-Fi access points and mobile cells and posts them as one JSON geolocation
 * request, then reports the result to a LocatorCallback. start2 registers this object as a
 * phone-state listener so signal and serving-cell callbacks keep fields current, then runs it on a
 * new thread, where run scans Wi-Fi, scans cells and sends the request in that order. The scan
 * lists are reused fields that are cleared at the start of each scan, and buildRequest reads them
 * together with the last reported signal strength. stop unregisters the listener and drops the
 * callback, so a response that arrives later is no longer delivered.
 */
package com.bellalor.android.util.locationtracker.network;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.bluelinelabs.logansquare.LoganSquare;
import com.crashlytics.android.Crashlytics;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.remote.LocatorApi;
import com.bellalor.android.data.remote.RequestExecutor;
import com.bellalor.android.util.IntentUtils;
import com.bellalor.android.util.ViewUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WifiCellLocationCollector extends PhoneStateListener implements Runnable {
    /**
     * Application context used for the permission checks, taken from the given context so a
     * short-lived component is not kept alive.
     */
    private Context context;
    /**
     * Receives the outcome; stop sets it to null, and every delivery checks for null first.
     */
    private LocatorCallback listener;

    private TelephonyManager telephonyManager;
    private WifiManager wifiManager;

    private int lac;
    private int cid;
    /**
     * Last serving-cell signal reported by the phone-state callbacks, in dBm or the raw 99 meaning
     * unknown; buildRequest uses it only when no cells were scanned, and skips 99.
     */
    private int signalStrength;

    /**
     * One of 'gsm', 'cdma', 'NONE' or 'UNKNOWN', fixed at construction; scanCells uses it to
     * decide whether a neighbour RSSI is converted to dBm.
     */
    private String networkType;
    /**
     * Both lists are rebuilt on each scan, and buildRequest turns them into the request body.
     */
    private List<WifiScanEntry> wifiNetworks;
    private List<CellEntry> cells = new ArrayList<>();
    /**
     * Epoch millis of the last startScan call; starting at 0 makes the first Wi-Fi scan request a
     * new scan.
     */
    private long lastScanTime;

    public WifiCellLocationCollector(Context context, LocatorCallback listener) {
        this.listener = listener;
        this.wifiNetworks = new ArrayList<>();
        this.lastScanTime = 0;
        // Any exception while fetching the system services is logged and leaves the managers null;
        // the scan methods check for null before using them.
        try {
            this.context = context.getApplicationContext();

            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // networkType stays null when there is no telephony service.
                networkType = networkTypeName(telephonyManager.getNetworkType());
            }
            this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Copies the cached results of the most recent scan into wifiNetworks, then asks for a fresh
     * scan at most every 30 seconds so that later runs see newer data.
     */
    private void scanWifi() {
        // Cleared first, so with Wi-Fi off or unavailable the request carries no Wi-Fi list.
        wifiNetworks.clear();
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            List<ScanResult> scanResults = wifiManager.getScanResults();
            if (scanResults != null && scanResults.size() > 0) {
                for (ScanResult scanResult : scanResults) {
                    WifiScanEntry e = new WifiScanEntry();
                    e.bssid = scanResult.BSSID.toUpperCase();
                    // Strips the colons from the upper-cased BSSID: 'aa:bb:cc:dd:ee:ff' becomes
                    // 'AABBCCDDEEFF', 12 characters, matching the builder's capacity.
                    char[] c = scanResult.BSSID.toUpperCase().toCharArray();
                    e.level = scanResult.level;
                    StringBuilder sb = new StringBuilder(12);
                    for (char i : c) {
                        if (i != ':') {
                            sb.append(i);
                        }
                    }
                    e.macAddress = sb.toString();
                    // getBytes uses the platform default charset before the bytes are
                    // Base64-encoded.
                    String encodedSSID = Base64Encoder.encode(scanResult.SSID.getBytes());
                    e.encodedSsid = encodedSSID;
                    wifiNetworks.add(e);
                }
            }
            // Trigger a new scan at most every 30 seconds
            long now = System.currentTimeMillis();
            // A stored time in the future, after the clock moved back, is reset to now without
            // scanning, so the 30-second wait restarts instead of blocking scans indefinitely.
            if (lastScanTime > now) {
                lastScanTime = now;
            } else if (now - lastScanTime > 30 * 1000) {
                lastScanTime = now;
                wifiManager.startScan();
            }
        }
    }

    /**
     * Registers for phone-state events before launching the worker, so the callbacks can update
     * the signal and cell fields while run is scanning; a registration failure is logged and the
     * scan still runs.
     */
    public void start2() {
        try {
            if (telephonyManager != null) {
                telephonyManager.listen(this, listenEvents());
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        // Each call starts a new thread that runs one scan-and-send pass and then ends.
        Thread td = new Thread(this);
        td.start();
    }

    // Events to listen for, reduced by the permissions that are not granted
    private int listenEvents() {
        // Data-connection events stay in the mask on every version; below Android M, permissions
        // are granted at install time, so no bits are removed.
        int ret = PhoneStateListener.LISTEN_CELL_LOCATION | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final boolean hasCoarseLocation = IntentUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
            final boolean hasReadPhonePermission = IntentUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE);
            if (!hasCoarseLocation) {
                ret &= ~PhoneStateListener.LISTEN_CELL_LOCATION;
            }
            if (!hasReadPhonePermission) {
                ret &= ~PhoneStateListener.LISTEN_SIGNAL_STRENGTHS;
            }
        }
        return ret;
    }

    /**
     * True on pre-M devices, where install-time grants apply; from M on, true only if coarse
     * location is granted. It gates both the cell scan and the request.
     */
    private boolean hasLocationPermission() {
        final boolean hasCoarseLocation = android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M || IntentUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        return hasCoarseLocation;
    }

    /**
     * Unregisters with LISTEN_NONE and clears listener; a request already enqueued still
     * completes, but its result is dropped because each delivery checks listener.
     */
    public void stop() {
        try {
            if (telephonyManager != null) {
                telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        listener = null;
    }

    @Override
    public void run() {
        try {
            scanWifi();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        try {
            scanCells();
        } catch (Exception e) {
            try {
                // A failure while describing the serving cell is swallowed, so the scan exception
                // below is still logged.
                Crashlytics.a("" + telephonyManager.getCellLocation());
            } catch (Exception e23) {
            }
            Crashlytics.logException(e);
        }
        // Runs on this worker thread even if both scans failed; sendRequest makes its own
        // permission check.
        sendRequest();

    }

    @SuppressLint("MissingPermission")
    private void scanCells() {
        if (telephonyManager == null) {
            return;
        }
        // Cleared before the permission check, so entries from an earlier run never survive a
        // denied permission.
        cells.clear();
        if (!hasLocationPermission()) {
            return;
        }

        try {
            List<NeighboringCellInfo> neighboringCells = telephonyManager.getNeighboringCellInfo();
            if (neighboringCells != null) {
                for (NeighboringCellInfo info : neighboringCells) {
                    // Neighbour entries carry no MCC or MNC, so those fields stay null in their
                    // CellEntry.
                    int cid = info.getCid(), lac = info.getLac();
                    // Read the LAC reflectively, keeping the direct value on failure
                    try {
                        Method m = NeighboringCellInfo.class.getMethod("getLac", EMPTY_TYPES);
                        if (m != null) {
                            lac = (Integer) m.invoke(info, EMPTY_ARGS);
                        }
                    } catch (Throwable t) {
                    }
                    int rssi = info.getRssi();
                    // Without a cell id fall back to the primary scrambling code
                    if (cid == -1) {
                        try {
                            Method m = NeighboringCellInfo.class.getMethod("getPsc", EMPTY_TYPES);
                            if (m != null) {
                                cid = (Integer) m.invoke(info, EMPTY_ARGS);
                            }
                        } catch (Throwable t) {
                            cid = -1;
                        }
                    }
                    // Entries still without a cell id, which includes a failed reflective call,
                    // are dropped.
                    if (cid != -1) {
                        // A LAC of -1 means unknown and becomes an empty string.
                        String lacString = lac != -1 ? String.valueOf(lac) : "";
                        String signalString = "";
                        // An RSSI of 99 means unknown and leaves the signal empty; on GSM the ASU
                        // value is converted to dBm, so an rssi of 10 gives -113 + 20 = -93.
                        if (rssi != 99) {
                            if (networkType != null && "gsm".equals(networkType)) {
                                signalString = String.valueOf(-113 + 2 * rssi);
                            } else {
                                // On other network types the raw value is passed through
                                // unchanged.
                                signalString = String.valueOf(rssi);
                            }
                        }
                        CellEntry e = new CellEntry();
                        e.cid = cid;
                        e.lac = lacString;
                        e.signal = signalString;
                        cells.add(e);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        // getAllCellInfo exists from API 17, while the WCDMA cell classes need API 18, hence the
        // extra version check below.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                List<CellInfo> cellInfos = telephonyManager.getAllCellInfo();
                if (cellInfos != null) {
                    for (int i = 0; i < cellInfos.size(); i++) {
                        // A per-cell try block means one bad entry is logged and skipped while the
                        // rest are still read.
                        try {
                            CellInfo info = cellInfos.get(i);
                            if (info instanceof CellInfoGsm) {
                                CellIdentityGsm identityGsm = ((CellInfoGsm) info).getCellIdentity();
                                CellEntry e = new CellEntry();
                                e.mcc = String.valueOf(identityGsm.getMcc());
                                e.mnc = String.valueOf(identityGsm.getMnc());
                                e.cid = identityGsm.getCid();
                                e.lac = String.valueOf(identityGsm.getLac());
                                e.signal = String.valueOf(((CellInfoGsm) info).getCellSignalStrength().getDbm());
                                cells.add(e);
                            } else if (info instanceof CellInfoWcdma && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                CellIdentityWcdma identityWcdma = ((CellInfoWcdma) info).getCellIdentity();
                                CellEntry e = new CellEntry();
                                e.mcc = String.valueOf(identityWcdma.getMcc());
                                e.mnc = String.valueOf(identityWcdma.getMnc());
                                e.cid = identityWcdma.getCid();
                                e.lac = String.valueOf(identityWcdma.getLac());
                                e.signal = String.valueOf(((CellInfoWcdma) info).getCellSignalStrength().getDbm());
                                cells.add(e);
                            } else if (info instanceof CellInfoLte) {
                                CellIdentityLte identityLte = ((CellInfoLte) info).getCellIdentity();
                                CellEntry e = new CellEntry();
                                e.mcc = String.valueOf(identityLte.getMcc());
                                e.mnc = String.valueOf(identityLte.getMnc());
                                // For LTE the cell identity and the tracking area code fill the
                                // cid and lac slots.
                                e.cid = identityLte.getCi();
                                e.lac = String.valueOf(identityLte.getTac());
                                e.signal = String.valueOf(((CellInfoLte) info).getCellSignalStrength().getDbm());
                                cells.add(e);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.a("" + telephonyManager.getCellLocation());
                            Crashlytics.logException(e);
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    @Override
    public void onSignalStrengthChanged(int signal) {
        // Older single-value callback: converts GSM ASU to dBm, so 31 gives -113 + 62 = -51.
        signalStrength = -113 + (2 * signal);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        // GSM readings arrive as ASU and are converted as in the neighbour pass, with 99 kept raw
        // so buildRequest can skip it; CDMA already reports dBm.
        if (signalStrength.isGsm()) {
            if (signalStrength.getGsmSignalStrength() != 99) {
                this.signalStrength = -113 + 2 * signalStrength.getGsmSignalStrength();
            } else {
                this.signalStrength = signalStrength.getGsmSignalStrength();
            }
        } else {
            this.signalStrength = signalStrength.getCdmaDbm();
        }
    }

    @Override
    public void onCellLocationChanged(CellLocation location) {
        // Only GSM-type locations update lac and cid; any other type leaves the previous values.
        if (location != null) {
            if (location instanceof GsmCellLocation) {
                GsmCellLocation loc = (GsmCellLocation) location;
                lac = loc.getLac();
                cid = loc.getCid();
            }
        }
    }

    /**
     * Shared empty arrays for the reflective no-argument lookups and calls.
     */
    private static final Class[] EMPTY_TYPES = new Class[0];
    private static final Object[] EMPTY_ARGS = new Object[0];

    /**
     * One access point from the last scan; only bssid and level go into the request.
     */
    private class WifiScanEntry {
        private String bssid;
        private String encodedSsid;
        private String macAddress;
        /**
         * Signal level as reported by the scan, in dBm.
         */
        private int level;
    }


    /**
     * One observed cell; its string fields are sent as they are, with mcc and mnc null for
     * neighbour-list entries and lac or signal empty when unknown.
     */
    private class CellEntry {
        public String mcc;
        public String mnc;
        private int cid;
        private String lac;
        private String signal;
    }

    /**
     * Serialises the request to JSON and posts it asynchronously; results reach the listener
     * through the callback, and a failure while building or enqueuing is reported as onFailure
     * with that exception.
     */
    private void sendRequest() {
        if (!hasLocationPermission()) {
            return;
        }
        try {
            String jsonStr = LoganSquare.serialize(buildRequest());
            LocatorApi.api.postLocation("http://api.lbs.yandex.net/geolocation", jsonStr).enqueue(new Callback<LocatorJsonResponse>() {
                @Override
                public void onResponse(Call<LocatorJsonResponse> call, Response<LocatorJsonResponse> response) {
                    if (response.c()) {
                        LocatorJsonResponse geolocationResponse = response.d();
                        if (listener != null) {
                            listener.onSuccess(geolocationResponse);
                        }

                        // A reply can carry an error field; the listener still gets onSuccess
                        // first, then a toast shows the localized message followed by that error.
                        if (geolocationResponse != null && geolocationResponse.error != null) {
                            ViewUtils.showToast(App.getInstance(), App.getInstance().getString(R.string.toast_location_not_set) + "\n" + geolocationResponse.error);
                        }
                    } else {
                        if (listener != null) {
                            // An unsuccessful reply reports a null Throwable, so listeners must
                            // accept null.
                            listener.onFailure(null);
                        }
                        try {
                            Crashlytics.a("WifiAndCellCollector geolocation request error " + response.a() + " " + response.e().e());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<LocatorJsonResponse> call, Throwable t) {
                    // Only non-network failures go to Crashlytics, and only while a listener is
                    // still set.
                    if (listener != null && !RequestExecutor.isNetworkError(t)) {
                        Crashlytics.logException(t);
                    }
                    if (listener != null) {
                        listener.onFailure(t);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure(e);
            }
        }
    }

    /**
     * Assembles the request from the latest scan lists, or from the serving cell when no cells
     * were scanned; synchronized on this collector.
     */
    private synchronized LocatorJsonRequest buildRequest() {
        LocatorJsonRequest request = new LocatorJsonRequest();
        request.common = new LocatorJsonRequest.Common();
        request.common.version = "1.0";

        request.common.apiKey = "YOUR_API_KEY";

        // gsmCells always gets at least one entry, while wifiNetworks is assigned only when access
        // points were found.
        request.gsmCells = new ArrayList<>();
        if (cells != null && cells.size() > 0) {
            for (final CellEntry cell : cells) {
                LocatorJsonRequest.GsmCell c = new LocatorJsonRequest.GsmCell();
                c.countryCode = cell.mcc;
                c.operatorId = cell.mnc;
                c.cellId = cell.cid;
                c.lac = cell.lac;
                c.signalStrength = cell.signal;
                request.gsmCells.add(c);
            }
        } else {
            // No scanned cells: describe the serving cell only
            LocatorJsonRequest.GsmCell c = new LocatorJsonRequest.GsmCell();
            String operator = telephonyManager.getNetworkOperator();
            // The operator string is the MCC followed by the MNC, so '31026' splits into '310' and
            // '26'; at least four characters are required.
            if (operator != null && operator.length() > 3) {
                c.countryCode = operator.substring(0, 3);
                c.operatorId = operator.substring(3);
            }
            CellLocation location = telephonyManager.getCellLocation();
            // A non-GSM location leaves cellId and lac unset.
            if (location instanceof GsmCellLocation) {
                GsmCellLocation gsm = (GsmCellLocation) location;
                c.cellId = gsm.getCid();
                c.lac = String.valueOf(gsm.getLac());
            }
            // A value of 99 means unknown signal and is left out.
            if (signalStrength != 99) {
                c.signalStrength = String.valueOf(signalStrength);
            }
            request.gsmCells.add(c);
        }

        if (wifiNetworks != null && wifiNetworks.size() > 0) {
            request.wifiNetworks = new ArrayList<>();
            for (final WifiScanEntry w : wifiNetworks) {
                LocatorJsonRequest.WifiNetwork n = new LocatorJsonRequest.WifiNetwork();
                n.signalStrength = w.level;
                n.macAddress = w.bssid;
                request.wifiNetworks.add(n);
            }
        }

        return request;
    }

    /**
     * Groups network-type codes into the 'gsm' or 'cdma' family; -1 maps to 'NONE', and any code
     * not listed, such as LTE, maps to 'UNKNOWN'.
     */
    private String networkTypeName(int type) {
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return "gsm";
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return "cdma";
            case -1:
                return "NONE";
        }
        return "UNKNOWN";
    }
}
