// Stand-in for Play services' exception type: this host has no Play services to repair.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
