/*
 * Declares an empty final class with no fields, methods or state.
 */
package com.briralor.app;

public final class Samiksha360App_ComponentTreeDeps {
}
