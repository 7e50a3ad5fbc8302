// Stands in for Google Play services' com.google.android.gms.appindexing.AppIndex (play-services-appindexing is
// not served): the app-indexing API, named for GoogleApiClient.Builder.addApi.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

public final class AppIndex {
    public static final Api API = new Api("AppIndex.API");
}
