/*
 * Declares a package-private class with no fields or methods.
 */
package com.calvetec.battery.viewpagerdemo;

class EmptyStub {
}
