// Stands in for Google Play services' com.google.android.gms.common.api.GoogleApiClient (play-services-appindexing
// is not served): a client of Play services APIs. The app only builds one and never connects it, and there
// are no Play services here, so it only keeps the APIs it was built with.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    private final List<Api> apis;

    GoogleApiClient(List<Api> apis) {
        this.apis = apis;
    }

    public static class Builder {
        private final List<Api> apis = new ArrayList<Api>();

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(apis);
        }
    }
}
