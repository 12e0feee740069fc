/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.vallarex.app.ui.autoscrollviewpager;

class AutoScrollPlaceholder {

}
