/*
 * Exposes a WebView provider's supported feature names and its compat converter.
 */
package webview.compat;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public interface ProviderFactory {
    String[] getSupportedFeatures2();
    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
