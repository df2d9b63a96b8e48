/*
 * Builds the Retrofit client for GankService with Gson for bodies and RxJava 2 call adapters. The
 * server address comes from a system property, falling back to DEFAULT_BASE_URL. The built service
 * is cached and rebuilt only when that address changes between calls.
 */
package com.brirezo.educationApp.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's server. Its address is the setting "educationApp.baseUrl" (a system property), read
 * each time the service is asked for.
 */
public class Api {
    public static final String BASE_URL_KEY = "educationApp.baseUrl";
    public static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    private static GankService gankService;
    private static String serviceUrl;

    public static synchronized GankService getGankService() {
        String url = System.getProperty(BASE_URL_KEY, DEFAULT_BASE_URL);
        // Example: after the property changes to another address, the next call builds a new
        // service; an unchanged address returns the cached one.
        if (gankService == null || !url.equals(serviceUrl)) {
            // Retrofit rejects a base URL that does not end in "/".
            gankService = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(GankService.class);
            serviceUrl = url;
        }
        return gankService;
    }
}
