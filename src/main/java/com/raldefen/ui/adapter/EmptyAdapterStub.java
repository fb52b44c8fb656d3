/*
 * Empty package-private class that declares no state or behavior.
 */
package com.raldefen.ui.adapter;

class EmptyAdapterStub { }
