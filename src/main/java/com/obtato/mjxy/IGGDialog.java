package com.obtato.mjxy;

/**
 * Declares no fields or methods; it exists only as a type.
 */
public class IGGDialog {
}
