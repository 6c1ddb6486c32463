/*
 * Serves two separate uses that share the same fields. After reset, prefix holds a ByteBuffer and
 * the object reads table fields through a vtable. After the (int, int, int) constructor, prefix is
 * a string and generateNewId2 advances a counter kept in vtableLength.
 */
package app.flatbuffers;

import androidx.emoji2.text.flatbuffer.Utf8;

import java.nio.ByteBuffer;

// Reads table fields from a ByteBuffer; the (int, int, int) constructor instead builds string ids of the form "prefix/number".
public class Table {
   public Object id;
   public Object prefix;
   public int position;
   public int offset;
   public int vtableLength;

   public Table(int prefixId, int position, int offset) {
      String prefix;
      StringBuilder builder;
      // Integer.MIN_VALUE as prefixId means no prefix, while 7 gives "7/". A capacity of 12 fits
      // the longest int plus the slash.
      if (prefixId != Integer.MIN_VALUE) {
         builder = new StringBuilder(12);
         prefix = builder.append(prefixId).append("/").toString();
      } else {
         prefix = "";
      }

      this.prefix = prefix;
      this.position = position;
      this.offset = offset;
      this.vtableLength = Integer.MIN_VALUE;
      this.id = "";
   }

   public int getSlot(int slot) {
      // A slot at or past the vtable length is an absent field and reads as 0. With a null buffer
      // the length is 0, so every non-negative slot reads 0.
      if (slot < this.vtableLength) {
         slot = this.offset + slot;
         slot = ((ByteBuffer)this.prefix).getShort(slot);
      } else {
         slot = 0;
      }

      return slot;
   }

   public void reset(int position, ByteBuffer buffer) {
      this.prefix = buffer;
      short length;
      if (buffer != null) {
         this.position = position;
         // The int at the table start is subtracted from the position to find the vtable, whose
         // first short is stored as its length.
         this.offset = this.position - ((ByteBuffer)this.prefix).getInt(this.position);
         length = ((ByteBuffer)this.prefix).getShort(this.offset);
      } else {
         this.position = 0;
         this.offset = 0;
         length = 0;
      }

      this.vtableLength = length;
   }

   public int indirect(int offset) {
      offset += this.position;
      offset += ((ByteBuffer)this.prefix).getInt(offset);
      return ((ByteBuffer)this.prefix).getInt(offset);
   }

   public String getId() {
      this.ensureIdGenerated();
      return (String)this.id;
   }

   public void generateNewId2() {
      int next;
      // The first call uses position as the id number and each later call adds offset. For
      // example, prefixId 3, position 10 and offset 2 yield "3/10", then "3/12".
      if (this.vtableLength == Integer.MIN_VALUE) {
         next = this.position;
      } else {
         next = this.vtableLength + this.offset;
      }

      this.vtableLength = next;
      String prefix = (String)this.prefix;
      StringBuilder builder = new StringBuilder(prefix.length() + 11);
      this.id = builder.append(prefix).append(next).toString();
   }

   public void ensureIdGenerated() {
      if (this.vtableLength == Integer.MIN_VALUE) {
         throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
      }
   }

   public Table() {
      // The no-argument form stores the shared default Utf8, created on first use.
      this.id = Utf8.getDefault();
   }
}
