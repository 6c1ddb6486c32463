package app.velvetec;

import app.data.DataUtils;

/**
 * Unit of work; subclasses define process.
 */
public abstract class Task  {
   @Override
    public String toString(){
       // Example form: "MyTask@1a2b3c", using the simple class name and identity hex.
       return this.getClass().getSimpleName()+"@" +
               DataUtils.identityHex(this);
   }
    public abstract Object process(Object source);
}
