/*
 * Reads and writes VacancyStat.MapData as a JSON object whose only key is lat_lng, converted with
 * LatLngTypeConverter. parse follows the same token loop as the VacancyStat mapper: it moves to
 * the first token, returns null for anything but an object, and skips unread nested values after
 * each field.
 */
package com.bellalor.core.data.local;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.typeconverters.LatLngTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VacancyStat$MapData$$JsonObjectMapper extends JsonMapper<VacancyStat.MapData> {
  /**
   * A single converter instance is shared by parse and serialize.
   */
  protected static final LatLngTypeConverter COM_BLUELINELABS_LOGANSQUARE_TYPECONVERTERS_LATLNGTYPECONVERTER = new LatLngTypeConverter();

  @Override
  public VacancyStat.MapData parse(JsonParser jsonParser) throws IOException {
    VacancyStat.MapData instance = new VacancyStat.MapData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VacancyStat.MapData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // zoomLevel has no JSON key, so after parsing it keeps its default of 0.
    if ("lat_lng".equals(fieldName)) {
      instance.latLng = COM_BLUELINELABS_LOGANSQUARE_TYPECONVERTERS_LATLNGTYPECONVERTER.parse(jsonParser);
    }
  }


  @Override
  public void serialize(VacancyStat.MapData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The converter receives the field name and writes it together with the value.
    COM_BLUELINELABS_LOGANSQUARE_TYPECONVERTERS_LATLNGTYPECONVERTER.serialize(object.latLng, "lat_lng", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
