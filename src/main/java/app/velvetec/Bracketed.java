/*
 * Wraps a string and builds its text from '<', the value and '>' through
 * StringBuilderUtils.appendAndGet.
 */
package app.velvetec;

import unnamed.StringBuilderUtils;

public final class Bracketed {
		public final String value;

		public Bracketed(String value){
			this.value = value;
		}
		
		
		@Override
		public String toString() {
			return StringBuilderUtils.appendAndGet(new StringBuilder().append('<'), this.value, '>');
		}
	}
