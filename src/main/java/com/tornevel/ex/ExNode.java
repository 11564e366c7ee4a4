/*
 * Tags for where a collected error arose; the name heads each entry.
 */
package com.tornevel.ex;

public enum ExNode {
    PAY
}
