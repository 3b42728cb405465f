/*
 * Immutable contact record with an optional numeric id and a non-null name, number and image URL,
 * with value equality over all four fields. Only name and number have getters; id and imgUrl are
 * read only by equals, hashCode and toString.
 */
package contact;

import kotlin.jvm.internal.Intrinsics;


public final class ContactPm {
   private final String imgUrl;
   private final Long id;
   private final String name;
   private final String number;

   /**
    * id is not passed to Intrinsics.checkNotNullParameter, unlike the three strings.
    */
   public ContactPm(Long id, String name, String number, String imgUrl) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(number, "number");
      Intrinsics.checkNotNullParameter(imgUrl, "imgUrl");
      this.id = id;
      this.name = name;
      this.number = number;
      this.imgUrl = imgUrl;
   }

   public final String getName() {
      return this.name;
   }

   public final String getNumber() {
      return this.number;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof ContactPm)) {
         return false;
      } else {
         ContactPm other = (ContactPm)o;
         // Intrinsics.areEqual treats two null ids as equal, so contacts without ids are compared
         // on the remaining three fields.
         if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.number, other.number)) {
            return false;
         } else if (!Intrinsics.areEqual(this.imgUrl, other.imgUrl)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      Long id = this.id;
      int idHash;
      // A null id contributes 0, which agrees with equals treating two null ids as equal. For
      // example, with id null the fold starts from 0 * 31 + name.hashCode().
      if (id == null) {
         idHash = 0;
      } else {
         idHash = id.hashCode();
      }

      return ((idHash * 31 + this.name.hashCode()) * 31 + this.number.hashCode()) * 31 + this.imgUrl.hashCode();
   }

   @Override
   public String toString() {
      Long id = this.id;
      String name = this.name;
      String number = this.number;
      String imgUrl = this.imgUrl;
      StringBuilder builder = new StringBuilder();
      builder.append("ContactPM(id=");
      builder.append(id);
      builder.append(", name=");
      builder.append(name);
      builder.append(", number=");
      builder.append(number);
      builder.append(", imgUrl=");
      builder.append(imgUrl);
      builder.append(")");
      return builder.toString();
   }
}
