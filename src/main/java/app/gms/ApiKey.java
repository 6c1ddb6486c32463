/*
 * Identifies an API client by three final fields: api, options and tag. equals compares these
 * null-safely, and hashCode returns a hash computed once from the same three, so equal keys hash
 * alike.
 */
package app.gms;

import com.google.android.gms.common.api.Api;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;

public final class ApiKey<O extends Api.ApiOptions> {
    public final Api<O> api;
    public final O options;
    public final int cachedHash;
    public final String tag;

    public ApiKey(Api<O> api, O options, String tag) {
        this.api = api;
        this.options = options;
        this.tag = tag;
        // Computed once here, so it stays correct only while the hash codes of api, options and
        // tag do not change.
        this.cachedHash = Arrays.hashCode(new Object[]{api, options, tag});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApiKey)) {
            return false;
        }
        ApiKey apiKey = (ApiKey) obj;
        return Objects.equal(this.api, apiKey.api) && Objects.equal(this.options, apiKey.options) && Objects.equal(this.tag, apiKey.tag);
    }

    @Override
    public final int hashCode() {
        return this.cachedHash;
    }
}
