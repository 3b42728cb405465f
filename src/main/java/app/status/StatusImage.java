/*
 * A Gson-mapped record of an id, a name and a list of images, with hand-written equality, hashing
 * and text output over those three fields. The name and the list may be null, and a null one
 * counts as 0 in the hash.
 */
package app.status;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class StatusImage {
    @SerializedName("id")
    private int id;
    
    @SerializedName("name")
    private String name;
    
    @SerializedName("images")
    private List<Object> images;
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        
        if (!(other instanceof StatusImage)) {
            return false;
        }
        
        StatusImage image = (StatusImage) other;
        
        if (id != image.id) {
            return false;
        }
        
        if (!Intrinsics.areEqual(name, image.name)) {
            return false;
        }
        
        // areEqual falls through to List.equals, so both the order and the equality of the
        // elements count.
        if (!Intrinsics.areEqual(images, image.images)) {
            return false;
        }
        
        return true;
    }
    
    @Override
    public int hashCode() {
        // Example: id 2 with a null name and a null list gives (2*31 + 0)*31 + 0 = 1922.
        return ((id * 31) + (name == null ? 0 : name.hashCode())) * 31 + (images == null ? 0 : images.hashCode());
    }
    
    @Override
    public String toString() {
        int id = this.id;
        String name = this.name;
        List<Object> images = this.images;
        
        // The output starts with "StatusImageStatus(", not the class name.
        return "StatusImageStatus(id=" + id + ", name=" + name + ", images=" + images + ")";
    }
}
