/* Stand-in for the Baidu map SDK's OverlayOptions (not served by any registry): the options that
   make one kind of overlay. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
