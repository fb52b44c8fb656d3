/*
 * Declares an empty package-private class with no members.
 */
package com.raldefen.ui2;

class UnusedPlaceholder {
}
