package com.raldefen.ui2;
