// Stands in for Google Play services' com.google.android.gms.common.api.Api (play-services-appindexing is not
// served): names an API a GoogleApiClient may use.
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }
}
