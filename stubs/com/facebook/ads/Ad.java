// Stand-in for the Facebook Audience Network ad service (its SDK runs only on a device).
package com.facebook.ads;

public interface Ad {
}
