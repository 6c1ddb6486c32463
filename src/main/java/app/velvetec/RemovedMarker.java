/*
 * Holds a LockFreeLinkedListNode target, and toString renders it as "Removed[" followed by the
 * node and "]".
 */
package app.velvetec;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public final class RemovedMarker {
		public final LockFreeLinkedListNode target;

		public RemovedMarker(LockFreeLinkedListNode target) {
			this.target = target;
		}
		
		
		@Override
		public String toString() {
			return new StringBuilder("Removed[").append(this.target).append(']').toString();
		}
	}
