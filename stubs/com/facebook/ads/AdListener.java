package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's banner listener, under the member names the app
 * overrides: a(ad) loaded, onError(ad, error), b(ad) clicked, c(ad) impression.
 */
public interface AdListener {
    void a(Ad ad);

    void onError(Ad ad, AdError adError);

    void b(Ad ad);

    void c(Ad ad);
}
