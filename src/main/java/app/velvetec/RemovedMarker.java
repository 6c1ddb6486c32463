package app.velvetec;

/**
 * Wraps a node that has been marked removed; target never changes.
 */
public final class RemovedMarker {
		public final Node target;

		public RemovedMarker(Node target) {
			this.target = target;
		}
		
		
		@Override
		public String toString() {
			return new StringBuilder("Removed[").append(this.target).append(']').toString();
		}
	}
