/*
 * Converts LocatorJsonRequest objects to and from JSON under the keys "common", "gsm_cells", "ip"
 * and "wifi_networks". Each nested value is handed to the mapper for its own type. parse creates
 * an empty request and sends every key it meets through parseField, which fills the matching field
 * and ignores any other key. serialize works in the other direction: it writes only the fields
 * that are non-null, and writes each nested value as a complete object through its mapper.
 */
package com.bellalor.android.util.locationtracker.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LocatorJsonRequest$$JsonObjectMapper extends JsonMapper<LocatorJsonRequest> {
  /**
   * These four nested mappers are looked up once, when the class is initialised, and every parse
   * and serialize call uses them.
   */
  private static final JsonMapper<LocatorJsonRequest.Common> COM_BELLALOR_ANDROID_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONREQUEST_COMMON__JSONOBJECTMAPPER = LoganSquare.mapperFor(LocatorJsonRequest.Common.class);
  private static final JsonMapper<LocatorJsonRequest.WifiNetwork> COM_BELLALOR_ANDROID_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONREQUEST_WIFINETWORK__JSONOBJECTMAPPER = LoganSquare.mapperFor(LocatorJsonRequest.WifiNetwork.class);
  private static final JsonMapper<LocatorJsonRequest.GsmCell> COM_BELLALOR_ANDROID_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONREQUEST_GSMCELL__JSONOBJECTMAPPER = LoganSquare.mapperFor(LocatorJsonRequest.GsmCell.class);
  private static final JsonMapper<LocatorJsonRequest.Ip> COM_BELLALOR_ANDROID_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONREQUEST_IP__JSONOBJECTMAPPER = LoganSquare.mapperFor(LocatorJsonRequest.Ip.class);

  @Override
  public LocatorJsonRequest parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token checks, so for input that is not an object it is
    // thrown away and the caller gets null rather than an empty request.
    LocatorJsonRequest instance = new LocatorJsonRequest();
    // When j() returns null, q0() is called once, and the START_OBJECT test below then runs on
    // whatever j() returns after that.
    if (jsonParser.j() == null) {
      jsonParser.q0();
    }
    // Any token other than START_OBJECT, for example an array or a number, makes the method return
    // null.
    if (jsonParser.j() != JsonToken.START_OBJECT) {
      jsonParser.r0();
      return null;
    }
    // Every key, known or unknown, goes through the same steps: read from f(), one q0() call,
    // parseField, then r0(). The loop ends when q0() returns END_OBJECT.
    while (jsonParser.q0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.q0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.r0();
    }
    return instance;
  }

  @Override
  public void parseField(LocatorJsonRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys must match exactly, so a key written as "gsmCells" would not match "gsm_cells" and
    // would be ignored.
    if ("common".equals(fieldName)) {
      instance.common = COM_BELLALOR_ANDROID_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONREQUEST_COMMON__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("gsm_cells".equals(fieldName)) {
      // A list is built only when the token is START_ARRAY. Any other value, including JSON null,
      // leaves the field null instead of an empty list, while [] gives an empty ArrayList. If an
      // element is not an object, the element mapper returns null and that null is added to the
      // list.
      if (jsonParser.j() == JsonToken.START_ARRAY) {
        ArrayList<LocatorJsonRequest.GsmCell> gsmCellList = new ArrayList<LocatorJsonRequest.GsmCell>();
        while (jsonParser.q0() != JsonToken.END_ARRAY) {
          LocatorJsonRequest.GsmCell gsmCell = COM_BELLALOR_ANDROID_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONREQUEST_GSMCELL__JSONOBJECTMAPPER.parse(jsonParser);
          gsmCellList.add(gsmCell);
        }
        instance.gsmCells = gsmCellList;
      } else {
        instance.gsmCells = null;
      }
    } else if ("ip".equals(fieldName)) {
      instance.ip = COM_BELLALOR_ANDROID_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONREQUEST_IP__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("wifi_networks".equals(fieldName)) {
      // Wi-Fi lists follow the same rules as the GSM list above: null for a value that is not an
      // array, and an empty list for [].
      if (jsonParser.j() == JsonToken.START_ARRAY) {
        ArrayList<LocatorJsonRequest.WifiNetwork> wifiNetworkList = new ArrayList<LocatorJsonRequest.WifiNetwork>();
        while (jsonParser.q0() != JsonToken.END_ARRAY) {
          LocatorJsonRequest.WifiNetwork wifiNetwork = COM_BELLALOR_ANDROID_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONREQUEST_WIFINETWORK__JSONOBJECTMAPPER.parse(jsonParser);
          wifiNetworkList.add(wifiNetwork);
        }
        instance.wifiNetworks = wifiNetworkList;
      } else {
        instance.wifiNetworks = null;
      }
    }
  }

  @Override
  public void serialize(LocatorJsonRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // If writeStartAndEnd is false, e0() and j() are skipped, so the fields can be written into an
    // object that the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    // A null field produces no output at all, so when the result is read back through parseField
    // that field stays null.
    if (object.common != null) {
      jsonGenerator.p("common");
      COM_BELLALOR_ANDROID_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONREQUEST_COMMON__JSONOBJECTMAPPER.serialize(object.common, jsonGenerator, true);
    }
    List<LocatorJsonRequest.GsmCell> gsmCells = object.gsmCells;
    if (gsmCells != null) {
      jsonGenerator.p("gsm_cells");
      jsonGenerator.a0();
      // Null elements are skipped, so a list of [a, null, b] is written with two elements. Null
      // elements that parse added are therefore lost on a round trip.
      for (LocatorJsonRequest.GsmCell gsmCell : gsmCells) {
        if (gsmCell != null) {
          COM_BELLALOR_ANDROID_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONREQUEST_GSMCELL__JSONOBJECTMAPPER.serialize(gsmCell, jsonGenerator, true);
        }
      }
      // With an empty list, p(), a0() and f() all still run. This keeps an empty list distinct
      // from a null list, which skips all three calls.
      jsonGenerator.f();
    }
    if (object.ip != null) {
      jsonGenerator.p("ip");
      COM_BELLALOR_ANDROID_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONREQUEST_IP__JSONOBJECTMAPPER.serialize(object.ip, jsonGenerator, true);
    }
    List<LocatorJsonRequest.WifiNetwork> wifiNetworks = object.wifiNetworks;
    if (wifiNetworks != null) {
      jsonGenerator.p("wifi_networks");
      jsonGenerator.a0();
      for (LocatorJsonRequest.WifiNetwork wifiNetwork : wifiNetworks) {
        if (wifiNetwork != null) {
          COM_BELLALOR_ANDROID_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONREQUEST_WIFINETWORK__JSONOBJECTMAPPER.serialize(wifiNetwork, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
