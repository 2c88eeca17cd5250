/*
 * Lists five animation choices: none, present, slide, fade and zoom.
 */
package com.garvotec.lib.corepage;

public enum CoreAnim {
    none, present, slide, fade, zoom
}
