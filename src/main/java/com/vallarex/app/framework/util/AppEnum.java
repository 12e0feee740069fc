package com.vallarex.app.framework.util;

/**
 * App-wide enumerations.
 */
public class AppEnum {

    /** How the play page was opened (travels as an intent extra). */
    public enum PlayType {
        recommend, category, push
    }
}
