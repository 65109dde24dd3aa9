/*
 * Empty final class that declares no fields, methods or constructors.
 */
package gal.xunta.arcamino;

public final class ArCaminoApp_ComponentTreeDeps {
}
