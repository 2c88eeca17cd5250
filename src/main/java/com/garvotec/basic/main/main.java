/*
 * Declares an empty class named main with no members.
 */
package com.garvotec.basic.main;

public class main {
}
