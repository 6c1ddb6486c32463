package v4;

/** Stand-in for the ad SDK's per-unit request listener type (the SDK is not part of this build). */
public interface AdRequestListener {
}
