/*
 * Gathers nearby Wi-Fi access points and cell towers on Android and posts them as a JSON request
 * to a location service, passing the reply to a LocatorResponseListener. The constructor and
 * start() register the object as a PhoneStateListener, whose callbacks keep the latest LAC, cell
 * ID and signal in volatile fields. start() then runs run() on a new thread, which fills the Wi-Fi
 * list, then the cell list, then builds and queues the request. When no towers were gathered, the
 * request falls back to the operator string and to the current cell location or those callback
 * fields. stop() removes the telephony subscription and clears the listener, so a later reply is
 * not delivered.
 */
package com.bellalor.core.util.locationtracker.network;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.bellalor.core.App;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.LocatorApi;
import com.bellalor.core.util.DeviceInfo2;
import com.bellalor.core.util.DeviceUtils2;
import com.bellalor.core.util.JsonUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import app.resources3.StringRes;
import retrofit2.Call;

/**
 * Collects Wifi and cell tower data and requests the location from the locator service
 */
public class WifiAndCellCollector extends PhoneStateListener implements Runnable {

    /**
     * Filled by collectCells and read by sendLocationRequest; both methods are synchronized on
     * this, and the list is cleared and rebuilt on each run.
     */
    private final List<CellTower> cells;
    private Context appContext;
    private TelephonyManager telephonyManager;
    private WifiManager wifiManager;
    private final List<WifiAccessPoint> wifiAccessPoints;
    /**
     * Wall-clock milliseconds of the last startScan call, 0 until the first; used only to throttle
     * scans in collectWifi.
     */
    private long lastScanTime;
    private LocatorResponseListener listener;
    /**
     * Written by telephony callbacks on another thread and read in sendLocationRequest, hence
     * volatile; stays 0 until a signal callback arrives.
     */
    private volatile int signalDbm;
    /**
     * lac and cellId start at 0, which isUsableCell rejects, so the fallback path treats them as
     * unknown until onCellLocationChanged sets them.
     */
    private volatile int lac;
    private volatile int cellId;

    public WifiAndCellCollector(Context context, LocatorResponseListener listener) {
        this.cells = new ArrayList<>();
        this.listener = listener;
        this.wifiAccessPoints = new ArrayList<>();
        this.lastScanTime = 0;

        // If a lookup throws, that manager and any after it stay null; the collect and register
        // methods check for null before use.
        try {
            this.appContext = context.getApplicationContext();
            this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        } catch (Exception e) {
            Logger2.logException(e);
        }

        // Callbacks can arrive as soon as the object is built, before start() is called.
        registerListener();
    }

    @SuppressLint("MissingPermission")
    private synchronized void collectCells() {
        if (telephonyManager==null)
            return;

        // Cleared before the permission check, so a run without permission sends no towers left
        // over from an earlier run.
        this.cells.clear();

        if (!DeviceUtils2.hasLocationPermission(appContext)) {
            return;
        }
        try {
            List<CellInfo> c = telephonyManager.getAllCellInfo();
            if (c != null) {
                for (int i = 0; i < c.size(); i++) {
                    // A try per entry, so one bad entry is logged and skipped while the others are
                    // kept.
                    try {
                        CellInfo cellInfo = c.get(i);
                        // Each supported type maps its own identity fields onto the same CellTower
                        // shape; for LTE the CI goes into the cell ID slot and the TAC into the
                        // LAC slot. Any other CellInfo type is skipped.
                        if (cellInfo instanceof CellInfoGsm) {
                            CellIdentityGsm cell = ((CellInfoGsm) cellInfo).getCellIdentity();
                            CellTower tower = new CellTower();
                            tower.mcc = String.valueOf(cell.getMcc());
                            tower.mnc = String.valueOf(cell.getMnc());
                            CellTower.setCellId(tower, cell.getCid());
                            CellTower.setLac(tower, String.valueOf(cell.getLac()));
                            CellTower.setSignalStrength(tower, String.valueOf(((CellInfoGsm) cellInfo).getCellSignalStrength().getDbm()));
                            this.cells.add(tower);
                        } else if (cellInfo instanceof CellInfoWcdma) {
                            CellIdentityWcdma cell = ((CellInfoWcdma) cellInfo).getCellIdentity();
                            CellTower tower = new CellTower();
                            tower.mcc = String.valueOf(cell.getMcc());
                            tower.mnc = String.valueOf(cell.getMnc());
                            CellTower.setCellId(tower, cell.getCid());
                            CellTower.setLac(tower, String.valueOf(cell.getLac()));
                            CellTower.setSignalStrength(tower, String.valueOf(((CellInfoWcdma) cellInfo).getCellSignalStrength().getDbm()));
                            this.cells.add(tower);
                        } else if (cellInfo instanceof CellInfoLte) {
                            CellIdentityLte cell = ((CellInfoLte) cellInfo).getCellIdentity();
                            CellTower tower = new CellTower();
                            tower.mcc = String.valueOf(cell.getMcc());
                            tower.mnc = String.valueOf(cell.getMnc());
                            CellTower.setCellId(tower, cell.getCi());
                            CellTower.setLac(tower, String.valueOf(cell.getTac()));
                            CellTower.setSignalStrength(tower, String.valueOf(((CellInfoLte) cellInfo).getCellSignalStrength().getDbm()));
                            this.cells.add(tower);
                        }
                    } catch (Exception ex) {
                        Logger2.logToCrashlytics("WifiAndCellCollector", "" + telephonyManager.getCellLocation());
                        Logger2.logException(ex);
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.logException(e);
        }
    }

    private synchronized void collectWifi() {
        this.wifiAccessPoints.clear();

        // The list stays empty while Wi-Fi is off, which later leaves wifiNetworks unset in the
        // request.
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            return;
        }

        // Reads the results of the last completed scan; a scan started below can only feed a later
        // run.
        List<ScanResult> results = wifiManager.getScanResults();
        if (results != null && results.size() > 0)
            for (ScanResult sr : results) {
                WifiAccessPoint ap = new WifiAccessPoint();
                WifiAccessPoint.setMacAddress(ap, sr.BSSID.toUpperCase());

                // Strips the colons from the upper-cased BSSID, e.g. "a0:b1:c2:d3:e4:f5" becomes
                // "A0B1C2D3E4F5", which is 12 characters.
                char[] charArr = sr.BSSID.toUpperCase().toCharArray();
                WifiAccessPoint.setSignalLevel(ap, sr.level);
                StringBuilder sb = new StringBuilder(12);
                for (char c : charArr) {
                    if (c != ':') {
                        sb.append(c);
                    }
                }
                WifiAccessPoint.setCompactMac(ap, sb.toString());
                WifiAccessPoint.setSsidBase64(ap, Base64Encoder.encode(sr.SSID.getBytes()));
                this.wifiAccessPoints.add(ap);
            }

        // If the clock moved backwards, the mark is reset without scanning. Otherwise a scan
        // starts at most once per 30000 ms: the first run always scans because the mark is 0.
        // After a scan at 100000, a run at 120000 skips it and a run at 131000 scans.
        long now = System.currentTimeMillis();
        if (now < this.lastScanTime) {
            this.lastScanTime = now;
        } else if (now - this.lastScanTime > 30000) {
            this.lastScanTime = now;
            wifiManager.startScan();
        }
    }


    /**
     * On Android 6+, cell-location updates are dropped without coarse location permission and
     * signal strengths without READ_PHONE_STATE; data connection state is always requested.
     */
    private int buildListenFlags() {
        int flags = PhoneStateListener.LISTEN_CELL_LOCATION
                | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE
                | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasLocationPermission = DeviceUtils2.hasPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION);
            boolean hasPermission2 = DeviceUtils2.hasPermission(appContext, Manifest.permission.READ_PHONE_STATE);
            if (!hasLocationPermission) {
                flags &= ~PhoneStateListener.LISTEN_CELL_LOCATION;
            }
            if (!hasPermission2) {
                flags &= ~PhoneStateListener.LISTEN_SIGNAL_STRENGTHS;
            }
        }
        return flags;
    }

    /**
     * -1 marks an unknown value. isUsableCell also rejects 0 and negatives, so -1 and 0 give false
     * and 4521 gives true.
     */
    public static boolean isKnownValue(int value) {
        return (value != -1);
    }

    public static boolean isUsableCell(int value) {
        return isKnownValue(value) && (value > 0);
    }

    /**
     * A LAC is judged by the same rule as a cell ID.
     */
    public static boolean isUsableLac(int value) {
        return isUsableCell(value);
    }

    /**
     * Counts the one-second waits in the fallback loop and is reset to 0 after it, so each request
     * starts from zero.
     */
    int retryCount;

    @SuppressLint("MissingPermission")
    private synchronized void sendLocationRequest() {
        // Without location permission nothing is sent and the listener is not called.
        if (!DeviceUtils2.hasLocationPermission(appContext))
            return;

        try {
            LocatorJsonRequest req = new LocatorJsonRequest();
            LocatorJsonRequest.Common common = new LocatorJsonRequest.Common();
            req.common = common;
            common.version = "1.0";
            common.apiKey = "YOUR_LOCATOR_API_KEY";
            req.gsmCells = new ArrayList<>();
            req.ip = new LocatorJsonRequest.Ip();
            req.ip.addressV4 = DeviceInfo2.getIpAddress();

            // Towers from collectCells are used when there are any; otherwise exactly one cell is
            // built from the operator string and the current cell location.
            if (this.cells != null && this.cells.size() > 0) {
                for (CellTower c : this.cells) {
                    LocatorJsonRequest.GsmCell gsmCell = new LocatorJsonRequest.GsmCell();
                    gsmCell.countryCode = c.mcc;
                    gsmCell.operatorId = c.mnc;
                    gsmCell.cellId = CellTower.getCellId(c);
                    gsmCell.lac = CellTower.getLac(c);
                    gsmCell.signalStrength = CellTower.getSignalStrength(c);
                    req.gsmCells.add(gsmCell);
                }
            } else {

                LocatorJsonRequest.GsmCell gsmCell = new LocatorJsonRequest.GsmCell();
                String networkOperator = telephonyManager.getNetworkOperator();

                // The operator string starts with the 3-digit MCC and the rest is the MNC, so
                // "25001" gives "250" and "01"; a string of 3 or fewer characters leaves both
                // unset.
                if (networkOperator != null && networkOperator.length() > 3) {
                    gsmCell.countryCode = networkOperator.substring(0, 3);
                    gsmCell.operatorId = networkOperator.substring(3);
                }

                CellLocation cellLocation = telephonyManager.getCellLocation();

                if (cellLocation instanceof GsmCellLocation) {
                    GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                    gsmCell.cellId = gsmCellLocation.getCid();
                    gsmCell.lac = String.valueOf(gsmCellLocation.getLac());

                } else {

                    // On Android 9+ report an error instead of waiting for cell updates
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (listener != null)
                            listener.onError(null);
                        return;
                    }

                    //для более старых версий андроида
                    while (retryCount < 15) {
                        // Polls up to 15 times, one second apart, for onCellLocationChanged to
                        // deliver a usable LAC. This blocks the worker thread for up to about 15 s
                        // while it holds this object's lock.
                        if (isUsableLac(lac)) {
                            break;
                        }
                        SystemClock.sleep(1000);
                        retryCount++;
                    }
                    retryCount = 0;

                    // Each value is copied only when usable, so a cell ID or LAC of 0 or -1 is
                    // left unset.
                    if (isUsableCell(cellId)) {
                        gsmCell.cellId = cellId;
                    }
                    if (isUsableLac(lac)) {
                        gsmCell.lac = String.valueOf(lac);
                    }
                }
                // This is 0 if no signal update arrived yet; 99, GSM's unknown strength, is not sent.
                if (signalDbm != 99) {
                    gsmCell.signalStrength = String.valueOf(signalDbm);
                }

                req.gsmCells.add(gsmCell);
            }

            // wifiNetworks stays null when no access points were found; only the signal level and
            // the colon-separated MAC are sent for each.
            if (this.wifiAccessPoints != null && this.wifiAccessPoints.size() > 0) {
                req.wifiNetworks = new ArrayList<>();
                for (WifiAccessPoint ap : this.wifiAccessPoints) {
                    LocatorJsonRequest.WifiNetwork wiffNet = new LocatorJsonRequest.WifiNetwork();

                    wiffNet.signalStrength = WifiAccessPoint.getSignalLevel(ap);
                    wiffNet.mac = WifiAccessPoint.getMacAddress(ap);

                    req.wifiNetworks.add(wiffNet);
                }
            }

            String jsonBody = JsonUtils.toJson(req);

            // The request is queued through RequestRunner. Both callbacks check listener again
            // because stop() may have cleared it before the reply arrives.
            new RequestRunner().enqueue(0L, null, LocatorApi.service.fetchLocation("https://api.lbs.yandex.net/geolocation", jsonBody), true, new RequestRunner.ResponseListener<LocatorJsonResponse>() {
                @Override
                public void onSuccess(RequestRunner.Response2<LocatorJsonResponse> response) {
                    final LocatorJsonResponse r = response.body;
                    if (listener != null) {
                        listener.onResponse(r);
                    }
                    // The listener is told first; an error in the body is also shown as a toast,
                    // but it is still delivered as a response, not through onError.
                    if (r != null && r.error != null) {
                        ViewUtils.showToastText(App.getInstance(), App.getInstance().getString(StringRes.locatorErrorMessage) + "\n" + r.error);
                    }
                }

                @Override
                public void onFailure(RequestRunner.ErrorResult error, Call<LocatorJsonResponse> call) {
                    if (listener != null) {
                        listener.onError(null);
                    }
                    // Failures with no HTTP response are not logged. The listener gets
                    // onError(null) either way, never the throwable itself.
                    if (!error.hasNoHttpResponse()) {
                        if (error.throwable != null) {
                            Logger2.logException(error.throwable);
                        }
                    }
                }

            });
        } catch (Exception ex) {
            // An exception while building or queuing the request also reports onError(null).
            Logger2.logException(ex);
            if (listener != null) {
                listener.onError(null);
            }
        }
    }

    /**
     * Subscribes this object with the flags that current permissions allow. It runs from the
     * constructor and again from start(), so permissions granted in between take effect.
     */
    private void registerListener() {
        try {
            if (telephonyManager != null) {
                int flags = buildListenFlags();
                telephonyManager.listen(this, flags);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Start collecting on a background thread
     */
    public void start() {
        // Re-registers with the current permissions, then runs one collection on a new thread;
        // each start() call sends one request.
        registerListener();
        new Thread(this).start();
    }

    /**
     * Stop listening for phone state updates and drop the result listener
     */
    public void stop() {
        try {
            if (telephonyManager != null) {
                // LISTEN_NONE removes every subscription for this object. After stop(), a reply
                // still in flight finds a null listener and is dropped.
                telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        this.listener = null;
    }

    @Override
    public void onCellLocationChanged(CellLocation location) {
        // Only GSM-style locations update lac and cellId; any other kind leaves the last values in
        // place.
        if (location != null && location instanceof GsmCellLocation) {
            GsmCellLocation gsmLocation = (GsmCellLocation) location;
            lac = gsmLocation.getLac();
            cellId = gsmLocation.getCid();
        }
    }

    @Override
    public void onSignalStrengthChanged(int asu) {
        // Converts ASU to dBm, e.g. asu 10 gives -113 + 20 = -93.
        signalDbm = -113 + 2 * asu;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        // A GSM reading is converted the same way. 99 means unknown and is stored unchanged, so
        // the request leaves the strength out. A non-GSM reading stores the CDMA dBm as it is.
        if (signalStrength.isGsm()) {
            int gsmSignalStrength = signalStrength.getGsmSignalStrength();
            if (gsmSignalStrength != 99) {
                signalDbm = -113 + 2 * gsmSignalStrength;
            } else {
                signalDbm = gsmSignalStrength;
            }
        } else {
            signalDbm = signalStrength.getCdmaDbm();
        }
    }

    /**
     * Wi-Fi and then cells fill the lists that sendLocationRequest reads. Each collect step is
     * wrapped, so a failure still lets the request go out with whatever was gathered.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void run() {
        try {
            collectWifi();
        } catch (Exception e) {
            Logger2.logException(e);
        }
        try {
            collectCells();
        } catch (Exception e) {
            try {
                if (this.telephonyManager !=null) {
                    Logger2.logToCrashlytics("WifiAndCellCollector", "" + telephonyManager.getCellLocation());
                }
            } catch (Exception e2) {}
            Logger2.logException(e);
        }
        sendLocationRequest();
    }

    /**
     * One scan result, reached through static accessors that take the instance; only the MAC and
     * signal level are read back when the request is built.
     */
    private static class WifiAccessPoint {
        private String macAddress;
        private String ssidBase64;
        private int signalLevel;
        private String compactMac;

        static void setMacAddress(WifiAccessPoint wifiAccessPoint, String macAddress) {
            wifiAccessPoint.macAddress = macAddress;
        }

        static int getSignalLevel(WifiAccessPoint wifiAccessPoint) {
            return wifiAccessPoint.signalLevel;
        }

        static String getMacAddress(WifiAccessPoint wifiAccessPoint) {
            return wifiAccessPoint.macAddress;
        }

        static void setSignalLevel(WifiAccessPoint wifiAccessPoint, int signalLevel) {
            wifiAccessPoint.signalLevel = signalLevel;
        }

        static void setCompactMac(WifiAccessPoint wifiAccessPoint, String compactMac) {
            wifiAccessPoint.compactMac = compactMac;
        }

        static void setSsidBase64(WifiAccessPoint wifiAccessPoint, String ssidBase64) {
            wifiAccessPoint.ssidBase64 = ssidBase64;
        }


    }

    /**
     * One tower, with values already turned into strings for the request except the cell ID. mcc
     * and mnc are set directly, the rest through static accessors.
     */
    private static class CellTower {
        public String mcc;
        public String mnc;

        private int cellId;
        private String lac;
        private String signalStrength;

        static int getCellId(CellTower cellTower) {
            return cellTower.cellId;
        }

        static String getSignalStrength(CellTower cellTower) {
            return cellTower.signalStrength;
        }

        static String getLac(CellTower cellTower) {
            return cellTower.lac;
        }

        static void setCellId(CellTower cellTower, int cellId) {
            cellTower.cellId = cellId;
        }

        static void setSignalStrength(CellTower cellTower, String signalStrength) {
            cellTower.signalStrength = signalStrength;
        }

        static void setLac(CellTower cellTower, String lac) {
            cellTower.lac = lac;
        }

    }
}
