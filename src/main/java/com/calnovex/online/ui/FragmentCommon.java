/*
 * Declares an empty class with no fields, methods or declared supertype.
 */
package com.calnovex.online.ui;

public class FragmentCommon {}
