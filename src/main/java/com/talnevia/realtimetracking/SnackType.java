/*
 * Declares DEFAULT, ALERT, CONFIRM and INFO as snack types.
 */
package com.talnevia.realtimetracking;

public enum SnackType {
    DEFAULT, ALERT, CONFIRM, INFO
}
