/*
 * Generic SongInfoViewModel subclass that adds no members of its own.
 */
package app.gms;

import com.google.android.gms.common.api.Api;

public final class ApiWrapper<O extends Api.ApiOptions> extends SongInfoViewModel {
}
