package ads.signals;

/**
 * Represents a request for a specific ad format.
 */
public final class AdFormatRequest {
   /**
    * The format of the ad that is being requested.
    */
   public final String adFormat;

   /**
    * Takes the ad format from the given request parameters.
    *
    * @param params The parameters that hold the ad format.
    */
   public AdFormatRequest(AdRequestParams params) {
      // The cast throws if format holds a non-String; a null format stays null.
      this.adFormat = (String)params.format;
   }
}
