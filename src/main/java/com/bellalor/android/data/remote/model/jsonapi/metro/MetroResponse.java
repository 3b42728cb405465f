/*
 * Holds a city's name and its lines, each with colours, an id and stations; each station has a
 * name, transliterated name, city name and closed flag. Moshi @Json binds snake_case keys such as
 * border_color and line_id to camelCase fields.
 */
package com.bellalor.android.data.remote.model.jsonapi.metro;

import i.a.a.e_2;
import i.a.a.g_2;
import i.a.a.p;

import java.util.List;

@g_2(type = "city")
public class MetroResponse extends p {

    public String name;
    public e_2<Line> lines;

    /**
     * Passes getDocument() to the lines field, so a null lines field throws NullPointerException;
     * getStations works the same way.
     */
    public List<Line> getLines() {
        return lines.o(getDocument());
    }

    @g_2(type = "line")
    public static class Line extends p {

        public String name;
        public String color;
        @com.squareup.moshi.Json(name = "border_color")
        public String borderColor;
        @com.squareup.moshi.Json(name = "line_id")
        public String lineId;
        @com.squareup.moshi.Json(name = "stations")
        public e_2<Station> stations;

        public List<Station> getStations() {
            return stations.o(getDocument());
        }


        @g_2(type = "station")
        public static class Station extends p {
            public String name;
            @com.squareup.moshi.Json(name = "transliterated_name")
            public String transliteratedName;
            public String cityName;
            public boolean closed;
        }
    }
}
