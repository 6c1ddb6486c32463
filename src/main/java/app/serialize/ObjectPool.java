/*
 * Method a pushes onto the array and b pops from its top, so the pool is last-in, first-out.
 * Method c works only on the kind-2 map, and a and b work only on the array, because each casts
 * items to that type.
 */
package app.serialize;

import android.util.JsonWriter;

import com.google.android.gms.internal.ads.y60;
import com.google.android.gms.internal.ads.z60;

import java.io.IOException;
import java.util.Map;

import l0.c_2;

// Kinds 0 and 1 keep pooled instances in an array; kind 2 holds a code and a parameter map written as JSON.
public class ObjectPool implements c_2, y60 {
   public final int kind;
   public final Object items;
   public int size;

   public ObjectPool(int maxPoolSize, int kind) {
      this.kind = kind;
      // Any kind other than 1, including 2, takes this branch and also gets an array. Both
      // branches reject a size of zero or less.
      if (kind != 1) {
         if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
         }

         this.items = new Object[maxPoolSize];
         return;
      }

      if (maxPoolSize <= 0) {
         throw new IllegalArgumentException("The max pool size must be > 0");
      }

      this.items = new Object[maxPoolSize];
   }

   public ObjectPool(int code, Map params) {
      this.kind = 2;
      // In this form, size holds the code that c writes rather than a count.
      this.size = code;
      this.items = params;
   }

   @Override
   public boolean a(Object instance) {
      boolean added = false;
      switch(this.kind) {
      case 0:
         if (this.size < ((Object[])this.items).length) {
            ((Object[])this.items)[this.size] = instance;
            this.size += 1;
            added = true;
         }
         break;
      default:
         boolean absent;
         if (!this.contains(instance)) {
            absent = true;
         } else {
            absent = false;
         }

         // Kinds other than 0 reject an instance that is already pooled, compared by identity
         // through contains.
         if (!absent) {
            throw new IllegalStateException("Already in the pool!");
         }

         // A full pool returns false and drops the instance. With a max size of 2, adding x and
         // then y succeeds, adding z returns false, and adding x again throws.
         if (this.size < ((Object[])this.items).length) {
            ((Object[])this.items)[this.size] = instance;
            this.size += 1;
            added = true;
         }
      }

      return added;
   }

   @Override
   public Object b() {
      Object instance;
      int last;
      switch(this.kind) {
      case 0:
         if (this.size > 0) {
            last = this.size - 1;
            instance = ((Object[])this.items)[last];
            ((Object[])this.items)[last] = null;
            this.size = last;
         } else {
            instance = null;
         }
         break;
      default:
         if (this.size > 0) {
            last = this.size - 1;
            instance = ((Object[])this.items)[last];
            ((Object[])this.items)[last] = null;
            this.size = last;
         } else {
            instance = null;
         }
      }

      return instance;
   }

   public boolean contains(Object instance) {
      for (int i = 0; i < this.size; i++) {
         if (((Object[])this.items)[i] == instance) {
            return true;
         }
      }

      return false;
   }

   @Override
   public void c(JsonWriter writer) throws IOException {
      int code = this.size;
      Map params = (Map)this.items;
      Object shared = z60.b;
      // Writes "params" containing a "firstline" object with the code, then hands the writer and
      // map to z60.f before closing params.
      writer.name("params").beginObject();
      writer.name("firstline").beginObject();
      writer.name("code").value((long)code);
      writer.endObject();
      z60.f(writer, params);
      writer.endObject();
   }
}
