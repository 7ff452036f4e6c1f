package com.facebook.ads;

/** Stand-in for Facebook Audience Network's ad error. */
public class AdError {
}
