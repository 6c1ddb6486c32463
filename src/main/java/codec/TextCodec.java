package codec;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Text encoding of the lyrics service's "data" field: URL-safe Base64 of the UTF-8 JSON text.
 */
public final class TextCodec {
    private TextCodec() {
    }

    public static String decode(String encoded) {
        byte[] bytes = Base64.getUrlDecoder().decode(encoded.trim());
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
