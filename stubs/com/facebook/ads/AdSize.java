package com.facebook.ads;

/** Stand-in for Facebook Audience Network's banner sizes; c is the 50 dp high banner. */
public class AdSize {
    public static final AdSize c = new AdSize();
}
