/*
 * Declares an empty package-private class; it holds no state or logic.
 */
package com.raldefen.ui.fragment;

class EmptyPlaceholderOne   {

}
