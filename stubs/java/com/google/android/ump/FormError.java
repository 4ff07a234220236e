/*
 * Stand-in for the User Messaging Platform consent SDK (not served by a public registry). An error a
 * consent call may report.
 */
package com.google.android.ump;

public class FormError {
}
