package com.cyviro.xs.testing;

import java.net.ProxySelector;

import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Host fix: Android's own DefaultHttpClient plans its routes through the JVM's ProxySelector, so it follows the
 * proxy settings; httpclient 4.5.14, which stands in for it here, plans direct routes (its AbstractHttpClient's
 * default, which DefaultHttpClient keeps). This shadow plans them as Android does. Registered for every test in
 * robolectric.properties, which also has Robolectric instrument the class.
 */
@Implements(value = AbstractHttpClient.class, isInAndroidSdk = false)
public class ProxyRoutes {

    @RealObject
    private AbstractHttpClient real;

    @Implementation
    protected HttpRoutePlanner createHttpRoutePlanner() {
        return new ProxySelectorRoutePlanner(real.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault());
    }
}
