package com.syrotec.timekiller.e;

/**
 * Empty common base for the static preference managers in this package.
 */
public class PreferencesBase {
}
