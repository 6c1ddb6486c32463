/*
 * Resolves every request to the one Provider given at construction, ignoring the request itself.
 */
package app.util.threads;

import providers.Provider;
import providers.ProviderRequest;

public final class ProviderWrapper implements Provider.Resolver {
   public final Provider provider;

   @Override
   public final Provider resolve(ProviderRequest request) {
      return this.provider;
   }

   public ProviderWrapper(Provider provider) {
      this.provider = provider;
   }
}
