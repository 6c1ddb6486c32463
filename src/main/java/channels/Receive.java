/*
 * A queue node waiting to receive. Subclasses claim and complete resumes or handle a closed
 * channel; onCancelled does nothing by default.
 */
package channels;

import app.velvetec.Bracketed;
import app.velvetec.Node;

public abstract class Receive extends Node {
    public abstract Object completeResumeReceive();

    public abstract void resumeReceiveClosed();

    public abstract Bracketed tryResumeReceive(Node.PrepareOp prepareOp);

    public void onCancelled() {
    }
}
