/*
 * Declares an empty public class named basic with no members.
 */
package com.garvotec.basic;

public class basic {
}
