/*
 * Empty superclass shared by the language, theme and tip preference holders.
 */
package com.syrotec.timekiller.preferences;

public class PreferencesBase {
}
