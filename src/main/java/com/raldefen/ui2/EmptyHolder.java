/*
 * An empty class with no fields or methods.
 */
package com.raldefen.ui2;

class EmptyHolder {
}
