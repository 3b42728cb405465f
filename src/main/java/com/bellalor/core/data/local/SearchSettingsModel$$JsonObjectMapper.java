/*
 * Converts SearchSettingsModel to and from JSON using Jackson's streaming parser and generator,
 * under LoganSquare's JsonMapper contract. parse walks one JSON object key by key and hands each
 * value to parseField, which matches the key against snake_case names and calls the matching
 * setter. Keys that match nothing are ignored. Nested category and metro-station objects go
 * through their own mappers, which are looked up once into static fields, and lat_lng goes through
 * a LatLng type converter. serialize writes the same keys back but leaves out null objects,
 * strings, lists and boxed values.
 */
package com.bellalor.core.data.local;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.LatLngTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.core.data.remote.model.response.Category;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SearchSettingsModel$$JsonObjectMapper extends JsonMapper<SearchSettingsModel> {
    /**
     * These are created once when the class loads and are reused by parse, parseField and
     * serialize. LoganSquare.mapperFor resolves the mapper for each nested class.
     */
    protected static final LatLngTypeConverter COM_BLUELINELABS_LOGANSQUARE_TYPECONVERTERS_LATLNGTYPECONVERTER = new LatLngTypeConverter();
    private static final JsonMapper<Category> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CATEGORY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Category.class);
    private static final JsonMapper<MetroStation> COM_BELLALOR_CORE_DATA_LOCAL_METROSTATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(MetroStation.class);

    @Override
    public SearchSettingsModel parse(JsonParser jsonParser) throws IOException {
        SearchSettingsModel instance = new SearchSettingsModel();
        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // brace. A parser that an outer mapper has already positioned is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, such as JSON null or an array, is skipped whole and
        // yields null rather than an empty model.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a field name, steps onto its value and lets parseField consume it.
        // skipChildren then jumps past any nested object or array that was left unread, so the
        // next nextToken lands on the following key. Example: {"distance":5} gives the name
        // distance, the value 5, then setDistance(5).
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SearchSettingsModel instance, String fieldName, JsonParser jsonParser) throws IOException {
        // A key that matches no branch falls through untouched, and parse skips its value. Fields
        // backed by primitives use getValueAsBoolean or getValueAsInt, which turn a JSON null into
        // false or 0.
        if ("available_for_minors".equals(fieldName)) {
            instance.setAvailableForMinors(jsonParser.getValueAsBoolean());
        } else if ("category".equals(fieldName)) {
            instance.setCategory(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CATEGORY__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("city_and_street".equals(fieldName)) {
            instance.setCityAndStreet(jsonParser.getValueAsString(null));
        } else if ("companies_ids".equals(fieldName)) {
            // Only a real array is read; a null or any other token sets the list to null. Elements
            // are read until END_ARRAY, and a JSON null element is stored as null because
            // getValueAsString(null) returns its default.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(jsonParser.getValueAsString(null));
                }
                instance.setCompaniesIds(arrayList);
            } else {
                instance.setCompaniesIds(null);
            }
        } else if ("disabilities".equals(fieldName)) {
            // Boxed fields keep three states. A JSON null stays null and anything else is boxed,
            // so false and unset remain distinct.
            instance.setDisabilities(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null);
        } else if ("distance".equals(fieldName)) {
            // A null distance stays unset here, and getDistance may later replace it with the
            // default.
            instance.setDistance(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null);
        } else if ("distance_is_selected_by_user".equals(fieldName)) {
            instance.setDistanceSelectedByUser(jsonParser.getValueAsBoolean());
        } else if ("filters_count".equals(fieldName)) {
            instance.setFiltersCount(jsonParser.getValueAsInt());
        } else if ("lat_lng".equals(fieldName)) {
            instance.setLatLng(COM_BLUELINELABS_LOGANSQUARE_TYPECONVERTERS_LATLNGTYPECONVERTER.parse(jsonParser));
        } else if ("location_str".equals(fieldName)) {
            instance.setLocationStr(jsonParser.getValueAsString(null));
        } else if ("no_experience".equals(fieldName)) {
            instance.setNoExperience(jsonParser.getValueAsBoolean());
        } else if ("parttime".equals(fieldName)) {
            instance.setParttime(jsonParser.getValueAsBoolean());
        } else if ("query".equals(fieldName)) {
            instance.setQuery(jsonParser.getValueAsString(null));
        } else if ("regions_ids".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(jsonParser.getValueAsString(null));
                }
                instance.setRegionsIds(arrayList);
            } else {
                instance.setRegionsIds(null);
            }
        } else if ("remote".equals(fieldName)) {
            instance.setRemote(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null);
        } else if ("salary_from".equals(fieldName)) {
            instance.setSalaryFrom(jsonParser.getValueAsInt());
        } else if ("salary_period".equals(fieldName)) {
            instance.setSalaryPeriod(jsonParser.getValueAsString(null));
        } else if ("selected_metro_station_list".equals(fieldName)) {
            // Each element is a nested object handed to the MetroStation mapper. Its own parse
            // loop stops on that object's END_OBJECT, so the next nextToken reaches either the
            // following element or END_ARRAY.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<MetroStation> arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(COM_BELLALOR_CORE_DATA_LOCAL_METROSTATION__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setSelectedMetroStations(arrayList);
            } else {
                instance.setSelectedMetroStations(null);
            }
        } else if ("sort".equals(fieldName)) {
            instance.setSort(jsonParser.getValueAsString(null));
        } else if ("temporary".equals(fieldName)) {
            instance.setTemporary(jsonParser.getValueAsBoolean());
        } else if ("watch".equals(fieldName)) {
            instance.setWatch(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null);
        }
    }

    @Override
    public void serialize(SearchSettingsModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // When false, an outer writer has already opened the object and only the fields are
        // emitted. When true, this call writes a complete object.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Primitive fields are always written. Null strings, objects, lists and boxed values are
        // omitted, so on the way back parse leaves those fields at their defaults.
        jsonGenerator.writeBooleanField("available_for_minors", object.isAvailableForMinors());
        if (object.getCategory() != null) {
            jsonGenerator.writeFieldName("category");
            COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CATEGORY__JSONOBJECTMAPPER.serialize(object.getCategory(), jsonGenerator, true);
        }
        if (object.getCityAndStreet() != null) {
            jsonGenerator.writeStringField("city_and_street", object.getCityAndStreet());
        }
        // Null entries inside a list are dropped, so ["a", null] is written as ["a"] and comes
        // back one element shorter.
        List<String> lista = object.getCompaniesIds();
        if (lista != null) {
            jsonGenerator.writeFieldName("companies_ids");
            jsonGenerator.writeStartArray();
            for (String str : lista) {
                if (str != null) {
                    jsonGenerator.writeString(str);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.getDisabilities() != null) {
            jsonGenerator.writeBooleanField("disabilities", object.getDisabilities());
        }
        // getDistance may overwrite the field with the default 15 before it is read here, so
        // serializing can change the model and write a number different from the one that was
        // parsed.
        if (object.getDistance() != null) {
            jsonGenerator.writeNumberField("distance", object.getDistance());
        }
        jsonGenerator.writeBooleanField("distance_is_selected_by_user", object.isDistanceSelectedByUser());
        jsonGenerator.writeNumberField("filters_count", object.getFiltersCount());
        // The LatLng is handed to the converter together with its key, with no null check in this
        // method.
        COM_BLUELINELABS_LOGANSQUARE_TYPECONVERTERS_LATLNGTYPECONVERTER.serialize(object.getLatLng(), "lat_lng", true, jsonGenerator);
        if (object.getLocationStr() != null) {
            jsonGenerator.writeStringField("location_str", object.getLocationStr());
        }
        jsonGenerator.writeBooleanField("no_experience", object.isNoExperience());
        jsonGenerator.writeBooleanField("parttime", object.isParttime());
        if (object.getQuery() != null) {
            jsonGenerator.writeStringField("query", object.getQuery());
        }
        List<String> lista2 = object.getRegionsIds();
        if (lista2 != null) {
            jsonGenerator.writeFieldName("regions_ids");
            jsonGenerator.writeStartArray();
            for (String str2 : lista2) {
                if (str2 != null) {
                    jsonGenerator.writeString(str2);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.getRemote() != null) {
            jsonGenerator.writeBooleanField("remote", object.getRemote());
        }
        jsonGenerator.writeNumberField("salary_from", object.getSalaryFrom());
        if (object.getSalaryPeriod() != null) {
            jsonGenerator.writeStringField("salary_period", object.getSalaryPeriod());
        }
        List<MetroStation> lista3 = object.getSelectedMetroStations();
        if (lista3 != null) {
            jsonGenerator.writeFieldName("selected_metro_station_list");
            jsonGenerator.writeStartArray();
            // Null stations are skipped. Every other station is written as a complete nested
            // object by its own mapper.
            for (MetroStation MetroStation : lista3) {
                if (MetroStation != null) {
                    COM_BELLALOR_CORE_DATA_LOCAL_METROSTATION__JSONOBJECTMAPPER.serialize(MetroStation, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.getSort() != null) {
            jsonGenerator.writeStringField("sort", object.getSort());
        }
        jsonGenerator.writeBooleanField("temporary", object.isTemporary());
        if (object.getWatch() != null) {
            jsonGenerator.writeBooleanField("watch", object.getWatch());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
