package com.raldefen.ui2;

/**
 * An empty package-private class with no fields or methods.
 */
class EmptyPlaceholder5 {
}
