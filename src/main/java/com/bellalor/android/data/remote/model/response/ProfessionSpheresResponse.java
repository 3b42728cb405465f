/*
 * Holds a list of profession spheres read from JSON. Each sphere has an id, a name and two
 * client-side flags, selected and all, which are left out of JSON. Spheres compare and hash by id
 * alone. copySpheres builds a new list of copies, so the flags can change without touching the
 * source list.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfessionSpheresResponse {

    @JsonField
    public List<Sphere> professionSpheres;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Sphere {
        public String id;
        public String name;

        @JsonIgnore
        public boolean selected;

        @JsonIgnore
        public boolean all;

        public Sphere() {
        }

        /**
         * sphere must not be null. All four fields are copied, the flags included.
         */
        public Sphere(Sphere sphere) {
            this.id = sphere.id;
            this.name = sphere.name;
            this.selected = sphere.selected;
            this.all = sphere.all;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Sphere sphere = (Sphere) o;

            // Two spheres with the same id are equal even if name, selected or all differ. Two
            // null ids are also equal.
            return id != null ? id.equals(sphere.id) : sphere.id == null;
        }

        @Override
        public int hashCode() {
            return id != null ? id.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Sphere{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", selected=" + selected +
                    ", all=" + all +
                    '}';
        }
    }

    public static List<Sphere> copySpheres(List<Sphere> spheres) {
        // spheres must not be null and must hold no null entries. The size only presizes the new
        // list.
        List<Sphere> list = new ArrayList<>(spheres.size());
        for (Sphere sphere : spheres) {
            list.add(new Sphere(sphere));
        }
        return list;
    }
}
