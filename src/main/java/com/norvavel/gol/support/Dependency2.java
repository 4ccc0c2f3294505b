/*
 * A value object describing a dependency on an interface type, with the required and direct flags
 * stored as ints and compared by value in equals and hashCode.
 */
package com.norvavel.gol.support;

public final class Dependency2 {
   public final Class<?> anInterface;
   public final int required;
   public final int direct;

   public static Dependency2 of(Class<?> anInterface) {
      // of sets required to 1 and direct to 0, which isRequired and isDirect both read as true.
      return new Dependency2(anInterface, 1, 0);
   }

   public Dependency2(Class<?> anInterface, int required, int direct) {
      java.util.Objects.requireNonNull(anInterface, "Null dependency anInterface.");
      this.anInterface = anInterface;
      this.required = required;
      this.direct = direct;
   }

   public final Class<?> getAnInterface() {
      return this.anInterface;
   }

   public final boolean isRequired() {
      return this.required == 1;
   }

   public final boolean isDirect() {
      // The encoding here is reversed from required: direct reads as true when the field is 0.
      return this.direct == 0;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof Dependency2) {
         Dependency2 dependency = (Dependency2)other;
         // Classes are compared by identity; a Class object is unique within its class loader.
         return this.anInterface == dependency.anInterface && this.required == dependency.required && this.direct == dependency.direct;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Mixes the same three fields that equals compares, so equal instances always hash equally.
      return ((this.anInterface.hashCode() ^ 1000003) * 1000003 ^ this.required) * 1000003 ^ this.direct;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Dependency{anInterface=");
      builder.append(this.anInterface);
      builder.append(", required=");
      builder.append(this.required == 1);
      builder.append(", direct=");
      // Prints the boolean readings, so a direct value of 2 prints direct=false, just as 1 does.
      builder.append(this.direct == 0);
      builder.append("}");
      return builder.toString();
   }
}
