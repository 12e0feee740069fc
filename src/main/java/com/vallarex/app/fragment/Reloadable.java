/*
 * Single-method contract for asking its holder to reload content.
 */
package com.vallarex.app.fragment;

public interface Reloadable {
    void reload();
}
