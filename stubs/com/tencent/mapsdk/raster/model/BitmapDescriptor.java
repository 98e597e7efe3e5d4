package com.tencent.mapsdk.raster.model;

/**
 * Stand-in for the Tencent map SDK's marker icon. The stand-in map draws nothing, so it holds nothing.
 */
public class BitmapDescriptor {
}
