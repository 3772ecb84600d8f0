package com.draridex.mskvessel.utils;

/**
 * Location tracking. DrawerActivity holds a field of this type; no location is read yet.
 */
public class GPSTracker {
}
