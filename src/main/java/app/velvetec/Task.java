/*
 * Base for units that process an object; toString prints the simple class name, "@" and the hex
 * identity hash.
 */
package app.velvetec;


public abstract class Task  {
   @Override
    public String toString(){
       return this.getClass().getSimpleName()+"@" +
               Integer.toHexString(System.identityHashCode(this));
   }
    public abstract Object process(Object source);
}
