/*
 * Holds a context and parallel handle and value arrays sized to the clause count; index starts at
 * zero by default.
 */
package app.velvetec;

import app.context.CoroutineContext;
import app.eventloop.SelectHandle;

public final class SelectState {
        public final CoroutineContext context;

        public final SelectHandle<Object>[] handles;

        public final Object[] values;

        public int index;

        public SelectState(CoroutineContext context, int clausesSize) {
            this.context = context;
            this.values = new Object[clausesSize];
            this.handles = (SelectHandle[])(new SelectHandle[clausesSize]);
        }
    }
