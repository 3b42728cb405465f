/*
 * Converts a location lookup request to and from JSON with a streaming Jackson parser and
 * generator. parse walks the top-level object and hands each key to parseField, which fills the
 * request directly or passes nested objects and array elements to the Common, Ip, GsmCell and
 * WifiNetwork mappers held in static fields. serialize writes the same keys back and leaves out
 * every field that is null.
 */
package com.bellalor.core.util.locationtracker.network;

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
   * The four nested mappers are fetched from LoganSquare once, when this class is initialised, and
   * are shared by every call.
   */
  private static final JsonMapper<LocatorJsonRequest.Common> COM_BELLALOR_CORE_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONREQUEST_COMMON__JSONOBJECTMAPPER = LoganSquare.mapperFor(LocatorJsonRequest.Common.class);
  private static final JsonMapper<LocatorJsonRequest.WifiNetwork> COM_BELLALOR_CORE_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONREQUEST_WIFINETWORK__JSONOBJECTMAPPER = LoganSquare.mapperFor(LocatorJsonRequest.WifiNetwork.class);
  private static final JsonMapper<LocatorJsonRequest.Ip> COM_BELLALOR_CORE_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONREQUEST_IP__JSONOBJECTMAPPER = LoganSquare.mapperFor(LocatorJsonRequest.Ip.class);
  private static final JsonMapper<LocatorJsonRequest.GsmCell> COM_BELLALOR_CORE_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONREQUEST_GSMCELL__JSONOBJECTMAPPER = LoganSquare.mapperFor(LocatorJsonRequest.GsmCell.class);

  @Override
  public LocatorJsonRequest parse(JsonParser jsonParser) throws IOException {
    LocatorJsonRequest instance = new LocatorJsonRequest();
    // A parser that has not been advanced has no current token yet, so it is moved onto the first
    // one; a parser already sitting on a nested object is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, number or array gives null instead of a request; skipChildren passes over a
    // whole array so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn reads a key, moves onto its value and lets parseField consume it. skipChildren
    // then passes over an object or array left unread, such as one under an unknown key, and does
    // nothing when parseField already reached the value's end.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LocatorJsonRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("common".equals(fieldName)) {
      instance.common = COM_BELLALOR_CORE_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONREQUEST_COMMON__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("gsm_cells".equals(fieldName)) {
      // A value that is not an array, JSON null included, clears the list. Each element goes
      // through the GsmCell mapper, and a null element is added to the list as null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LocatorJsonRequest.GsmCell> cells = new ArrayList<LocatorJsonRequest.GsmCell>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          cells.add(COM_BELLALOR_CORE_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONREQUEST_GSMCELL__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.gsmCells = cells;
      } else {
        instance.gsmCells = null;
      }
    } else if ("ip".equals(fieldName)) {
      instance.ip = COM_BELLALOR_CORE_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONREQUEST_IP__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("wifi_networks".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LocatorJsonRequest.WifiNetwork> networks = new ArrayList<LocatorJsonRequest.WifiNetwork>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          networks.add(COM_BELLALOR_CORE_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONREQUEST_WIFINETWORK__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.wifiNetworks = networks;
      } else {
        instance.wifiNetworks = null;
      }
    }
  }

  @Override
  public void serialize(LocatorJsonRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false the caller has already opened the object and will close it,
    // so only the fields are written here.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.common != null) {
      jsonGenerator.writeFieldName("common");
      COM_BELLALOR_CORE_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONREQUEST_COMMON__JSONOBJECTMAPPER.serialize(object.common, jsonGenerator, true);
    }
    // Null entries are skipped, so a list of [cell, null] is written as a one-element array; an
    // empty list still writes "gsm_cells": [].
    List<LocatorJsonRequest.GsmCell> cells = object.gsmCells;
    if (cells != null) {
      jsonGenerator.writeFieldName("gsm_cells");
      jsonGenerator.writeStartArray();
      for (LocatorJsonRequest.GsmCell cell : cells) {
        if (cell != null) {
          COM_BELLALOR_CORE_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONREQUEST_GSMCELL__JSONOBJECTMAPPER.serialize(cell, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.ip != null) {
      jsonGenerator.writeFieldName("ip");
      COM_BELLALOR_CORE_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONREQUEST_IP__JSONOBJECTMAPPER.serialize(object.ip, jsonGenerator, true);
    }
    List<LocatorJsonRequest.WifiNetwork> networks = object.wifiNetworks;
    if (networks != null) {
      jsonGenerator.writeFieldName("wifi_networks");
      jsonGenerator.writeStartArray();
      for (LocatorJsonRequest.WifiNetwork network : networks) {
        if (network != null) {
          COM_BELLALOR_CORE_UTIL_LOCATIONTRACKER_NETWORK_LOCATORJSONREQUEST_WIFINETWORK__JSONOBJECTMAPPER.serialize(network, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
