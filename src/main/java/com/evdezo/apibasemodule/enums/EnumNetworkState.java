/*
 * Plain constants with no data; ordinals run LOADING 0, SUCCESS 1, FAILED 2.
 */
package com.evdezo.apibasemodule.enums;

/**
 * The state of a request as a paged list shows it.
 */
public enum EnumNetworkState {
    LOADING,
    SUCCESS,
    FAILED
}
