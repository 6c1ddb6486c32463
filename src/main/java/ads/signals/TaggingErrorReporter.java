/*
 * Reports a failure to build query info in two places. It logs the error through AdLogger, then
 * posts a message with the stored pawId and the error into the owner's WebView. The script runs
 * without a result callback.
 */
package ads.signals;

import org.json.JSONObject;

import v4.AdLogger;

public final class TaggingErrorReporter {
   public final WebViewHolder owner;
   public final String pawId;
   public TaggingErrorReporter(WebViewHolder owner, String pawId) {
      this.owner = owner;
      this.pawId = pawId;
   }

   public final void reportQueryError(String error) {
      String errorText = String.valueOf(error);
      String message;
      // String.valueOf turns a null error into "null", so the bare prefix is used only for an
      // empty string. For example, "timeout" gives the prefix followed by "timeout".
      if (errorText.length() != 0) {
         message = "Failed to generate query info for the tagging library, error: ".concat(errorText);
      } else {
         message = new String("Failed to generate query info for the tagging library, error: ");
      }

      AdLogger.logMessage(message);
      // The error is passed as a quoted JSON string so it cannot break out of the script.
      String script = String.format("window.postMessage({'paw_id': '%1$s', 'error': %2$s}, '*');", this.pawId, JSONObject.quote(error));
      this.owner.webView.evaluateJavascript(script, null);
   }
}
