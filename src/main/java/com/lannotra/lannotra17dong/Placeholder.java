/*
 * Declares an empty final class with no fields or methods.
 */
package com.lannotra.lannotra17dong;

public final class Placeholder {
}
