/*
 * Keeps three shared marker objects, labelled ALREADY_SELECTED, UNDECIDED and RESUMED, behind
 * accessors. g wraps the caller's continuation in a new scope, lets the builder configure it, then
 * returns that scope's result.
 */
package mi;

import ji.d0_2;

import kh.l_2;

import ng.e2_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class g_2 {
   @NotNull
   private static final Object a = new d0_2("ALREADY_SELECTED");
   private static final Object b = new d0_2("UNDECIDED");
   private static final Object c = new d0_2("RESUMED");

   public static final Object d() {
      return c;
   }

   public static final Object e() {
      return b;
   }

   @NotNull
   public static final Object f() {
      return a;
   }

   // Runs the builder on a new select instance; a builder failure is handed to that instance.
   @Nullable
   public static final <R> Object g(@NotNull l_2<? super a<? super R>, e2_2> builder, @NotNull xg.d<? super R> continuation) {
      b scope = new b<>(continuation);
      try {
         ((l_2) builder).invoke(scope);
      } catch (Throwable e) {
         scope.P0(e);
      }
      // The result is read even after a builder failure, and is returned unchanged whether or not
      // it equals zg.d.h().
      Object result = scope.N0();
      if (result == zg.d.h()) {
         ah.h_2.c(continuation);
      }
      return result;
   }
}
