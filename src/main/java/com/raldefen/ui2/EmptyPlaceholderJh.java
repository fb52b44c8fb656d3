/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.raldefen.ui2;

class EmptyPlaceholderJh {
}
