/*
 * Declares an empty class with no fields or methods.
 */
package com.vallarex.app.community;

class PlaceholderHolder {

}
