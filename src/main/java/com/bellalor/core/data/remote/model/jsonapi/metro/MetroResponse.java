/*
 * Models a JSON:API document whose "city" resource is linked to "line" resources, and each line is
 * linked to "station" resources. The getters resolve each HasMany relationship against the
 * document the resource was parsed from. They only work on resources read as part of such a
 * document, because the related objects live in that document and not in the relationship field.
 */
package com.bellalor.core.data.remote.model.jsonapi.metro;

import com.squareup.moshi.Json;

import java.util.List;

import moe.banana.jsonapi2.HasMany;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "city")
public class MetroResponse extends Resource {
    public String name;
    public HasMany<Line> lines;

    /**
     * Turns the identifiers stored in lines into the matching line resources held by the owning
     * document.
     */
    public List<Line> getLines() {
        return lines.get(getDocument());
    }

    @JsonApi(type = "line")
    public static class Line extends Resource {
        @Json(name = "line_id")
        public String lineId;
        @Json(name = "border_color")
        public String borderColor;
        public String color;
        public String name;

        @Json(name = "stations")
        public HasMany<Station> stations;

        /**
         * Resolves the stations relationship in the same way, against the document this line
         * belongs to.
         */
        public List<Station> getStations() {
            return stations.get(getDocument());
        }

        @JsonApi(type = "station")
        public static class Station extends Resource {
            @Json(name = "transliterated_name")
            public String transliteratedName;
            public String cityName;
            public String name;
            public boolean closed;
        }
    }
}
